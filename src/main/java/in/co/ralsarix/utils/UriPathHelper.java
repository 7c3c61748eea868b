/*
 * Resolves a content Uri to a path string by reading the "_data" column of the first row a
 * provider returns. The three methods differ in how they query and in what they do when no cursor
 * comes back. getRealPathFromCursorLoader loads through an androidx CursorLoader and returns null.
 * getPathFromUri queries with no projection and falls back to the Uri's own path.
 * getPathFromContentUri queries with a projection and throws. Each method closes its cursor in a
 * finally block, even when reading fails.
 */
package in.co.ralsarix.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helps us with mapping real paths
 */
public final class UriPathHelper {

    public static final UriPathHelper INSTANCE;

    @SuppressLint({"NewApi"})
    public final String getRealPathFromCursorLoader(Context context, Uri contentUri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(contentUri, "contentUri");
        String[] projection = new String[]{"_data"};
        Cursor cursor = (new androidx.loader.content.CursorLoader(context, contentUri, projection, (String)null, (String[])null, (String)null)).loadInBackground();
        String path = null;
        if (cursor != null) {
            try {
                // Throws IllegalArgumentException if the provider has no "_data" column. The
                // finally block still closes the cursor.
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    @SuppressLint({"NewApi"})
    public final String getPathFromUri(Context context, Uri uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        ContentResolver cursor = context.getContentResolver();
        Cursor cursor1 = cursor.query(uri, (String[])null, (String)null, (String[])null, (String)null);
        String path;
        if (cursor1 == null) {
            // With no cursor, the Uri's own path component is returned as is.
            path = uri.getPath();
        } else {
            try {
                cursor1.moveToFirst();
                // getColumnIndex returns -1 rather than throwing when "_data" is absent.
                path = cursor1.getString(cursor1.getColumnIndex("_data"));
            } finally {
                cursor1.close();
            }
        }
        return path;
    }

    public final String getPathFromContentUri(Context context, Uri contentUri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(contentUri, "contentUri");
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(contentUri, projection, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            // A null cursor raises a Kotlin NullPointerException here, so the following throw is
            // never reached.
            Intrinsics.throwNpe();
            throw null;
        } else {
            try {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                String returnValue = cursor.getString(column_index);
                return returnValue;
            } finally {
                cursor.close();
            }
        }
    }

    private UriPathHelper() {
    }

    static {
        UriPathHelper instance = new UriPathHelper();
        INSTANCE = instance;
    }
}
