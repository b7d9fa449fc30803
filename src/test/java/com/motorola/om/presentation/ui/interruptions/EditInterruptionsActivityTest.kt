/*
 * Stores a space with chosen message and repeat-caller values, opens its edit screen and follows
 * the interruptions row into EditInterruptionsActivity. There, a navigation host switches between
 * a main screen and the calls and messages screens. The test finds the current screen through the
 * host's primary navigation fragment, changes calls, the extra checkbox and messages, and steps
 * back with the back dispatcher. All three screens share one view model whose coroutines write and
 * reload the space, so every step waits until that scope has no active child job. Finally the
 * result goes to the edit screen and the stored numbers are checked.
 */
package com.motorola.om.presentation.ui.interruptions

import com.motorola.om.storeSpace
import com.motorola.om.storedSpace
import android.content.Intent
import com.motorola.om.idleUntil
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.motorola.database.model.SpaceEntity
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsMessagesFragment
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
import kotlinx.coroutines.Job

/** A space's interruptions, opened from its edit screen: calls, messages and repeat callers are stored for it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class EditInterruptionsActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun callsMessagesAndRepeatCallersAreStored() {
        val app = RuntimeEnvironment.getApplication()
        // Messages from anyone and no repeat callers, so each change below is seen.
        val spaceId = storeSpace(SpaceEntity.getSpace("Work", listOf("com.example.maps")).copy(messagesConfig = 5, isRepeatCallerAllowed = 0))
        val edit = Robolectric.buildActivity(EditSpaceActivity::class.java, Intent(app, EditSpaceActivity::class.java).putExtra("id", spaceId)).setup().get()
        val editFragment = edit.supportFragmentManager.fragments.single() as EditSpaceFragment
        // The interruptions row is clicked only after the edit screen has loaded the space.
        idleUntil("the space loaded") { editFragment.space != null }
        editFragment.binding.interruptionsItem.root.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        assertEquals(EditInterruptionsActivity::class.java.name, request.intent.component!!.className)
        val dnd = Robolectric.buildActivity(EditInterruptionsActivity::class.java, request.intent).setup().get()
        // Returns whatever the host in edit_pages_container is showing now, or null while no host
        // is attached.
        fun shown(): Fragment? = dnd.supportFragmentManager.findFragmentById(R.id.edit_pages_container)
            ?.childFragmentManager?.primaryNavigationFragment
        idleUntil("the interruptions screen") { shown() is EditInterruptionsFragment }

        // The screens share one view model. Each screen, when shown, writes back the option it shows and reads
        // the space again, and a choice made before that ends is undone; so each step waits for that work to end.
        val viewModel = (shown() as EditInterruptionsFragment).viewModel
        // True when no child job of viewModelScope is still active; the !! relies on that scope
        // carrying a Job.
        fun settled() = viewModel.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive }
        // The looper is idled between two checks, so that work it runs, which may launch new
        // coroutines, is also waited for; the loop goes on until both checks pass.
        fun settle() = idleUntil("the stored space shown") { settled() && shadowOf(Looper.getMainLooper()).idle().let { settled() } }

        // Calls: starred contacts, repeat callers on; back.
        (shown() as EditInterruptionsFragment).binding.callsRow.root.performClick()
        idleUntil("the calls screen") { shown() is EditInterruptionsCallsFragment }
        val calls = (shown() as EditInterruptionsCallsFragment).binding
        settle()
        // Before any change the calls screen shows radioHigh checked.
        assertEquals(calls.radioHigh.id, calls.callsRadioGroup.checkedRadioButtonId)
        calls.radioMid.performClick()
        settle()
        // The click is made while the box reports itself as pressed, as during a real touch, and
        // the state is cleared after.
        calls.extraOptionRow.checkBox.isPressed = true
        calls.extraOptionRow.checkBox.performClick()
        calls.extraOptionRow.checkBox.isPressed = false
        settle()
        // Back pops the calls screen and returns to the main interruptions screen.
        dnd.onBackPressedDispatcher.onBackPressed()
        idleUntil("back on the interruptions screen") { shown() is EditInterruptionsFragment }
        settle()

        // Messages: no one; back.
        (shown() as EditInterruptionsFragment).binding.messagesRow.root.performClick()
        idleUntil("the messages screen") { shown() is EditInterruptionsMessagesFragment }
        val messages = (shown() as EditInterruptionsMessagesFragment).binding
        settle()
        assertEquals(messages.radioNone.id, messages.messagesRadioGroup.checkedRadioButtonId)
        messages.radioHigh.performClick()
        settle()
        dnd.onBackPressedDispatcher.onBackPressed()
        val main = { shown() as? EditInterruptionsFragment }
        // Both summaries must show the new choices, medium calls and high messages, before the
        // test leaves.
        idleUntil("the summaries") {
            main()?.binding?.callsRow?.textView?.text == app.getString(R.string.calls_medium_title) &&
                main()?.binding?.messagesRow?.textView?.text == app.getString(R.string.messages_high_title)
        }

        // Back leaves with result 13; the values are the space's.
        dnd.onBackPressedDispatcher.onBackPressed()
        // The third back leaves the activity itself.
        idleUntil("the screen finished") { dnd.isFinishing }
        // Result code 13 is what the screen sets on leaving, and it is passed on unchanged.
        assertEquals(13, shadowOf(dnd).resultCode)
        shadowOf(edit).receiveResult(request.intent, shadowOf(dnd).resultCode, shadowOf(dnd).resultIntent)
        // callsConfig 8 on the fragment's own copy shows that the edit screen reloaded the space
        // after the result.
        idleUntil("the edit screen reading the space again") { editFragment.space?.callsConfig == 8 }
        val stored = storedSpace(spaceId)!!
        // The stored values after the three changes: calls 8, messages 7, repeat callers 1.
        assertEquals(8, stored.callsConfig)
        assertEquals(7, stored.messagesConfig)
        assertEquals(1, stored.isRepeatCallerAllowed)
    }
}
