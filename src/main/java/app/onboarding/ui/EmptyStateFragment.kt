/*
 * A fragment whose view is the root of a lazily created PlainConstraintBinding. It has no logic of
 * its own.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.interruptions.ViewBindingFactory
import app.ui.binding.PlainConstraintBinding

class EmptyStateFragment : Fragment() {
    /**
     * Because the binding is lazy, it is created on first access in onCreateView and reused on
     * later calls.
     */
    private val binding: PlainConstraintBinding by lazy { ViewBindingFactory(this, 7)() as PlainConstraintBinding }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }
}
