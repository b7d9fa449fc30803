package spaces.home

import com.motorola.om.core.weather.WeatherProvider

/**
 * The weather the clock widget shows comes from weatherProvider.
 */
class WeatherUseCase(val weatherProvider: WeatherProvider)
