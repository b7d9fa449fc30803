package com.motorola.om

import app.dispatch.UseCaseLazy
import app.dispatch2.DispatchFunction
import app.features.StartupLaunchJob
import app.ui.factory.ViewFactoryFunction
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import com.motorola.om.core.log.Logger
import com.motorola.om.core.util.StorageUtil
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MotoOmApplication : Application(), KoinComponent, Configuration.Provider {

    /**
     * The initializer runs at most once, even if several threads read the value first at the same
     * time.
     */
    @JvmField
    val lazyDependencies = lazy(LazyThreadSafetyMode.SYNCHRONIZED, UseCaseLazy(this, 4))

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i(Logger.tag, "attachBaseContext 1.0.48")
        val declaration = DispatchFunction(this, 10)
        // Starts the global container; a second start is rejected with "A Koin Application has
        // already been started". Under GlobalContext's lock the container is published before the
        // declaration runs and before eager instances are built, so two concurrent starts can't
        // both pass.
        @Suppress("UNCHECKED_CAST")
        GlobalContext.startKoin(declaration as KoinApplication.() -> Unit)
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(Logger.tag, "Starting MotoOm version 1.0.48")
        // The storage callback is delivered through the main thread's executor.
        StorageUtil.waitForVolumeMounted(this, mainExecutor, ViewFactoryFunction(this, 20) as () -> Unit)
        // Startup work runs in a background-dispatcher scope, so onCreate does not wait for it.
        CoroutineScope(Dispatchers.IO).launch(
            block = StartupLaunchJob(this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    override fun onLowMemory() {
        super.onLowMemory()
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onLowMemory")
        }
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
