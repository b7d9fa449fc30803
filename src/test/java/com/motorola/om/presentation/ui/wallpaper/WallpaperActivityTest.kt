/*
 * Opens the edit screen of the predefined space and follows its wallpaper row through three
 * screens started for result: the wallpaper list, the photo picker and the preview. Each request
 * is taken from the starting activity's shadow and either replayed into a new activity or answered
 * with receiveResult. Each result is passed back the same way to the screen that asked for it. A
 * solid red PNG is returned as the picked file, so the stored wallpaper's first pixel can be
 * checked as red. The test then polls the stored space until its wallpaper is a MyPhotos file
 * under files/wallpaper.
 */
package com.motorola.om.presentation.ui.wallpaper

import com.motorola.om.storedSpace
import android.app.Activity
import com.motorola.om.idleUntil
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.motorola.database.model.Wallpaper
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** From the edit screen's wallpaper row: a photo is imported, previewed, cropped, chosen and stored as the space's wallpaper. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperActivityTest {

    @After
    fun tearDown() {
        // Stops the global Koin context so that the next test's application can start it again.
        stopKoin()
    }

    /** The wallpaper of the predefined space (id 1), the one edited here. */
    private fun storedWallpaper(): Wallpaper = storedSpace(1)!!.launcherSettings.wallpaper

    @Test
    fun importedPhotoBecomesTheSpaceWallpaper() {
        val app = RuntimeEnvironment.getApplication()
        // The id extra is put as a Long, 1L, to match the predefined space's id.
        val edit = Robolectric.buildActivity(EditSpaceActivity::class.java, Intent(app, EditSpaceActivity::class.java).putExtra("id", 1L)).setup().get()
        val fragment = edit.supportFragmentManager.fragments.single() as EditSpaceFragment
        // The wallpaper row is clicked only after the edit screen has loaded the space.
        idleUntil("the space") { fragment.space != null }
        fragment.binding.wallpaperItem.root.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(WallpaperActivity::class.java, request.intent).setup().get()

        // The add-photo item and the predefined wallpapers; the add-photo item opens the picker.
        val list = screen.binding.value.wallpaperList
        // Three children: the add-photo item at index 0 and two predefined wallpapers.
        idleUntil("the wallpapers") { list.childCount == 3 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_action)!!.performClick()
        // peek waits without taking the request, and the next line then takes it.
        idleUntil("the picker") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "photo.png")
        // eraseColor makes every pixel red, so any crop still starts with a red pixel.
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The preview shows the photo; confirming crops and saves it.
        idleUntil("the preview") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val previewRequest = shadowOf(screen).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, previewRequest.intent).setup().get()
        idleUntil("the image shown") { preview.binding.previewImage.drawable != null }
        preview.binding.actionButton.performClick()
        idleUntil("the saved image") { preview.isFinishing }
        // The preview finishes with result code 1 and gives the saved file's path in
        // new_image_path.
        assertEquals(1, shadowOf(preview).resultCode)
        val saved = File(shadowOf(preview).resultIntent.getStringExtra("new_image_path")!!)
        // The cropped image is saved to this fixed path in the cache.
        assertEquals(File(app.cacheDir, "wallpaper/space_wallpaper.png"), saved)
        shadowOf(screen).receiveResult(previewRequest.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        // Applying the selected photo returns it; the edit screen stores it.
        idleUntil("the photo selected") { screen.viewModel.wallpapers.any { it is RemoteWallpaperItem && it.isSelected } }
        screen.binding.value.button.performClick()
        idleUntil("the wallpaper result") { screen.isFinishing }
        // The wallpaper screen returns code 12, which is passed to the edit screen unchanged.
        assertEquals(12, shadowOf(screen).resultCode)
        shadowOf(edit).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil("the wallpaper stored") { storedWallpaper() is Wallpaper.MyPhotos }
        val stored = File((storedWallpaper() as Wallpaper.MyPhotos).filePath)
        // The stored file lives under files/wallpaper, not at the cache path that the preview
        // returned.
        assertEquals(File(app.filesDir, "wallpaper"), stored.parentFile)
        // The first pixel is still red after the crop and the copy.
        assertEquals(Color.RED, BitmapFactory.decodeFile(stored.path).getPixel(0, 0))
    }
}
