package com.motorola.om.manager.statusbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.motorola.om.core.log.Logger
import java.lang.reflect.InvocationTargetException

/**
 * Gives access to StatusBarManager#setDeepImmersiveMode(boolean), which is called through Java reflection.
 */
@SuppressLint("WrongConstant")
object MotoStatusBarManager {

    /**
     * Calls StatusBarManager#setDeepImmersiveMode(boolean) on the status bar service.
     *
     * @param context Context used to get the status bar manager object.
     * @param shouldDisable Pass true to go to deep immersive mode, or false to leave it.
     */
    fun setDeepImmersiveMode(context : Context, shouldDisable : Boolean) {
        try {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "should go to immersive mode: $shouldDisable")
            }
            // `!!` throws NullPointerException when no service object is returned. That exception
            // is not among the ones caught, so it reaches the caller.
            val statusBarManager = context.getSystemService("statusbar")!!
            // getDeclaredMethod only finds a method declared on the runtime class itself that
            // takes a primitive boolean. Any other signature ends in NoSuchMethodException, which
            // is only logged.
            statusBarManager.javaClass
                .getDeclaredMethod("setDeepImmersiveMode", Boolean::class.javaPrimitiveType)
                .invoke(statusBarManager, shouldDisable)
        } catch (e: IllegalAccessException) {
            // Failures are logged and swallowed, so the caller gets no sign that the mode did not
            // change.
            Log.e(Logger.tag, "IllegalAccessException; setDeepImmersiveMode failed: $e")
        } catch (e: InvocationTargetException) {
            Log.e(Logger.tag, "InvocationTargetException; setDeepImmersiveMode failed: $e")
        } catch (e: NoSuchMethodException) {
            Log.e(Logger.tag, "NoSuchMethodException; setDeepImmersiveMode method not found: $e")
        }
    }
}
