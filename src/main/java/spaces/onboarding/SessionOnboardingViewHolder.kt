package spaces.onboarding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElementOnboardingInfoBinding

/**
 * Row holder of SessionOnboardingAdapter; context resolves the row's string and icon.
 */
class SessionOnboardingViewHolder(val binding: ElementOnboardingInfoBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root)
