package com.motorola.om

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The linked resource package: pinned ids keep the numbers that the code uses, and libraries' resources resolve. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun pinnedIdsAndLibraryResourcesResolve() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals(0x7f0a0356, R.id.title)
        assertEquals("title", resources.getResourceEntryName(2131362646))
        assertEquals(
            "Theme.MaterialComponents.DayNight",
            resources.getResourceEntryName(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        )
    }

    /** Material widgets read the colour-state-list attribute lStar, newer than the framework aapt2 links against. */
    @Test
    fun materialWidgetsInflate() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight
        )
        MaterialButton(context).setText(R.string.app_name)
    }
}
