/*
 * Shows one onboarding step. The title, description and an optional looping Lottie animation come
 * from fragment arguments read in onViewCreated, and the skip button gets a dispatcher click
 * listener. The binding is created lazily and returned as the fragment's view, and the view model
 * is a lazily resolved LidStatusViewModel.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.interruptions.ViewBindingFactory
import app.tile.OnClickDispatcher
import app.ui.binding.AnimatedStepBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda

class OnBoardPageFragment : Fragment() {
    private val binding: AnimatedStepBinding by lazy { ViewBindingFactory(this, 6)() as AnimatedStepBinding }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first read of viewModel must happen
     * on a single thread.
     */
    val viewModel: LidStatusViewModel by run {
        val fragmentHost = FragmentHostLambda(this, 13)
        lazy(LazyThreadSafetyMode.NONE) { ViewModelFactoryLambda(this, fragmentHost, 13).invoke() as LidStatusViewModel }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = this.arguments
        // Bundle.getInt returns 0 for a missing key, so these values are null only when the
        // arguments bundle itself is null.
        val sectionTitleId = arguments?.getInt("arg_section_title")
        val sectionDescriptionId = arguments?.getInt("arg_section_description")
        val sectionImageId = arguments?.getInt("arg_section_image")
        val isLottieAnimation = arguments?.getBoolean("arg_is_lottie_animation")

        val title = binding.sectionTitle
        title.text = sectionTitleId?.let { title.context?.getText(it) }

        val description = binding.sectionDescription

        description.text = sectionDescriptionId?.let { description.context?.getText(it) }
        description.setGravity(8388659)

        val skipButton = binding.onBoardSkipButton

        // The animation plays and the skip button is shown only when a non-zero image id and the
        // lottie flag are both present. Otherwise the skip button keeps its layout visibility.
        if ((sectionImageId == null || sectionImageId != 0) && sectionImageId != null && isLottieAnimation != null) {
            val imgId = sectionImageId.toInt()
            val image = binding.sectionAnimation

            image.setAnimation(imgId)
            // A repeatCount of -1 makes the Lottie animation loop continuously.
            image.repeatCount = -1
            image.playAnimation()
            skipButton.visibility = View.VISIBLE
        }

        skipButton.setOnClickListener(OnClickDispatcher(this, 9))
    }
}
