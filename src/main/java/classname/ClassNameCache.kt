/*
 * Memoizes the JVM binary name of each KClass in a concurrent map.
 */
package classname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {

    val nameCache = ConcurrentHashMap<KClass<*>, String>()

    fun getCachedName(kClass: KClass<*>): String {
        // Check and store are separate steps. Two threads can both compute and store a name, but
        // both store the same string.
        val cached = nameCache[kClass]
        return if (cached != null) {
            cached
        } else {
            val name = kClass.java.name
            nameCache[kClass] = name
            name
        }
    }
}
