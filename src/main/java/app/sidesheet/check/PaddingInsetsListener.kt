package app.sidesheet.check

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import com.motorola.om.core.extensions.model.ViewPaddingState
import menu.MenuItemSelectedListener

/**
 * Serves both interfaces, so the field types depend on which one is used. A mismatched type fails
 * its cast with ClassCastException.
 */
class PaddingInsetsListener(
    val function: Any,
    val paddingState: Any
) : OnApplyWindowInsetsListener, MenuItemSelectedListener {
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return NavigationUI.a(this.function as NavController, this.paddingState as NavigationView,
            item
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        (this.function as (View, WindowInsetsCompat, ViewPaddingState) -> Unit).invoke(v, insets, this.paddingState as ViewPaddingState)
        // Insets are returned as received, so children still get them.
        return insets
    }
}
