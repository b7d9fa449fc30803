/*
 * Builds view-binding objects for several screens, and one array of setting descriptions, each
 * chosen by `mode` and produced from `owner`. Each layout branch inflates a layout from the
 * owner's `layoutInflater` and then looks up its required child views one by one in a fixed order.
 * A mutable `id` always holds the ID being checked. When a lookup fails, the labeled `run` block
 * is left early, and the following `throw` names that ID through `getResourceName`. When every
 * lookup succeeds, `return` inside the inline `run` leaves `invoke` directly with the binding, so
 * the `throw` is skipped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.interruptions

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsNotificationFragment
import com.motorola.om.presentation.ui.license.OpenSourceLicenseActivity
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity
import app.ui.binding.AnimatedStepBinding
import app.ui.binding.ButtonGridBinding
import app.ui.binding.DualSwitchBinding
import app.ui.binding.InputDialogBinding
import app.ui.binding.NotificationDialogBinding
import app.ui.binding.OnBoardBinding
import app.ui.binding.PlainConstraintBinding
import app.ui.binding.SwitchBinding
import app.ui.binding.ToolbarWebBinding
import app.onboarding.ui.EmptyStateFragment
import app.onboarding.ui.OnBoardPageFragment
import app.timer.TimerDialogFragment
import timer.ui.TimerFragment
import timer.ui.WakeDialogFragment
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings

/**
 * Shared lazy initializer; [mode] selects which binding or value is produced from [owner].
 */
class ViewBindingFactory(val owner: Any, val mode: Int) : () -> Any {

