package com.renlera.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Turns a picked picture's address into one a crop screen can read. */
public class ParseFilePath {

    /** The file:// Uri of a content:// picture whose file is known, otherwise the Uri as given. */
    public static Uri getUri(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri;
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return Uri.fromFile(new File(path));
                }
            }
        } catch (RuntimeException e) {
            // A provider without a file column: the content Uri itself is readable.
        }
        return uri;
    }
}
