/*
 * Mutable holder pairing a title with a list of strings, both non-null at creation. getData
 * returns the held list itself, so changes made through it alter this model.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;

public final class WallpaperModel {

    private String title = "";
    private ArrayList<String> data = new ArrayList<>();

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final ArrayList<String> getData() {
        return this.data;
    }

    public final void setData(ArrayList<String> data) {
        this.data = data;
    }
}
