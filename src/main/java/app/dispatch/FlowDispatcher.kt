/*
 * Routes values from several coroutine flows to the screen, service or sync component held in
 * target, with branch choosing the handler: 0 through 13 each have their own handler, and any
 * other value reaches the wallpaper-preview handler. Each handler casts target and the emitted
 * value to the types it expects, so a collector built with a mismatched pair throws
 * ClassCastException on the first emission. The handlers cover timer state (a clock widget
 * countdown, the space manager service and the timer activity), allowed-app lists, space creation,
 * the home spaces screen, the wake-time dialog and wallpaper picking and preview. Nothing is kept
 * between emissions; every effect lands in the target's own fields, views, adapters or activity
 * result.
 */
package app.dispatch

import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import allowedapps.SetResultTask
import app.list.ListOptionsUpdated
import app.list.ListUpdateAction
import app.list.ListOptions
import app.list.ListAppsSelected
import app.list.AllowedAppsState
import appsync.AppListSync
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.controller.model.TimerState
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.spacemanager.SpaceManagerService
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.allowedapps.ui.DeviceAppsListFragment
import com.motorola.om.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import com.motorola.om.presentation.ui.home.HomeContainerActivity
import com.motorola.om.presentation.ui.timer.TimerActivity
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity
import createspace.CreateSpaceEvent
import createspace.GoToPage
import launcher.spaces.NewGridItems
import createspace.OpenNextScreen
import createspace.SpaceCreated
import launcher.spaces.NavigateToHome
import launcher.spaces.NavigateToSpace
import createspace.WallpapersDisplayed
import launcher.spaces.NewWallpaperItems
import app.ui.binding.CardGridBinding
import homespaces.HomeSpacesFragment
import app.ui.spaces.SpacesClickListener
import homestate.ApplicationMode
import app.space4.ScreenEventSink
import homestate.HomeStates
import app.space4.HomeScreenState
import homestate.LoadDefaultSpace
import homestate.LoadSpace
import app.space4.SpacePreviewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.space.db.SpaceDao
import app.preview.ImageSavedState
import app.preview.PreviewUiStates
import app.preview.ImageLoadedState
import app.preview.PreviewUiState
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import app.ui.createspace.CreateSpaceFragment
import com.bumptech.glide.Glide
import timer.ui.WakeDialogFragment
import app.timer2.NewTimeWrapper
import app.timer2.NewTextTime
import app.timer2.TimePickerState
import app.timer2.TimerPhaseState
import app.timer.state.FinishedState
import app.timer.state.IdleTimerState
import app.timer.state.StartedState
import app.timer.state.ResumedState
import app.sidesheet.check.getFragmentColor
import viewbinding.PasswordInfoBinding
import extensions.gone as hide
import extensions.visible as show
import app.wallpaper.PreviewResult
import app.wallpaper.WallpaperState
import app.wallpaper.WallpaperListResult
import app.wallpaper.SetWallpaperResult
import app.wallpaper.WallpaperEvent
import kotlinx.coroutines.Dispatchers

/**
 * Flow collector shared by several screens and services; [branch] selects the
 * handler that processes the emitted values for [target].
 */
class FlowDispatcher(val target: Any, val branch: Int) : FlowCollector<Any?> {

