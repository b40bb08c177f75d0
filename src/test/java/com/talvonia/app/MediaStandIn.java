package com.talvonia.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The system's media provider, absent here: a scanned file keeps its own file Uri, and every query answers {@link #picked}. */
public class MediaStandIn extends ContentProvider {
    private static String picked;

    /** Registers the stand-in as the media provider. */
    public static void register() {
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
    }

    /** Writes the picture to the file as a PNG, as a camera or gallery app would; returns a gallery's answer naming that file. */
    public static Intent picture(File file, Bitmap picture) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked = file.getPath();
        return new Intent().setData(Uri.parse("content://media/external/images/media/7"));
    }

    @Override public boolean onCreate() { return true; }
    @Override public Bundle call(String method, String path, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return out;
    }
    @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(columns);
        rows.addRow(new Object[] {picked});
        return rows;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String where, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
}
