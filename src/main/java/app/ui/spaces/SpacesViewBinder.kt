/*
 * Builds view-related objects for the home spaces fragment, chosen by kind. Kind 0 inflates the
 * content layout and binds it, and any other kind returns a `SpacesAdapter` whose item clicks call
 * `fragment.onClickItem`. Binding checks every required child by id, level by level, and builds
 * the nested binding objects from the innermost card outward. Each level keeps a variable holding
 * the id it is about to check. When a lookup returns null, control drops to that level's throw,
 * which names the missing resource.
 */
package app.ui.spaces

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardGridBinding
import app.ui.binding.ContentFrameBinding
import app.space.db.SpaceDao
import homespaces.HomeSpacesFragment
import viewbinding.PasswordInfoBinding

class SpacesViewBinder(val fragment: HomeSpacesFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The layout is inflated without a parent and is not attached to one.
                val view = fragment.layoutInflater.inflate(2131558511, null, false)
                // `i` tracks the root-level id being checked. It starts at 2131362111, so if
                // `view1` is missing, the final throw reports that id.
                var i = 2131362111
                val view1 = ViewBindings.findChildViewById<View>(view, 2131362111)
                // Returning from a labeled block reports the id held by the enclosing level
                run l1@{
                    // A null `view1` skips the whole block, and the throw after the run block
                    // reports `i`, which is still 2131362111.
                    if (view1 != null) {
                        // `i1` plays the same role inside `view1`. For example, if the button
                        // 2131362191 is missing, `i1` holds 2131362191 when the throw below
                        // `view1`'s chain runs.
                        var i1 = 2131361969
                        // Checks whose result is not kept, such as this `Guideline`, still make
                        // the view required, because a null result leads to the throw.
                        if (ViewBindings.findChildViewById<Guideline>(view1, 2131361969) != null) {
                            i1 = 2131362188
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view1, 2131362188) != null) {
                                i1 = 2131362190
                                val button = ViewBindings.findChildViewById<AppCompatButton>(view1, 2131362190)
                                if (button != null) {
                                    i1 = 2131362191
                                    val button1 = ViewBindings.findChildViewById<AppCompatButton>(view1, 2131362191)
                                    if (button1 != null) {
                                        i1 = 2131362402
                                        if (ViewBindings.findChildViewById<TextView>(view1, 2131362402) != null) {
                                            i1 = 2131362558
                                            val view2 = ViewBindings.findChildViewById<View>(view1, 2131362558)
                                            if (view2 != null) {
                                                // `i2` tracks the ids checked inside `view2`, the
                                                // view found under 2131362558.
                                                var i2 = 2131361914
                                                val view3 = ViewBindings.findChildViewById<AppCompatImageView>(view2, 2131361914)
                                                // The `l2` label lets a failure found after the card
                                                // is built leave early and still reach `view2`'s
                                                // throw with the current `i2`.
                                                run l2@{
                                                    if (view3 != null) {
                                                        i2 = 2131361926
                                                        if (ViewBindings.findChildViewById<Guideline>(view2, 2131361926) != null) {
                                                            i2 = 2131362099
                                                            val view4 = ViewBindings.findChildViewById<View>(view2, 2131362099)
                                                            if (view4 != null) {
                                                                // `i3` covers the four children of `view4`, and all
                                                                // of them must exist before the card binding is
                                                                // built.
                                                                var i3 = 2131362100
                                                                val view5 = ViewBindings.findChildViewById<AppCompatTextView>(view4, 2131362100)
                                                                if (view5 != null) {
                                                                    i3 = 2131362102
                                                                    val view6 = ViewBindings.findChildViewById<AppCompatTextView>(view4, 2131362102)
                                                                    if (view6 != null) {
                                                                        i3 = 2131362451
                                                                        if (ViewBindings.findChildViewById<LinearLayout>(view4, 2131362451) != null) {
                                                                            i3 = 2131362452
                                                                            if (ViewBindings.findChildViewById<AppCompatImageView>(view4, 2131362452) != null) {
                                                                                // `view4` is cast to `CardView`. A view of another
                                                                                // type under 2131362099 throws `ClassCastException`,
                                                                                // not the missing-view error.
                                                                                val card = PasswordInfoBinding(view4 as CardView, view5, view6, 3)
                                                                                i2 = 2131362400
                                                                                // If this lookup returns null, control reaches
                                                                                // `return@l2` with `i2` set to 2131362400, so the
                                                                                // error names that id.
                                                                                val view7 = ViewBindings.findChildViewById<View>(view2, 2131362400)
                                                                                if (view7 != null) {
                                                                                    // The grid binding is built by
                                                                                    // `CardGridBinding.bind` from `view7`, and only
                                                                                    // `view7` itself is checked here.
                                                                                    val grid = CardGridBinding.bind(view7)
                                                                                    i2 = 2131362658
                                                                                    if (ViewBindings.findChildViewById<Guideline>(view2, 2131362658) != null) {
                                                                                        i2 = 2131362722
                                                                                        if (ViewBindings.findChildViewById<TextView>(view2, 2131362722) != null) {
                                                                                            // The bindings are built from the inside out. The
                                                                                            // card and grid go into the binding for the scroll
                                                                                            // view, and that binding goes into the one stored as
                                                                                            // `errorViewLayout`, which wraps `view1`.
                                                                                            val content = SpaceDao(view2 as ScrollView, view3, card, grid, 4)
                                                                                            val errorViewLayout = SpaceDao(view1 as ConstraintLayout, button, button1, content, 3)
                                                                                            // `i` is updated again from here, because the
                                                                                            // remaining lookups are direct children of the root,
                                                                                            // and a failure there is reported through `i`.
                                                                                            i = 2131362112
                                                                                            val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362112)
                                                                                            if (layout != null) {
                                                                                                i = 2131362195
                                                                                                val view8 = ViewBindings.findChildViewById<TextView>(view, 2131362195)
                                                                                                if (view8 != null) {
                                                                                                    // `run` is inline, so this return leaves `invoke`
                                                                                                    // itself with the complete binding. It is the only
                                                                                                    // way out of the kind 0 branch that does not throw.
                                                                                                    return ContentFrameBinding(view as ConstraintLayout, errorViewLayout, layout, view8)
                                                                                                }
                                                                                            }
                                                                                            // This line is reached when the root's frame layout
                                                                                            // or text view is missing. Leaving `l1` skips
                                                                                            // `view1`'s throw and goes to the root throw, which
                                                                                            // reports `i` as 2131362112 or 2131362195.
                                                                                            return@l1
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // This line is reached when a check after the card
                                                                                // fails, for 2131362400, 2131362658 or 2131362722.
                                                                                // Leaving `l2` skips `view4`'s throw, so `view2`'s
                                                                                // throw reports `i2`.
                                                                                return@l2
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // This line is reached only by falling out of the
                                                                // `view4` checks, so `i3` names the first child that
                                                                // was null.
                                                                val resourceName = view4.resources.getResourceName(i3)
                                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                                            }
                                                        }
                                                    }
                                                }
                                                val resourceName = view2.resources.getResourceName(i2)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only failures among `view1`'s direct checks reach this line. Deeper
                        // failures throw before it or leave through `return@l1` to the last throw.
                        val resourceName = view1.resources.getResourceName(i1)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
                // `getResourceName` turns the numeric id into its resource name for the message.
                // It throws `Resources.NotFoundException` if the id is unknown.
                val resourceName = view.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> SpacesAdapter(fragment::onClickItem)
        }
    }
}
