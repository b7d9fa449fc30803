/*
 * Requests and abandons permanent media audio focus using one AudioFocusRequest that is built once
 * for each controller. Both calls pass that same request object, which is how AudioManager matches
 * an abandon to the request before it. No focus-change listener is set and the request result is
 * ignored, so a loss or denial of focus is not seen here.
 */
package com.motorola.om.manager.controller

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.util.Log
import com.motorola.om.core.log.Logger

class AudioFocusController(application: Application) {
    private val context: Context = application

    private val focusRequest =
        AudioFocusRequest
            .Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            ).build()

    fun abandonFocus() {
        Log.i(Logger.tag, "Abandoning focus.")
        val audioManager = context.getSystemService(AudioManager::class.java)
        audioManager!!.abandonAudioFocusRequest(focusRequest)
    }

    fun requestFocus() {
        Log.i(Logger.tag, "Requesting focus.")
        val audioManager = context.getSystemService(AudioManager::class.java)
        audioManager!!.requestAudioFocus(focusRequest)
    }
}
