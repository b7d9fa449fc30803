/*
 * One comparator whose kind, fixed at construction, picks what it compares: space ids, app labels,
 * sort keys, reflection names, descriptor visibilities or view tops, and natural ordering for any
 * other kind. Each branch casts both arguments to the type it expects, so a mismatched kind and
 * element type throws ClassCastException.
 */
package app.tile

import android.view.View
import app.installed.InstalledApp
import app.entries.SortEntry
import app.items.SortItem
import app.text.Normalization
import com.motorola.om.domain.model.Space
import java.lang.reflect.Method
import java.text.Normalizer
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.KParameter

class SortComparator(
    val kind: Int
) : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int {
        val serviceName = when (kind) {
            0 -> {
                compareValues((first as Space).id, (second as Space).id)
            }
            1 -> {
                // Names are compared lowercased, NFD-normalized and with the pattern's matches removed
                val locale = Locale.ROOT
                val form = Normalizer.Form.NFD
                val marks = Normalization.marksRegex
                // Locale.ROOT keeps lowercasing the same on every device, and NFD splits accented
                // letters into a base letter plus combining characters before the regex strips its
                // matches.
                val firstName = marks.toPattern()
                    .matcher(Normalizer.normalize((first as InstalledApp).label.lowercase(locale), form))
                    .replaceAll("")
                val secondName = marks.toPattern()
                    .matcher(Normalizer.normalize((second as InstalledApp).label.lowercase(locale), form))
                    .replaceAll("")
                compareValues(firstName, secondName)
            }
            2 -> {
                compareValues((first as SortEntry).sortKey, (second as SortEntry).sortKey)
            }
            3 -> {
                compareValues((first as SortItem).sortKey, (second as SortItem).sortKey)
            }
            4 -> {
                compareValues((first as Method).name, (second as Method).name)
            }
            5 -> {
                compareValues((first as KParameter).name, (second as KParameter).name)
            }
            6 -> {
                // A null result from compare is treated as 0, so such pairs count as equal.
                DescriptorVisibilities.compare(first as DescriptorVisibility, second as DescriptorVisibility) ?: 0
            }
            // Orders views top to bottom: a view at top 40 sorts before one at 120, since 40 - 120
            // is negative.
            7 -> {
                (first as View).top - (second as View).top
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (first as Comparable<Any>).compareTo(second)
            }
        }

        return serviceName
    }
}
