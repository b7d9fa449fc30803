/*
 * Holds a compiled Pattern; toString returns the pattern's source regex.
 */
package app.text.search

import java.io.Serializable
import java.util.regex.Pattern

internal class SerializableRegex(regex: String) : Serializable {
    val pattern = Pattern.compile(regex)

    override fun toString() = pattern.toString()
}