    /**
     * Each call inflates a new view hierarchy and builds a new result, so caching is left to
     * whatever holds this as a lazy initializer. `owner` must match the type the branch for `mode`
     * casts to, or the cast throws `ClassCastException`. For example, mode 2 with a fragment as
     * owner fails before any layout is inflated.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // Passing a null parent with attachToRoot false returns the layout's root
                // unattached, which the binding later wraps as its root.
                val view = (owner as EditInterruptionsNotificationFragment).layoutInflater
                    .inflate(2131558504, null, false)
                // This starts at the first ID checked, so a missing first view is reported under
                // this ID.
                var id = 2131361927
                // `return@check` exits only this block. Control then reaches the `throw` below
                // while `id` still holds the ID that was just assigned, which names the missing
                // view.
                run check@{
                    // Views that are only checked for presence are not kept, and only their
                    // existence is required.
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362207
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@check
                    id = 2131362239
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@check
                    id = 2131362285
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@check
                    id = 2131362407
                    // The first row is kept as a plain `View` because its own children are
                    // searched next, with `firstRow` as the root.
                    val firstRow = ViewBindings.findChildViewById<View>(view, id) ?: return@check
                    // A missing view inside a row is reported against the row itself
                    var firstRowId = 2131362076
                    // This block yields a `SwitchBinding`, or null if any child is missing. On
                    // null, the message names `firstRowId`, the child ID that failed, resolved
                    // through the row's resources. That exception is thrown directly, so it is
                    // never replaced by the outer `check` message.
                    val firstSwitch = run row@{
                        val toggle = ViewBindings.findChildViewById<SwitchCompat>(firstRow, firstRowId)
                            ?: return@row null
                        firstRowId = 2131362084
                        if (ViewBindings.findChildViewById<AppCompatTextView>(firstRow, firstRowId) == null) return@row null
                        firstRowId = 2131362085
                        if (ViewBindings.findChildViewById<AppCompatTextView>(firstRow, firstRowId) == null) return@row null
                        firstRowId = 2131362211
                        if (ViewBindings.findChildViewById<LinearLayout>(firstRow, firstRowId) == null) return@row null
                        firstRowId = 2131362245
                        if (ViewBindings.findChildViewById<AppCompatImageView>(firstRow, firstRowId) == null) return@row null
                        firstRowId = 2131362277
                        if (ViewBindings.findChildViewById<LinearLayout>(firstRow, firstRowId) == null) return@row null
                        // This assumes the row's root is a `ConstraintLayout`, and it throws
                        // `ClassCastException` otherwise. The trailing 4 is passed through
                        // unchanged.
                        SwitchBinding(firstRow as ConstraintLayout, toggle, 4)
                    } ?: throw NullPointerException(
                        "Missing required view with ID: " + firstRow.resources.getResourceName(firstRowId)
                    )
                    // Outer checking resumes only after the first row validated. The row used its
                    // own counter, so `id` still tracks the outer sequence.
                    id = 2131362410
                    val secondRow = ViewBindings.findChildViewById<View>(view, id) ?: return@check
                    // The second row repeats the first row's pattern with its own IDs and counter,
                    // so a failure names the second row's child ID.
                    var secondRowId = 2131362078
                    val secondSwitch = run row@{
                        val toggle = ViewBindings.findChildViewById<SwitchCompat>(secondRow, secondRowId)
                            ?: return@row null
                        secondRowId = 2131362086
                        if (ViewBindings.findChildViewById<AppCompatTextView>(secondRow, secondRowId) == null) return@row null
                        secondRowId = 2131362087
                        if (ViewBindings.findChildViewById<AppCompatTextView>(secondRow, secondRowId) == null) return@row null
                        secondRowId = 2131362212
                        if (ViewBindings.findChildViewById<LinearLayout>(secondRow, secondRowId) == null) return@row null
                        secondRowId = 2131362248
                        if (ViewBindings.findChildViewById<AppCompatImageView>(secondRow, secondRowId) == null) return@row null
                        secondRowId = 2131362290
                        if (ViewBindings.findChildViewById<LinearLayout>(secondRow, secondRowId) == null) return@row null
                        // This row binding differs from the first only in its root and in the
                        // trailing 5.
                        SwitchBinding(secondRow as ConstraintLayout, toggle, 5)
                    } ?: throw NullPointerException(
                        "Missing required view with ID: " + secondRow.resources.getResourceName(secondRowId)
                    )
                    id = 2131362411
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362412
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    // Only the root and the two row bindings reach `DualSwitchBinding`. The text,
                    // image and layout views checked around them are validated but not stored.
                    return DualSwitchBinding(view as ConstraintLayout, firstSwitch, secondSwitch)
                }
                // This is reached only through an early `return@check`, since success has already
                // returned from `invoke`.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                // Mode 1 inflates nothing and returns an `Array<String>` instead of a binding.
                val settings = owner as Jsr305Settings
                // The 10 is only the list's starting capacity, and the list grows if there are
                // more entries.
                buildList(10) {
                    // The global level always comes first. The migration entry is added only when
                    // `migrationLevel` is non-null. Then each map entry adds one
                    // `"@key:description"` string, in the map's iteration order. For example, a
                    // key `k` whose level description is `d` adds `"@k:d"`.
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in settings.userDefinedLevelForSpecificAnnotation.entries) {
                        add("@" + entry.key + ":" + entry.value.description)
                    }
                }.toTypedArray()
            }
            2 -> {
                // Mode 2 validates five children but keeps only the toolbar and the web view for
                // `ToolbarWebBinding`.
                val view = (owner as OpenSourceLicenseActivity).layoutInflater
                    .inflate(2131558441, null, false)
                var id = 2131362268
                run check@{
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362646
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362655
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@check
                    id = 2131362688
                    if (ViewBindings.findChildViewById<View>(view, id) == null) return@check
                    id = 2131362708
                    val webView = ViewBindings.findChildViewById<WebView>(view, id) ?: return@check
                    // The root is cast to `ConstraintLayout`, so this layout's top-level view must
                    // be one.
                    return ToolbarWebBinding(view as ConstraintLayout, toolbar, webView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            5 -> {
                // Mode 5 checks the guideline first, so a missing guideline is reported before any
                // button.
                val view = (owner as OnBoardActivity).layoutInflater.inflate(2131558440, null, false)
                var id = 2131362181
                run check@{
                    if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@check
                    id = 2131362420
                    val startButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@check
                    id = 2131362423
                    val centerButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362424
                    val endButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@check
                    id = 2131362425
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@check
                    id = 2131362597
                    val tabs = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@check
                    id = 2131362694
                    val bottomView = ViewBindings.findChildViewById<View>(view, id) ?: return@check
                    // Six checked views plus the root reach `OnBoardBinding`, in lookup order. The
                    // guideline is only checked.
                    return OnBoardBinding(
                        view as ConstraintLayout, startButton, centerButton, endButton, pager, tabs, bottomView
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            6 -> {
                // Mode 6 requires two guidelines before the animation view. Those guidelines and
                // the trailing `ConstraintLayout` are only checked.
                val view = (owner as OnBoardPageFragment).layoutInflater.inflate(2131558586, null, false)
                var id = 2131361924
                run check@{
                    if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@check
                    id = 2131362170
                    if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@check
                    id = 2131362257
                    val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@check
                    id = 2131362421
                    val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@check
                    // The root is cast partway through the lookups. If the root is not a
                    // `ConstraintLayout`, `ClassCastException` is thrown here, even if a later
                    // view such as the subtitle is also missing.
                    val layout = view as ConstraintLayout
                    id = 2131362422
                    val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@check
                    id = 2131362418
                    val button = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@check
                    id = 2131362623
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@check
                    // The result is built from the root, the animation view, the two text views
                    // and the button, and the unkept checks must still pass first.
                    return AnimatedStepBinding(layout, animation, titleView, subtitleView, button)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            7 -> {
                // Mode 7 checks six children but passes only the root to `PlainConstraintBinding`,
                // so the lookups serve purely as layout validation.
                val view = (owner as EmptyStateFragment).layoutInflater.inflate(2131558587, null, false)
                var id = 2131361924
                run check@{
                    if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@check
                    id = 2131362256
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@check
                    id = 2131362257
                    // The same ID is looked up here as an `ImageView`, while mode 6 looks it up as
                    // a `LottieAnimationView` in its own layout.
                    if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@check
                    id = 2131362421
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362422
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@check
                    id = 2131362623
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@check
                    return PlainConstraintBinding(view as ConstraintLayout)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            9 -> {
                // Mode 9 keeps the message, both buttons and the title. The image and the
                // `LinearLayoutCompat` are only checked.
                val view = (owner as TimerDialogFragment).layoutInflater.inflate(2131558474, null, false)
                var id = 2131362200
                run check@{
                    if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@check
                    id = 2131362635
                    val messageView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@check
                    id = 2131362639
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) == null) return@check
                    id = 2131362643
                    val firstButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362644
                    val secondButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362646
                    val titleView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@check
                    // The constructor order here (message, first button, second button, title)
                    // differs from the lookup order, where the title comes last.
                    return NotificationDialogBinding(
                        view as ConstraintLayout, messageView, firstButton, secondButton, titleView
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            10 -> {
                // Mode 10's root is a `FrameLayout`, unlike the `ConstraintLayout` roots of the
                // earlier dialogs.
                val view = (owner as WakeDialogFragment).layoutInflater.inflate(2131558470, null, false)
                var id = 2131362201
                run check@{
                    if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@check
                    id = 2131362509
                    val firstButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362512
                    val secondButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362635
                    val messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@check
                    id = 2131362636
                    val input = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@check
                    id = 2131362639
                    val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@check
                    id = 2131362646
                    // The title is checked last and not stored, so its absence still fails the
                    // whole binding.
                    if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@check
                    // The container found by the earlier ID is passed as the last argument, after
                    // the input field.
                    return InputDialogBinding(
                        view as FrameLayout, firstButton, secondButton, messageView, input, container
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                // Any mode without its own branch lands here, including 3, 4 and 8, and then needs
                // a `TimerFragment` owner.
                val view = (owner as TimerFragment).layoutInflater.inflate(2131558475, null, false)
                var id = 2131362201
                run check@{
                    if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@check
                    id = 2131362505
                    // Eight buttons with consecutive IDs are looked up in ascending order, so the
                    // first missing one in that order is the one reported.
                    val button1 = ViewBindings.findChildViewById<Button>(view, id) ?: return@check
                    id = 2131362506
                    val button2 = ViewBindings.findChildViewById<Button>(view, id) ?: return@check
                    id = 2131362507
                    val button3 = ViewBindings.findChildViewById<Button>(view, id) ?: return@check
                    id = 2131362508
                    val button4 = ViewBindings.findChildViewById<Button>(view, id) ?: return@check
                    id = 2131362509
                    val button5 = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362510
                    val button6 = ViewBindings.findChildViewById<Button>(view, id) ?: return@check
                    id = 2131362511
                    val button7 = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@check
                    id = 2131362512
                    val button8 = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@check
                    id = 2131362646
                    val titleView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@check
                    // The buttons are passed in lookup order, followed by the title. The image
                    // checked first is not stored.
                    return ButtonGridBinding(
                        view as FrameLayout, button1, button2, button3, button4,
                        button5, button6, button7, button8, titleView
                    )
                }
                // As in every branch, the message names the ID left in `id` when the lookup
                // failed.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }
}
