/*
 * Reads the current space and the latest weather for the widget code. getCurrentSpaceInfo turns
 * the id from the current-space use case into a Space through the space repository. getWeather
 * asks the weather content provider for a Bundle, but only when the read permission is granted,
 * and maps that Bundle into a Weather. Both methods log their result when debug logging is on, and
 * both return null when nothing is available.
 */
package app.dispatch

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.motorola.om.core.log.Logger
import com.motorola.om.core.model.Weather
import com.motorola.om.core.weather.WeatherProvider
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import spaces.home.WeatherUseCase
import spaces.home.WidgetTimeStatusUseCase
import spaces.home.WidgetStatusUseCase
import spaces.home.WidgetStateUseCase
import spaces.home.WidgetConfigUseCase
import kotlin.math.roundToInt

class SpaceInfoReader(
    val currentSpaceUseCase: GetCurrentSpace,
    val spaceUseCase: GetSpace,
    widgetState: WidgetStateUseCase,
    widgetConfig: WidgetConfigUseCase,
    val startedSettings: WidgetTimeStatusUseCase,
    val stoppedSettings: WidgetStatusUseCase,
    val weatherHolder: WeatherUseCase,
) {

    /**
     * Suspends while it resolves the id and looks it up. It returns null when the repository has
     * no space for that id, and SpaceWidgetUpdate answers a null with the loader layout.
     */
    suspend fun getCurrentSpaceInfo(): Space? {
        val spaceId = currentSpaceUseCase.invoke()

        val space = spaceUseCase.repository
            .getSpaceById(spaceId)

        if (Logger.isDebugEnabled) {
            Log.d(
                Logger.tag,
                "getCurrentSpaceInfo - " + space?.name
            )
        }

        return space
    }

    fun getWeather(): Weather? {
        var weatherData: Weather? = null

        val weatherProvider = weatherHolder.weatherProvider

        // Without this permission no query is made and the method returns null.
        if (ContextCompat.checkSelfPermission(
                weatherProvider.context,
                "com.motorola.commandcenter.permission.READ_DATA"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val weatherResponse: Bundle? = weatherProvider.context.contentResolver
                    .call(WeatherProvider.uri, "get_weather_data", null, null)

                // -999 marks a missing reading: a null Bundle and an absent key both give -999,
                // and in either case no Weather is built.
                val currentTemp = weatherResponse?.getInt("currentTempInt", -999) ?: -999

                if (currentTemp != -999) {
                    val weatherIcon = weatherResponse?.getInt("mWeatherIcon", -999) ?: -999
                    val celsius = weatherResponse?.getBoolean("celsius", false) ?: false

                    // With celsius set, the provider's integer is converted, e.g. 77 becomes (77 -
                    // 32) * 5 / 9 = 25. Otherwise the integer is passed on unchanged.
                    weatherData = Weather(
                        if (celsius) {
                            // Fahrenheit to Celsius; roundToInt rejects NaN with IllegalArgumentException
                            ((currentTemp - 32) * 5.0f / 9).roundToInt()
                        } else {
                            currentTemp
                        },
                        icon = weatherIcon,
                        isCelsius = celsius
                    )
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught here; weatherData then stays null and is
                // returned as null.
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "Exception: $e")
                }
            }
        }

        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "weather info: $weatherData")
        }

        return weatherData
    }

}
