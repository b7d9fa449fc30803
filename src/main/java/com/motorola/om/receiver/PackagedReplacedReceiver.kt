package com.motorola.om.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bumptech.glide.e_2
import com.motorola.om.core.log.Logger
import decoding.DecoderWrapper
import provider.ImageLoaderProvider

class PackagedReplacedReceiver : BroadcastReceiver(), ImageLoaderProvider {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The system sends this only to the app that was just updated.
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Log.i(Logger.tag, "Package Replaced")
            }
        }
    }

    /**
     * This getter calls e_2.k() on every access; nothing is cached here.
     */
    override val registry: DecoderWrapper
        get() = e_2.k()
}
