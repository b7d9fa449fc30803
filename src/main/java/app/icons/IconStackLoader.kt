/*
 * Builds an app icon stack for a space preview. At most four package names are loaded, on the IO
 * dispatcher. The result holds AppDrawable entries, followed by an AppNumber entry when more than
 * four names were given; an empty icon list gives an empty result.
 */
package app.icons

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.sidesheet.check.FunctionsKt.appendInt
import app.launcher.LauncherAppsRepository
import app.space3.AppDrawable
import app.space3.AppNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IconStackLoader(val repository: LauncherAppsRepository) {

    suspend fun loadIcons(packageNames: List<String>): ArrayList<Any> {
        val i = 4
        val limited = packageNames.take(i)
        // Every asterisk is removed from each name before the lookup.
        val callback = limited.map { it.replace("*", "") }

        val icons: List<Drawable> = withContext(Dispatchers.IO) {
            app.launcher.loadIcons(repository, callback)
        }
        val result = ArrayList<Any>()

        if (icons.isEmpty()) return result
        val size = packageNames.size
        if (size <= i) {
            // Fully transparent color drawables are left out of the stack
            val icons_ = icons.filterNot { it is ColorDrawable && it.color == 0 }
            result.addAll(icons_.map { AppDrawable(it) })
        } else {
            // With 6 names, size minus 4 gives 2, which is passed to appendInt with "+" for the
            // count entry.
            val extra = appendInt(size - i, "+")
            result.addAll(icons.take(i).map { AppDrawable(it) })
            result.add(AppNumber(extra))
        }
        return result
    }
}
