package com.motorola.om.host

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.motorola.om.AppStartTest
import com.motorola.commandcenter.weather.WeatherDataProvider
import com.motorola.launcher3.settings.MotoSpaceSettingsProvider
import java.io.File
import java.time.Duration

/**
 * The start command (start.sh, see README "Start"): the manifest's application is created, then the intent
 * read from target/start-args.txt (or the MAIN/LAUNCHER activity) is started as `am start|startservice|broadcast`
 * would, and what follows is printed; screens go to target/screens. Left out of the test run (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = [AppStartTest.MountedStorage::class, AppStartTest.SpacesFeature::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = File("target/screens")

    @Test
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> println("!! uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        val args = File("target/start-args.txt").takeIf { it.exists() }?.readLines().orEmpty().toMutableList()
        val command = if (args.firstOrNull() in listOf("start", "startservice", "broadcast")) args.removeAt(0) else "start"
        val intent = if (args.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no MAIN/LAUNCHER activity") else parse(args)
        println("== ${app.javaClass.name} created; $command $intent ${intent.extras ?: ""}")
        // the other apps of the device whose providers the app calls (their stand-ins are in stubs/)
        Robolectric.setupContentProvider(MotoSpaceSettingsProvider::class.java, "com.motorola.launcher3.settings")
        Robolectric.setupContentProvider(WeatherDataProvider::class.java, "com.motorola.commandcenter.weather")
        // the device's lid is open (the router and the onboarding leave at lid state 0, closed)
        android.provider.Settings.Global.putInt(app.contentResolver, "lid_state", 1)
        // the app is a privileged app of the device: the system grants it its signature permissions
        shadowOf(app).grantPermissions("android.permission.MANAGE_USERS", "android.permission.WRITE_SECURE_SETTINGS",
            "com.motorola.permission.WRITE_SECURE_SETTINGS")
        screens.deleteRecursively()
        try {
            idle()
            when (command) { "start" -> startActivity(intent); "startservice" -> startService(intent); else -> broadcast(intent) }
        } catch (e: Throwable) {
            e.stackTrace = e.stackTrace.takeWhile { !it.className.startsWith(javaClass.name) }.toTypedArray()
            println("!! the app crashed: $e (stack trace below)")
            throw e
        }
        printOutcome()
    }

    private fun parse(args: List<String>): Intent {
        val intent = Intent()
        var i = 0
        fun next() = args.getOrNull(++i) ?: error("a value is missing after ${args[i - 1]}")
        while (i < args.size) {
            when (val arg = args[i]) {
                "-a" -> intent.action = next()
                "-c" -> intent.addCategory(next())
                "-d" -> intent.data = Uri.parse(next())
                "-n" -> intent.component = next().let { ComponentName.unflattenFromString(if ('/' in it) it else "${app.packageName}/$it") }
                "--es" -> intent.putExtra(next(), next())
                "--ez" -> intent.putExtra(next(), next().toBooleanStrict())
                "--ei" -> intent.putExtra(next(), next().toInt())
                "--el" -> intent.putExtra(next(), next().toLong())
                else -> error("unknown argument $arg")
            }
            i++
        }
        return intent
    }

    /** Launches the activity, then follows the activities it starts (at most 10), as the system would. */
    private fun startActivity(first: Intent) {
        var intent: Intent? = first
        var previous: ActivityController<out Activity>? = null
        for (step in 1..10) {
            val next = intent ?: break
            val name = next.component?.className
                ?: app.packageManager.resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name
            if (name == null) {
                println("-> $next: no activity of this app handles it")
                break
            }
            val top = previous?.takeUnless { it.get().isDestroyed }?.pause()
            val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), next).create()
            if (controller.get().isFinishing) controller.destroy() else controller.start().postCreate(null).resume().visible().topActivityResumed(true)
            top?.stop()?.apply { if (get().isFinishing) destroy() }
            idle()
            show(step, controller.get())
            previous = controller
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun show(step: Int, activity: Activity) {
        val state = if (activity.isFinishing) "finished" else "shown"
        println("== [$step] ${activity.javaClass.name} ($state)")
        val decor = activity.window.peekDecorView()?.takeIf { it.width > 0 && !activity.isFinishing } ?: return
        printTexts(decor, "$step-${activity.javaClass.simpleName}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && activity in generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext } }?.window?.decorView
            ?.let { println("   dialog:"); printTexts(it, "$step-${activity.javaClass.simpleName}-dialog") }
    }

    /** Prints the texts of the visible views and saves a PNG of the window. */
    private fun printTexts(root: View, screen: String) {
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) {
                val text = view.text?.takeIf { it.isNotBlank() } ?: view.hint?.let { "($it)" }
                if (text != null) println("   " + if (view is Button) "[$text]" else text)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "$screen.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screen: $file")
    }

    private fun startService(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo?.name
            ?: error("no service of this app handles $intent")
        val controller = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
        idle()
        println("== service $name started")
        shadowOf(controller.get()).lastForegroundNotification?.let { println("   in the foreground: ${describe(it)}") }
    }

    /** Delivers to the manifest's receivers that match, as the system does: a new instance, the application context. */
    private fun broadcast(intent: Intent) {
        val names = intent.component?.let { listOf(it.className) }
            ?: app.packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }
        if (names.isEmpty()) println("-> no receiver of this app handles it")
        for (name in names) {
            println("== receiver $name")
            (Class.forName(name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
            idle()
        }
    }

    private fun printOutcome() {
        idle()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach { println("   notification: ${describe(it)}") }
        if (ShadowToast.shownToastCount() > 0) println("   toast (latest of ${ShadowToast.shownToastCount()}): ${ShadowToast.getTextOfLatestToast()}")
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("   started activity (not followed): $it") }
        generateSequence { shadowOf(app).nextStartedService }.forEach { println("   started service: $it") }
        shadowOf(app).broadcastIntents.forEach { println("   sent broadcast: $it") }
    }

    private fun describe(n: Notification) =
        "${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)} (channel ${n.channelId})"

    /** Runs the main looper for 2 seconds of its clock, giving background threads time to post back. */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }
}
