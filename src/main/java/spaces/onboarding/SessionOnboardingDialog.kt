/*
 * Non-cancelable dialog fragment that lists onboarding info items above a single action button.
 * Its binding, view model and adapter are created lazily on first access. onCreateView returns the
 * binding's root, and onViewCreated then wires the layout manager, adapter and click handler onto
 * that same binding. As a result the layout is inflated only once for each fragment instance.
 */
package spaces.onboarding

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.tile.DependencyProvider
import app.tile.OnClickDispatcher
import app.ui.binding.ButtonRecyclerBinding

/**
 * Session onboarding dialog
 */
class SessionOnboardingDialog : DialogFragment() {
    /**
     * Dialog listener
     */
    var listener: DialogCallback? = null

    /**
     * Fragment binding implementation
     */
    private val binding by lazy(LazyViewFactory(this, 0))

    /**
     * View model implementation
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 24))

    /**
     * Adapter implementation
     */
    private val adapter by lazy(LazyViewFactory(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = (binding as ButtonRecyclerBinding).rootLayout

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so this fragment holds no reference to it after destruction.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog.
        setCancelable(false)
        val dialog = getDialog()
        val window = dialog?.window
        if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val itemList = (binding as ButtonRecyclerBinding).itemRecyclerView
        val layoutManager = LinearLayoutManager(itemList.context)
        // First access builds the adapter from the view model's info items.
        val adapter = this.adapter as SessionOnboardingAdapter
        itemList.setLayoutManager(layoutManager)
        itemList.setAdapter(adapter)
        val actionButton = (binding as ButtonRecyclerBinding).actionButton
        actionButton.setOnClickListener(OnClickDispatcher(this, 6))
    }
}
