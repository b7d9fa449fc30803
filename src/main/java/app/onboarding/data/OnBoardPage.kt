package app.onboarding.data

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * One onboarding step: title and description texts, an optional image (a raw Lottie animation
 * when isLottieAnimation is set) and an optional background drawable.
 */
data class OnBoardPage(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @RawRes val imageRes: Int?,
    @DrawableRes val backgroundRes: Int?,
    val isLottieAnimation: Boolean
)
