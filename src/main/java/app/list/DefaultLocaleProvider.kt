/*
 * A function object that returns Locale.getDefault(), used by AppsViewModel as its lazy locale
 * initializer.
 */
package app.list

import java.util.Locale

object DefaultLocaleProvider : () -> Locale {
    override fun invoke(): Locale = Locale.getDefault()
}
