package content

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment with one action view whose enabled state DispatchFunction (Boolean kinds) sets.
 */
class ContentFragment : Fragment() {
    lateinit var binding: ContentFragmentBinding
}

/** The views of ContentFragment: its root and the action view. */
class ContentFragmentBinding(private val rootView: View, val actionView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
