/*
 * Shows an about screen where the toolbar's navigation icon and one button share
 * AboutClickListener, told apart by index. onCreate sets the content view, then starts
 * AboutCoroutine on an IO scope owned by this activity. onDestroy cancels that scope before
 * calling super.
 */
package com.motorola.om.presentation.ui.draweroptions

import com.motorola.om.core.extensions.applyToolbarInsets
import app.launcher.ViewBindingFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.about.AboutClickListener
import app.ui.binding.AboutBinding
import drawer.AboutCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AboutActivity : AppCompatActivity() {

    val binding: AboutBinding by lazy { ViewBindingFactory(this, 1)() as AboutBinding }

    /**
     * One scope per activity instance, so a recreated activity gets a fresh one.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First read of binding, which creates it through ViewBindingFactory.
        setContentView(binding.root)

        binding.toolbar.apply {
            applyToolbarInsets(this)
            setNavigationOnClickListener(AboutClickListener(this@AboutActivity, 0))
        }

        // The coroutine runs in a scope on the background dispatcher, not in the activity's
        // lifecycle scope; the scope is cancelled when the activity is destroyed.
        backgroundScope.launch(
            block = AboutCoroutine(this@AboutActivity)
        )

        binding.button.setOnClickListener(AboutClickListener(this@AboutActivity, 1))
    }

    override fun onDestroy() {
        backgroundScope.cancel()
        super.onDestroy()
    }
}
