package com.motorola.om.data

import android.app.Application
import com.motorola.om.testSpace
import app.bitmap.BitmapResizer
import app.database.DatabaseHolder
import app.launcher.FeatureService
import app.repository.SpaceListMapper
import app.space2.SpaceRepository
import app.space2.insertSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.UpdateSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mapper.SpaceMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import spaces.home.SpaceReadSource

/** A space saved through the Room database as the create-space wizard saves it reads back through GetSpace. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaceDataTest {

    @Test
    fun savedSpaceReadsBackThroughGetSpace() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val spaces = SpaceListMapper(SpaceRepository(DatabaseHolder(context), SpaceMapper(), FeatureService(context, BitmapResizer())))
        val apps = listOf("com.example.mail", "com.example.notes")
        val space = testSpace("Focus", apps, 45)
        val dataSource = SpaceReadSource(spaces).dataSource
        withContext(Dispatchers.IO) { dataSource.spaceStore.insertSpace(dataSource.toRepositoryModel(space)) }

        val id = spaces.getSpacesByAllowedApp("com.example.notes").single().id
        val getSpace = GetSpace(spaces)
        assertEquals(space.copy(id = id, launcherSettings = space.launcherSettings.copy(spaceId = id.toString())), getSpace.repository.getSpaceById(id))

        UpdateSpace.update(UpdateSpace(spaces), getSpace.repository.getSpaceById(id)!!.copy(timer = 20))
        assertEquals(20, getSpace.repository.getSpaceById(id)?.timer)
        assertEquals(apps, spaces.getAllowedApps(id))
    }
}
