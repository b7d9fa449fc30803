package app.image.source

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences holding the onboarding state (`onboard_status`), written by SpaceStateSource and
 * read by GetOnBoardIsAlreadySeen through SourceHolder.
 */
class ResourceSource(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "onboard_preferences"
    }
}
