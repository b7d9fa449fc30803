package app.home

import java.lang.reflect.Method

/**
 * Reaches the hidden android.os.SystemProperties.get(String) by reflection. When the class or
 * method cannot be found, isAvailable is false and methodGet is null.
 */
class SystemPropertyReader {
    val target: Any? = null
    val methodGet: Method? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
    } catch (e: ReflectiveOperationException) {
        null
    }
    val isAvailable: Boolean get() = methodGet != null
}

/**
 * Holds the reader the home screen uses for system properties.
 */
class SystemPropertyHolder(val reader: SystemPropertyReader = SystemPropertyReader())
