/*
 * Checks whether weather data can be read from a content provider at a fixed URI, requiring both
 * the READ_DATA permission and a usable reply.
 */
package com.motorola.om.core.weather

import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.motorola.om.core.log.Logger

class WeatherProvider(val context: Application) {

    companion object {
        val uri: Uri = "content://com.motorola.commandcenter.weather".toUri()
    }

    fun isWeatherPermissionReadAvailable(): Boolean {
        var isPermissionAvailable = false

        // Without the permission no provider call is made and the result stays false.
        if (ContextCompat.checkSelfPermission(
                context,
                "com.motorola.commandcenter.permission.READ_DATA"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val mResultBundle =
                    context.contentResolver.call(uri, "get_weather_data", null, null)

                // -999 marks a missing value: a null bundle or an absent key both yield it, so the
                // answer stays false.
                val currentTempInt = mResultBundle?.getInt("currentTempInt", -999) ?: -999

                if (currentTempInt != -999)
                    isPermissionAvailable = true
            } catch (e: Exception) {
                if (Logger.isDebugEnabled) Log.d(
                    Logger.tag,
                    "isWeatherPermissionReadAvailable exception: $e"
                )
            }
        }

        return isPermissionAvailable
    }
}
