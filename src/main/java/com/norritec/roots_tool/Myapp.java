/*
 * Application class that supplies the export folder, which lies under the app's external files
 * directory.
 */
package com.norritec.roots_tool;

import android.app.Application;

import java.io.File;

public class Myapp extends Application {

    /**
     * @return path of the folder that exports are written to, created when missing
     */
    public String getExportFolder() {
        File folder = new File(getExternalFilesDir(null), "export");
        folder.mkdirs();
        return folder.getPath();
    }
}
