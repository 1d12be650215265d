// Stands in for the device's media store (the MediaStore content provider, authority "media"), which
// Robolectric does not have: it answers the MediaStore.Images queries of the photo screens for the image
// files in the folder named by system property evdavio.gallery. The app window and the tests register it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Read-only MediaStore.Images: each image file of the folder is one row. Its _ID is its place in the
 * folder sorted by name (from 1), DATE_TAKEN its modification time, DATA its path, BUCKET_DISPLAY_NAME
 * the folder's name.
 */
public class MediaProvider extends ContentProvider {

    /** System property naming the gallery folder. */
    public static final String FOLDER_PROPERTY = "evdavio.gallery";

    private static final String[] ALL_COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The folder's image files by name; none when the property is unset or the folder is missing. */
    private static File[] images() {
        String folder = System.getProperty(FOLDER_PROPERTY);
        File[] files = folder == null ? null : new File(folder).listFiles(f -> f.isFile()
                && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** external/images/media, or external/images/media/ID for one row. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 3 || !path.get(1).equals("images") || !path.get(2).equals("media") || path.size() > 4) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        File[] files = images();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            if (path.size() == 3 || path.get(3).equals(String.valueOf(i + 1))) {
                rows.add(i);
            }
        }
        if (sortOrder != null && sortOrder.startsWith(MediaStore.Images.Media.DATE_TAKEN)) {
            rows.sort((a, b) -> Long.compare(files[a].lastModified(), files[b].lastModified()));
            if (sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC")) {
                Collections.reverse(rows);
            }
        }
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i : rows) {
            File f = files[i];
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.Images.Media._ID:
                        row[c] = i + 1;
                        break;
                    case MediaStore.Images.Media.DATA:
                        row[c] = f.getAbsolutePath();
                        break;
                    case MediaStore.Images.Media.DISPLAY_NAME:
                        row[c] = f.getName();
                        break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                        row[c] = f.getParentFile().getName();
                        break;
                    case MediaStore.Images.Media.DATE_TAKEN:
                        row[c] = f.lastModified();
                        break;
                    case MediaStore.Images.Media.MIME_TYPE:
                        row[c] = URLConnection.guessContentTypeFromName(f.getName());
                        break;
                    default:
                        throw new IllegalArgumentException("No column " + columns[c]);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() == 4 ? "vnd.android.cursor.item/image" : "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The gallery stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The gallery stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The gallery stand-in is read-only");
    }
}
