package app.home.menu

import com.motorola.om.R

/**
 * A page of the home pager. titleRes labels its tab; isSelected marks the page the pager starts on.
 */
sealed class HomeMenu(val titleRes: Int, val isSelected: Boolean) {

    object Spaces : HomeMenu(R.string.home_menu_spaces, true) {
        override fun toString(): String = "Spaces"
    }
}
