package com.motorola.om

import A2.LazyInitializer
import B3.StorageCallback
import C.DecoderWrapper
import C3.StartDeclaration
import app.features.StartupLaunchJob
import U3.CoroutineUtils
import U3.DispatcherProvider
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import com.motorola.om.core.log.Logger
import com.motorola.om.core.util.StorageUtil
import e3.AlreadyStartedException
import n4.ContainerApplication
import o4.ImageLoaderProvider
import app.service.ContainerRegistry

class MotoOmApplication : Application(), ImageLoaderProvider, Configuration.Provider {

    /**
     * The initializer runs at most once, even if several threads read the value first at the same
     * time.
     */
    val lazyDependencies = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 4))

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i(Logger.TAG, "attachBaseContext 1.0.48")
        val declaration = StartDeclaration(this, 10)
        // Starts the global container; a second start is rejected.
        synchronized(ContainerRegistry) {
            val application = ContainerApplication()
            if (ContainerRegistry.current != null) {
                throw AlreadyStartedException("A Koin Application has already been started")
            }
            // The container is published before the declaration runs and before eager instances
            // are built. Checking and assigning under one lock means two concurrent starts can't
            // both pass.
            ContainerRegistry.current = application.container
            declaration.invoke(application)
            application.instantiateEager()
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(Logger.TAG, "Starting MotoOm version 1.0.48")
        // The storage callback is delivered through the main thread's executor.
        StorageUtil.waitForVolumeMounted(this, mainExecutor, StorageCallback(this, 20))
        // Startup work runs in a background-dispatcher scope, so onCreate does not wait for it.
        CoroutineUtils.launch(
            CoroutineUtils.scopeOf(DispatcherProvider.background),
            null,
            null,
            StartupLaunchJob(this, null),
            3
        )
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    override fun onLowMemory() {
        super.onLowMemory()
        val tag = Logger.TAG
        if (Logger.debugEnabled) {
            Log.d(tag, "onLowMemory")
        }
    }

    override fun getDependencyGraph(): DecoderWrapper = com.bumptech.glide.e_2.k()
}
