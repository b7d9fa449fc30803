// Stand-in for the launcher app's settings provider (content://com.motorola.launcher3.settings/), which belongs to another app.
package com.motorola.launcher3.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Keeps the space the app enables on the home screen: its id, apps, grid, widget and wallpaper.
 * enable_moto_space replaces it, disable_moto_space and remove_moto_space clear it, and
 * get_moto_space reads it back as the launcher would show it.
 */
public class MotoSpaceSettingsProvider extends ContentProvider {

    public static final String AUTHORITY = "com.motorola.launcher3.settings";

    private Bundle mSpace;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "enable_moto_space":
                mSpace = readSpace(extras != null ? extras : new Bundle());
                return null;
            case "disable_moto_space":
                mSpace = null;
                return null;
            case "remove_moto_space":
                String id = extras != null ? extras.getString("moto_space_id") : null;
                if (mSpace != null && (id == null || id.equals(mSpace.getString("moto_space_id")))) {
                    mSpace = null;
                }
                return null;
            case "get_moto_space":
                return mSpace != null ? new Bundle(mSpace) : null;
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private static Bundle readSpace(Bundle extras) {
        Bundle space = new Bundle();
        space.putString("moto_space_id", extras.getString("moto_space_id"));
        // "*a,*b,c": the apps in order, a leading '*' marks an app placed on the first row.
        ArrayList<String> apps = new ArrayList<>();
        String names = extras.getString("moto_space_apps", "");
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                apps.add(name.startsWith("*") ? name.substring(1) : name);
            }
        }
        space.putStringArrayList("moto_space_apps", apps);
        space.putString("moto_space_grid", extras.getString("moto_space_grid"));
        space.putString("moto_space_widget", extras.getString("moto_space_widget"));
        space.putString("moto_space_widget_size", extras.getString("moto_space_widget_size"));
        space.putString("moto_space_wallpaper", extras.getString("moto_space_wallpaper"));
        ParcelFileDescriptor file = extras.getParcelable("moto_space_wallpaper_file");
        if (file != null) {
            space.putByteArray("moto_space_wallpaper_file", readAll(file));
        }
        return space;
    }

    private static byte[] readAll(ParcelFileDescriptor file) {
        try (InputStream in = new FileInputStream(file.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
