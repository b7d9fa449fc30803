// Stand-in for the command center app's weather provider (content://com.motorola.commandcenter.weather), which belongs to another app.
package com.motorola.commandcenter.weather;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Holds the current weather: set_weather_data replaces it with the given extras (currentTempInt,
 * mWeatherIcon, celsius), get_weather_data hands a copy back, and an empty bundle until it is set.
 * Every change is announced on the authority's URI, as the real provider does for its observers.
 */
public class WeatherDataProvider extends ContentProvider {

    public static final String AUTHORITY = "com.motorola.commandcenter.weather";

    private final Bundle mWeather = new Bundle();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "get_weather_data":
                return new Bundle(mWeather);
            case "set_weather_data":
                mWeather.clear();
                if (extras != null) {
                    mWeather.putAll(extras);
                }
                getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY), null);
                return null;
            default:
                throw new IllegalArgumentException("Unknown method " + method);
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
