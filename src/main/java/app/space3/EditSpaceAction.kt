/*
 * Acts as a no-argument callback for the edit space fragment, and its work depends on switchId.
 * With 0 it inflates the edit space layout and builds its view binding; with any other value it
 * opens the allowed apps screen for the current space. The binding branch checks every expected
 * child of each card with requireChild, so a missing view fails at once with its resource name
 * instead of turning up later as a null. The result is typed Any because one branch returns a
 * binding object and the other returns Unit.
 */
package app.space3

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardGridBinding
import app.ui.binding.ConstraintTagBinding
import app.ui.binding.EditSpaceFragmentBinding
import app.ui.binding.SwitchBinding
import app.ui.binding.TextBinding
import com.google.android.material.appbar.MaterialToolbar
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment

class EditSpaceAction(private val fragment: EditSpaceFragment, private val switchId: Int):
    () -> Any {
    override fun invoke(): Any =
        when(switchId) {
            // The layout is inflated with a null parent and attachToRoot set to false, so the root
            // comes back detached and the caller decides where it goes.
            0 -> {
                // Inflates and binds the edit space layout
                val rootView = fragment.layoutInflater.inflate(2131558505, null, false)

                // Most children are looked up only to confirm they exist and their references are
                // dropped; only the ones passed to a binding constructor are kept.
                val view1 = requireChild<View>(rootView, 2131362089)
                requireChild<AppCompatImageView>(view1, 2131362092)
                requireChild<LinearLayout>(view1, 2131362205)
                requireChild<AppCompatTextView>(view1, 2131362242)
                requireChild<AppCompatImageView>(view1, 2131362245)
                requireChild<LinearLayout>(view1, 2131362279)
                // Each cast to ConstraintLayout assumes the card's root has that type; any other
                // root type throws ClassCastException.
                val firstCard = ConstraintTagBinding(view1 as ConstraintLayout, 2)

                val view2 = requireChild<View>(rootView, 2131362091)
                requireChild<AppCompatImageView>(view2, 2131362103)
                requireChild<LinearLayout>(view2, 2131362160)
                requireChild<AppCompatImageView>(view2, 2131362162)
                val textView = requireChild<AppCompatTextView>(view2, 2131362166)
                requireChild<LinearLayout>(view2, 2131362278)
                val textCard = TextBinding(view2 as ConstraintLayout, textView, 0)

                // Unlike the other cards, the manage apps card is bound through
                // CardGridBinding.bind rather than a constructor built here.
                val manageAppsContainer = CardGridBinding.bind(requireChild<View>(rootView, 2131362093))

                val view5 = requireChild<View>(rootView, 2131362097)
                requireChild<AppCompatTextView>(view5, 2131362098)
                requireChild<AppCompatImageView>(view5, 2131362104)
                requireChild<LinearLayout>(view5, 2131362280)
                requireChild<LinearLayout>(view5, 2131362702)
                requireChild<AppCompatImageView>(view5, 2131362703)
                val secondCard = ConstraintTagBinding(view5 as ConstraintLayout, 1)

                val view6 = requireChild<View>(rootView, 2131362099)
                requireChild<AppCompatTextView>(view6, 2131362100)
                val switchCompat = requireChild<SwitchCompat>(view6, 2131362101)
                requireChild<AppCompatTextView>(view6, 2131362102)
                requireChild<LinearLayout>(view6, 2131362451)
                requireChild<AppCompatImageView>(view6, 2131362452)
                val switchCard = SwitchBinding(view6 as ConstraintLayout, switchCompat, 2)

                requireChild<TextView>(rootView, 2131362105)
                val toolbar = requireChild<MaterialToolbar>(rootView, 2131362655)

                // This value is returned as Any, so the caller must cast it back to
                // EditSpaceFragmentBinding.
                EditSpaceFragmentBinding(rootView as ConstraintLayout, firstCard, textCard,
                    manageAppsContainer, secondCard, switchCard, toolbar)
            }
            else -> {
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Going to manage apps.")
                }
                val space = fragment.space
                // If no space is loaded yet, nothing is launched and the branch still returns
                // Unit.
                if (space != null) {
                    val intent = Intent(fragment.requireContext(), AllowedAppsActivity::class.java)
                    intent.putExtra("id", space.id)
                    // The activity is started through the fragment's launcher, so its result goes
                    // to whatever callback that launcher was registered with.
                    fragment.launcher.launch(intent)
                }
                Unit
            }
        }

    // Finds a required child view, failing with the resource name of the missing id
    private fun <T : View> requireChild(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