    /**
     * Called once for each emitted value. Every branch returns right after its handler, so one
     * handler runs per value, and most handlers ignore values that match none of their cases.
     */
    override suspend fun emit(value: Any?) {
        val t = target
        when (branch) {
            0 -> {
                // Clock widget timer: started and resumed states restart the countdown from their
                // time, finished and INACTIVE restart it from 0, and any other state drops the
                // running countDownTimer.
                val state = value as TimerState
                t as ClockWidgetController
                when (state) {
                    is StartedState -> ClockWidgetController.startCountdown(state.time, t)
                    is ResumedState -> ClockWidgetController.startCountdown(state.remainingTime, t)
                    is FinishedState -> ClockWidgetController.startCountdown(0L, t)
                    // INACTIVE is compared by equality, not by type like the cases above.
                    IdleTimerState.INACTIVE -> ClockWidgetController.startCountdown(0L, t)
                    else -> {
                        // The ?. makes this a no-op when no timer is set; the reference is then
                        // cleared.
                        t.countDownTimer?.cancel()
                        t.countDownTimer = null
                    }
                }
                // The state is logged after it has been handled, and only when debug logging is
                // on.
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "observeTimer, state is $state")
                return
            }
            1 -> {
                // Space manager service and the screen-time timer. Started clears the time-over
                // flag and then starts the screen-time service with the started time. Finished by
                // timeout records a check-in event, sets the flag and shows the dialog. A finish
                // not caused by timeout does nothing.
                val state = value as TimerState
                val tag = Logger.tag
                val debug = Logger.isDebugEnabled
                if (debug) Log.d(tag, "handleScreenTimeState, timerState=$state")
                t as SpaceManagerService
                when (state) {
                    is StartedState -> {
                        // setIsSpaceTimeOver holds a function in its value, and calling it with
                        // false resets the flag before the service starts counting.
                        t.setIsSpaceTimeOver.value.invoke(false)
                        t.startScreenTimeService(state.time, false)
                    }
                    is FinishedState -> {
                        val byTimeout = state.byTimeout
                        val finishedTag = Logger.tag
                        if (debug) Log.d(finishedTag, "handleTimerFinished, byTimeout=$byTimeout")
                        if (byTimeout) {
                            val checkinEventHandler = t.checkinEventHandler.value
                            val checkInTag = Logger.tag
                            if (debug) Log.d(checkInTag, "logSessionTimeExpired")
                            // The "est" count is raised and saved only while the check-in upper
                            // limit is not reached. The time-over flag and the dialog below follow
                            // either way.
                            if (!CheckinEventHandler.isUpperLimitReached()) {
                                checkinEventHandler.increaseCount("est")
                                // launch returns at once, so emit does not wait for persistEvents,
                                // which runs in a new scope on the Default dispatcher.
                                CoroutineScope(Dispatchers.Default).launch { checkinEventHandler.persistEvents() }
                            }
                            t.setIsSpaceTimeOver.value.invoke(true)
                            // The time-up dialog; SpaceStartedCollector stops the space itself.
                            t.showTimerDialog("com.motorola.om.presentation.TIME_UP", 0L)
                        }
                    }
                    IdleTimerState.INACTIVE -> {
                        // INACTIVE starts the screen-time service with 0 and true. The Started
                        // case instead passes the timer's time and false.
                        t.startScreenTimeService(0L, true)
                    }
                    // A pause (also a cancelled add-time) shows the paused dialog with the time left.
                    is TimerState.Paused -> t.showTimerDialog("com.motorola.om.presentation.PAUSED", state.remainingTime)
                    else -> {}
                }
                return
            }
            2 -> {
                // The emitted list is inserted into the dao as one batch. Its element type is not
                // checked here, and an empty list is passed on as well.
                val list = value as List<*>
                (t as AppListSync).dao.insert(list)
                return
            }
            3 -> {
                // Allowed-apps activity: handles a selection result, enables or disables the
                // confirm button, and logs a search with no match. Other states are ignored.
                val event = value as AllowedAppsState
                t as AllowedAppsActivity
                when (event) {
                    is ListAppsSelected -> {
                        // The result work is posted to the UI thread as a SetResultTask built from
                        // the activity and the selected list.
                        t.runOnUiThread(SetResultTask(t, t, event.list))
                    }
                    // ACTION_B enables the confirm button and swaps in one background drawable.
                    // ACTION_F below disables it, sets the other drawable and also shows a long
                    // toast.
                    ListUpdateAction.ACTION_B -> {
                        val button = t.binding.confirmButton
                        button.isEnabled = true
                        button.background = ContextCompat.getDrawable(t.applicationContext, 2131232146)
                    }
                    ListUpdateAction.ACTION_F -> {
                        val button = t.binding.confirmButton
                        button.isEnabled = false
                        button.background = ResourcesCompat.getDrawable(button.resources, 2131232147, null)
                        Toast.makeText(t, 2132017394, Toast.LENGTH_LONG).show()
                    }
                    ListUpdateAction.ACTION_C -> {
                        val tag = Logger.tag
                        // This case only logs the current search text, and only with debug logging
                        // on; the list is not changed.
                        if (Logger.isDebugEnabled) Log.d(tag, "No app match for text: ${t.binding.searchField.text}")
                    }
                    else -> {}
                }
                return
            }
            4 -> {
                // Device apps list fragment: replaces the adapter's options, toggles the progress
                // bar, or refreshes single rows.
                val event = value as AllowedAppsState
                t as DeviceAppsListFragment
                when (event) {
                    is ListOptions -> {
                        val newList = event.list
                        val adapter = t.adapter.value
                        val options = adapter.options
                        // The options list is cleared and refilled in place, and only then does
                        // notifyDataSetChanged redraw every row. An empty emitted list leaves the
                        // adapter empty.
                        options.clear()
                        options.addAll(newList)
                        adapter.notifyDataSetChanged()
                    }
                    // ACTION_A hides the progress bar and ACTION_E shows it. The hide and show
                    // helpers are extension functions imported under these aliases.
                    ListUpdateAction.ACTION_A -> {
                        val progress = t.binding.value.progressBar
                        progress.hide()
                    }
                    ListUpdateAction.ACTION_E -> {
                        val progress = t.binding.value.progressBar
                        progress.show()
                    }
                    is ListOptionsUpdated -> {
                        // positions is read as numbers, and each one is turned into an Int row
                        // index. For positions [2, 5], rows 2 and then 5 are notified.
                        val indices = event.positions
                        val nums = indices as Iterable<Number>
                        val iterator = nums.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next().toInt()
                            // A non-empty payload list makes RecyclerView call the payload-aware
                            // onBindViewHolder for that row, rather than treating it as a full
                            // change. The payload object itself carries no data.
                            t.adapter.value.notifyItemChanged(item, listOf(Any()))
                        }
                    }
                    else -> {}
                }
                return
            }
            5 -> {
                val event = value as CreateSpaceEvent
                // SpaceCreated and NavigateToSpace are compared with ==, so these events are
                // matched as single instances rather than by type.
                if (event == SpaceCreated || event == NavigateToSpace) {
                    t as CreateSpaceActivity
                    // -1 is Activity.RESULT_OK. Cancel (NavigateToHome) finishes without a
                    // result; every other event leaves the activity open.
                    t.setResult(-1)
                    t.finish()
                } else if (event == NavigateToHome) (t as CreateSpaceActivity).finish()
                return
            }
            6 -> {
                val event = value as CreateSpaceEvent
                // Container fragment: GoToPage moves the view pager to the given page, and
                // OpenNextScreen navigates with a fixed navigation id. Other events are ignored.
                t as ContainerCreateSpaceFragment
                when (event) {
                    is GoToPage -> t.binding.viewPager.setCurrentItem(event.page)
                    is OpenNextScreen -> t.findNavController().navigate(2131361874)
                    else -> {}
                }
                return
            }
            7 -> {
                val event = value as CreateSpaceEvent
                // Create-space fragment with two summary containers: the first shows the chosen
                // grid item and the second the chosen wallpaper.
                t as CreateSpaceFragment
                when (event) {
                    is NewGridItems -> {
                        val newList = event.list
                        // The items of firstAdapter are replaced in place and redrawn before the
                        // summary container is updated, so the list changes even when the
                        // container ends up hidden.
                        val adapter = t.firstAdapter
                        val items = adapter.items
                        items.clear()
                        items.addAll(newList)
                        adapter.notifyDataSetChanged()
                        // An empty list hides the first container, and its title and thumbnail
                        // keep their old values while hidden.
                        if (newList.isEmpty()) {
                            val container = t.binding.firstContainer.container
                            container.hide()
                        } else {
                            // The summary shows the first item flagged as selected, or else the
                            // first item. first() cannot throw here because the list is not empty.
                            // For items A (not selected) and B (selected), B's title and icon are
                            // shown.
                            var selected = newList.firstOrNull { it.selected }
                            if (selected == null) {
                                selected = newList.first()
                            }
                            val view = t.binding.firstContainer
                            val container = view.container
                            container.show()
                            view.title.setText(selected.title)
                            view.thumbImage.setImageResource(selected.iconId)
                        }
                    }
                    is NewWallpaperItems -> {
                        val newList = event.list
                        // WallpapersDisplayed goes to the store before the adapter update, on
                        // every NewWallpaperItems event, including an empty one.
                        t.store.handleAction(WallpapersDisplayed)
                        val adapter = t.secondAdapter
                        val items = adapter.items
                        items.clear()
                        items.addAll(newList)
                        adapter.notifyDataSetChanged()
                        if (newList.isEmpty()) {
                            val container = t.binding.secondContainer.container
                            container.hide()
                        } else {
                            // When no wallpaper is flagged, or the flagged one is neither custom
                            // (remote) nor preset (local), the container keeps its previous
                            // visibility and content.
                            val selected = newList.firstOrNull { it.isSelected }
                            // A remote item shows a fixed title string and its image, loaded by
                            // Glide into the thumbnail. A local item shows its own name and
                            // drawable resources.
                            if (selected is RemoteWallpaperItem) {
                                val view = t.binding.secondContainer
                                val container = view.container
                                container.show()
                                view.title.setText(2132017618)
                                Glide.with(view.thumbImage).load(selected.image).into(view.thumbImage)
                            } else if (selected is LocalWallpaperItem) {
                                val view = t.binding.secondContainer
                                val container = view.container
                                container.show()
                                view.title.setText(selected.nameRes)
                                view.thumbImage.setImageResource(selected.drawableRes)
                            }
                        }
                    }
                    else -> {}
                }
                return
            }
            8 -> {
                // Home container activity: any value above 0 finishes the activity, and 0 or a
                // negative value is ignored. The value is read as a Number, so both Int and Long
                // emissions work.
                if ((value as Number).toLong() > 0) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) Log.d(tag, "Space started, finishing Home Container activity.")
                    (t as HomeContainerActivity).finish()
                }
                return
            }
            9 -> {
                // Home spaces fragment: fills the space preview card, or switches the screen
                // between default, unavailable and application modes.
                val event = value as HomeScreenState
                t as HomeSpacesFragment
                when (event) {
                    is SpacePreviewState -> {
                        val data = event.spacePreview
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) Log.d(tag, "Change screen to mode not spaces")
                        // selectedAppsCount records how many apps the previewed space has.
                        t.selectedAppsCount = data.apps.size
                        val binding = t.binding.value
                        binding.refreshText.setText(t.getString(2132017299))
                        val menuTitle = binding.refreshText
                        menuTitle.show()
                        val emptyLayout = binding.fragmentContainer
                        emptyLayout.show()
                        val card = binding.includedDeviceSelector
                        // The card's views are reached through the included binding and cast to
                        // concrete types, so a different layout would throw ClassCastException
                        // here.
                        val layout = card.updateAdapter as SpaceDao
                        val preview = data.wallpaperItem
                        // A photo wallpaper decodes its file and a bundled one uses its resource. Any
                        // other wallpaper, or a preset while the fragment has no context, clears
                        // the image.
                        val drawableFront: Drawable? = if (preview is RemoteWallpaperItem) {
                            BitmapDrawable(t.getResources(), preview.image)
                        } else if (preview is LocalWallpaperItem) {
                            t.getContext()?.let { ContextCompat.getDrawable(it, preview.drawableRes) }
                        } else null
                        (layout.insertionAdapter as AppCompatImageView).setImageDrawable(drawableFront)
                        val content = layout.updateAdapter as CardGridBinding
                        val context = t.requireContext()
                        // The space's app icons are drawn into the card grid, with an empty
                        // completion callback.
                        t.appIconsRenderer.populate(content, data.apps, context, false) {}
                        content.rootView.setCardBackgroundColor(t.getFragmentColor(2131099738))
                        val front = layout.converters as PasswordInfoBinding
                        val requirePasswordTitle = front.titleView as AppCompatTextView
                        requirePasswordTitle.hide()
                        // One of two strings is shown, depending on whether the space requires a
                        // password. The title above it is hidden, and without a context the text
                        // becomes empty.
                        val requirePasswordId = if (data.isRequirePassword) 2132017468 else 2132017467
                        (front.valueView as AppCompatTextView).setText(t.getContext()?.getString(requirePasswordId) ?: "")
                        val spaceId = data.id
                        (card.insertionAdapter as AppCompatButton).setOnClickListener(SpacesClickListener(t, spaceId, 0))
                        (card.converters as AppCompatButton).setOnClickListener(SpacesClickListener(t, spaceId, 1))
                        // layout.insertionAdapter is the same image view that received the wallpaper
                        // drawable above, so the 30-pixel blur with CLAMP edges applies to the
                        // wallpaper preview. RenderEffect needs API level 31 or later.
                        val showcaseButton = layout.insertionAdapter as AppCompatImageView
                        // All four listeners carry the fragment, the same space id and a distinct
                        // index from 0 to 3. The two card buttons get 0 and 1, the preview image
                        // gets 2 and the grid card gets 3.
                        showcaseButton.setOnClickListener(SpacesClickListener(t, spaceId, 2))
                        content.rootView.setOnClickListener(SpacesClickListener(t, spaceId, 3))
                        showcaseButton.setRenderEffect(RenderEffect.createBlurEffect(30f, 30f, Shader.TileMode.CLAMP))
                    }
                    // DefaultMode sets the default menu text and hides the preview container.
                    // SpacesUnavailable below only logs a warning, and only with debug logging on.
                    HomeStates.DefaultMode -> {
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) Log.d(tag, "Change screen to default mode")
                        val binding = t.binding.value
                        binding.refreshText.setText(t.getString(2132017300))
                        val emptyLayout = binding.fragmentContainer
                        emptyLayout.hide()
                    }
                    HomeStates.SpacesUnavailable -> {
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) Log.w(tag, "Spaces not available")
                    }
                    is ApplicationMode -> {
                        // When application mode is on, the view model is asked to load a space.
                        // When it is off, the preview container is hidden and a different text is
                        // set.
                        val isApplicationMode = event.enabled
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) Log.d(tag, "Change screen to application mode state $isApplicationMode")
                        val binding = t.binding.value
                        if (isApplicationMode) {
                            val activity = t.activity
                            val id = if (activity != null && null != activity.intent) {
                                // The space id comes from the hosting activity's "id" long extra.
                                // -1 is the default and means no id, so a missing extra (or an
                                // explicit -1) loads the default space, while an id of 7 sends
                                // LoadSpace(7).
                                val extra = activity.intent.getLongExtra("id", -1L)
                                if (extra != -1L) extra else null
                            } else null
                            t.viewModel.onEvent(if (id != null) LoadSpace(id) else LoadDefaultSpace)
                        } else {
                            val emptyLayout = binding.fragmentContainer
                            emptyLayout.hide()
                            binding.refreshText.setText(t.getString(2132017608))
                        }
                    }
                    else -> {}
                }
                return
            }
            10 -> {
                // Wraps the emitted Boolean in ApplicationMode, the state type that branch 9
                // handles, and hands it to the ScreenEventSink target.
                val isActive = value as Boolean
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "Application state: $isActive")
                val newState = ApplicationMode(isActive)
                (t as ScreenEventSink).setState(newState)
                return
            }
            11 -> {
                // Timer activity: every state except Paused finishes the activity and removes its
                // task.
                val state = value as TimerState
                if (state !is TimerState.Paused) {
                    (t as TimerActivity).finishAndRemoveTask()
                }
                return
            }
            12 -> {
                // Wake-time dialog: finished and running toggle the OK button, NewTextTime updates
                // the shown time, and NewTimeWrapper delivers the chosen time and closes the
                // dialog.
                val state = value as TimePickerState
                t as WakeDialogFragment
                when (state) {
                    // finished: the typed time is zero, which the dialog refuses.
                    TimerPhaseState.finished -> {
                        val msg = t.getString(2132017329)
                        val activity = t.activity
                        // The toast needs an attached activity. When the dialog is detached, only
                        // the log and the button change happen.
                        if (activity != null) {
                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                        }
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) Log.w(tag, "Invalid time")
                        // The OK button stays disabled until a running state enables it again.
                        t.binding.setTimeOk.isEnabled = false
                    }
                    is NewTextTime -> {
                        val timeText = state.text
                        // The text must hold at least two colon-separated integers, or the
                        // indexing or toInt throws. For "5:7" the two fields are padded to 05 and
                        // 07, and each is followed by its hour or minute unit string.
                        val parts = timeText.split(":")
                        val hour = parts[0].toInt()
                        val minute = parts[1].toInt()
                        val hrStr = t.getContext()?.getResources()?.getString(2132017332)
                        val minStr = t.getContext()?.getResources()?.getString(2132017333)
                        val formatted = "%02d$hrStr %02d$minStr".format(hour, minute)
                        t.binding.timeText.text = formatted
                    }
                    is NewTimeWrapper -> {
                        val duration = state.time
                        // The time is flagged as user-chosen before it reaches the listener. With
                        // no listener set nothing is delivered, but the dialog still closes.
                        duration.isUserClicked = true
                        t.listener?.handleTimerUpdate(duration)
                        t.dismiss()
                    }
                    TimerPhaseState.running -> t.binding.setTimeOk.isEnabled = true
                    else -> {}
                }
                return
            }
            13 -> {
                // Wallpaper activity: error opens the image picker, a list result fills the
                // adapter, a preview result launches the preview, a set result returns to the
                // caller, and loading shows a toast.
                val event = value as WallpaperEvent
                t as WallpaperActivity
                when (event) {
                    WallpaperState.error -> {
                        t.pickImageLauncher.launch("image/*")
                    }
                    is WallpaperListResult -> {
                        val wallpapers = event.list
                        val binding = t.binding.value
                        // The adapter is attached to the list before its items are replaced and
                        // redrawn.
                        binding.wallpaperList.adapter = t.adapter.value
                        val adapter = t.adapter.value
                        val items = adapter.items
                        items.clear()
                        items.addAll(wallpapers)
                        adapter.notifyDataSetChanged()
                    }
                    is PreviewResult -> {
                        val imagePath = event.path
                        t.previewLauncher.launch(imagePath)
                    }
                    is SetWallpaperResult -> {
                        val selected = event.wallpaper
                        // The caller reads the chosen wallpaper from the "wallpaper_selected"
                        // extra. The activity finishes right after setting the result with code
                        // 12.
                        val intent = Intent().apply {
                            putExtra("wallpaper_selected", selected)
                        }
                        t.setResult(12, intent)
                        t.finish()
                    }
                    WallpaperState.loading -> {
                        Toast.makeText(t, 2132017262, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
                return
            }
            else -> {
                // Every branch value other than 0 to 13 lands here. The wallpaper preview activity
                // shows a loaded bitmap, returns a saved path, or closes with a toast on EMPTY and
                // ERROR.
                val event = value as PreviewUiState
                t as WallpaperPreviewActivity
                when (event) {
                    is ImageLoadedState -> {
                        val bitmap = event.bitmap
                        // The bitmap is shown first, and then the loading container is hidden.
                        t.binding.previewImage.setImageBitmap(bitmap)
                        val container = t.binding.containerLoad
                        container.hide()
                    }
                    is ImageSavedState -> {
                        val path = event.path
                        val intent = Intent().apply {
                            putExtra("new_image_path", path)
                        }
                        // The saved path is returned in the "new_image_path" extra with result
                        // code 1, and then the activity finishes.
                        t.setResult(1, intent)
                        t.finish()
                    }
                    // EMPTY and ERROR each hide the loading container, show a short toast with a
                    // different string, and finish without setting a result.
                    PreviewUiStates.EMPTY -> {
                        val container = t.binding.containerLoad
                        container.hide()
                        Toast.makeText(t, 2132017264, Toast.LENGTH_SHORT).show()
                        t.finish()
                    }
                    PreviewUiStates.ERROR -> {
                        val container = t.binding.containerLoad
                        container.hide()
                        Toast.makeText(t, 2132017263, Toast.LENGTH_SHORT).show()
                        t.finish()
                    }
                    PreviewUiStates.LOADING -> {
                        val container = t.binding.containerLoad
                        container.hide()
                        Toast.makeText(t, 2132017262, Toast.LENGTH_SHORT).show()
                        t.finish()
                    }
                    else -> {}
                }
                return
            }
        }
    }
}
