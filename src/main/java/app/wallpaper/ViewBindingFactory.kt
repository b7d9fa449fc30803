/*
 * Creates an object for the wallpaper activity when invoked, chosen by kind. Kind 0 inflates the
 * activity layout, checks its children and returns an ActivityWallpaperBinding. Any other value
 * returns a WallpaperAdapter whose FragmentCallback targets the activity's onItemClick. The result
 * is typed Any, so the caller must cast it to the type its kind yields.
 */
package app.wallpaper

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.ActivityWallpaperBinding
import app.ui.dialog.FragmentCallback
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity

class ViewBindingFactory(private val activity: WallpaperActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Inflated with no parent, so the view is detached and becomes the binding's root.
                val view = activity.getLayoutInflater().inflate(2131558434, null as android.view.ViewGroup?, false)
                // Every required child is checked in turn; the first missing one is reported
                var id = 2131361895
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = 2131361938
                    val button = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                    if (button != null) {
                        id = 2131362655
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                        if (toolbar != null) {
                            id = 2131362687
                            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                id = 2131362702
                                val wallpapers = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (wallpapers != null) {
                                    id = 2131362705
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = 2131362706
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = 2131362712
                                            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                                // Only the button, root, RecyclerView and toolbar
                                                // reach the binding; the other children are only
                                                // required to exist. The root must be a
                                                // ConstraintLayout or this cast throws.
                                                return ActivityWallpaperBinding(button, view as ConstraintLayout, wallpapers, toolbar)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the failing ID into its readable resource name for the
                // exception text.
                val missingId = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            else -> WallpaperAdapter(
                FragmentCallback(
                    1,
                    activity,
                    WallpaperActivity::class.java,
                    "onItemClick",
                    "onItemClick(Lcom/motorola/om/presentation/ui/createspace/personalize/model/WallpaperItem;)V",
                    0,
                    5
                )
            )
        }
    }
}
