// Stands in for LitePal's Application (see LitePal.java): it readies the database at start.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
