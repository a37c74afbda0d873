/*
 * Holds one saved path with a numeric id as a record that LitePal can persist through its
 * inherited methods. The path starts as an empty string, not null.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class CollectionModel extends LitePalSupport {

    private long id;
    private String path = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
