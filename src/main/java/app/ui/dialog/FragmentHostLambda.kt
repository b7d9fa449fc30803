package app.ui.dialog

import androidx.fragment.app.Fragment

/**
 * Produces the host object from a Fragment: its activity, or the fragment itself.
 */
class FragmentHostLambda(val fragment: Fragment, private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            // Index 8 and any index outside 0–13 fall through to the fragment itself.
            0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
