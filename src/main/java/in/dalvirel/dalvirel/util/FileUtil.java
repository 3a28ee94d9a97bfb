/*
 * Turns a Uri into a file path, trying in order: a file Uri gives its own path. A document Uri
 * from the external storage provider resolves on the primary volume only. A document Uri from the
 * media provider is looked up as an image row by id. Any other content Uri is queried for its data
 * column. Everything else yields null.
 */
package in.dalvirel.dalvirel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picked content Uri to a file path on the device, or null when it has none.
 */
public class FileUtil {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest. For example, "primary:DCIM/a.jpg" gives
            // split[0] "primary", and split[1] is appended to the external storage root.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.media.documents":
                    // The lookup always goes to the images table, so the id is matched only
                    // against image rows.
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor. A null cursor or an empty result falls through to
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's data column is returned.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
