/*
 * Saves a Bitmap to a path as a PNG. It returns false instead of throwing when the parent folders
 * can't be made or the write fails.
 */
package com.longtu.base.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** Writes the bitmap as a PNG, creating the parent folders. */
    public static boolean writeFile(String path, Bitmap bm) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A bare file name has no parent, so no folder is created. An existing folder skips
        // mkdirs.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
