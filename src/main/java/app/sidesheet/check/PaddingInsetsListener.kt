/*
 * Serves two roles, chosen by which interface the framework calls. As a NavigationView item
 * listener it treats function as a NavController and paddingState as the NavigationView. As an
 * insets listener it treats function as a padding callback and paddingState as that callback's
 * ViewPaddingState. Both fields are typed Any and cast on each call, so fields set up for the
 * other role throw ClassCastException when the callback runs.
 */
package app.sidesheet.check

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.motorola.om.core.extensions.model.ViewPaddingState

class PaddingInsetsListener(
    val function: Any,
    val paddingState: Any
) : OnApplyWindowInsetsListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * The item listener NavigationUI.setupWithNavController sets on a NavigationView: navigates,
     * then closes the drawer (or hides the bottom sheet) holding the view.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navigationView = this.paddingState as NavigationView
        val handled = NavigationUI.onNavDestinationSelected(item, this.function as NavController)
        if (handled) {
            val parent = navigationView.parent
            if (parent is Openable) {
                parent.close()
            } else {
                NavigationUI.findBottomSheetBehavior(navigationView)?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        return handled
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        (this.function as (View, WindowInsetsCompat, ViewPaddingState) -> Unit).invoke(v, insets, this.paddingState as ViewPaddingState)
        // The insets go back unchanged, so this listener consumes none of them.
        return insets
    }
}
