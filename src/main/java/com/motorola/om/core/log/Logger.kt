package com.motorola.om.core.log

import android.os.Build
import java.util.regex.Pattern

/**
 * Frame 3 depends on the fixed call depth, so reading the tag through another helper names the
 * wrong class.
 */
object Logger {
    /**
     * Logs are enabled on non-user builds and on user builds tagged "intcfg".
     */
    val isDebugEnabled: Boolean = (Build.TYPE != "user") || Build.TAGS.contains("intcfg")

    /**
     * Tag built from the simple name of the calling class, without anonymous class suffixes.
     */
    val tag: String
        get() {
            var tag: String
            if (isDebugEnabled) {
                tag = Thread.currentThread().getStackTrace()[3].className
                val m = anonymousSuffixPattern.matcher(tag)
                if (m.find()) {
                    tag = m.replaceAll("")
                }
                // Example: "a.b.Foo$1" becomes "a.b.Foo", then "OM.Foo".
                tag = tag.substring(tag.lastIndexOf('.') + 1)
                val prefix = "OM."
                tag = prefix + tag
            } else {
                tag = "OM.MotoOm"
            }

            return tag
        }

    private val anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$")
}
