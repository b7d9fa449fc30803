package com.motorola.om.presentation.ui.draweroptions

import concurrency.CoroutineUtils
import concurrency.DispatcherProvider
import com.motorola.om.core.extensions.applyToolbarInsets
import app.launcher.ViewBindingFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.about.AboutClickListener
import drawer.AboutCoroutine

class AboutActivity : AppCompatActivity() {

    val binding by lazy(ViewBindingFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.apply {
            applyToolbarInsets(this)
            // The index picks the action in the shared listener: 0 for navigation, 1 for the
            // button below.
            setNavigationOnClickListener(AboutClickListener(this@AboutActivity, 0))
        }

        // The coroutine runs in a scope on the background dispatcher, not in the activity's
        // lifecycle scope.
        CoroutineUtils.launchJob(
            CoroutineUtils.scopeOf(DispatcherProvider.background),
            block = AboutCoroutine(this@AboutActivity, null)
        )

        binding.button.setOnClickListener(AboutClickListener(this@AboutActivity, 1))
    }
}
