/*
 * Loads the page named by the launching intent's "moly_url" extra into a WebView whose events go
 * to MoliBotWebViewClient. JavaScript, script-opened windows and DOM storage are enabled before
 * loading. With no extra, nothing loads.
 */
package com.motorola.om.presentation.ui.draweroptions

import app.ui.binding.WebProgressBinding
import app.sidesheet.check.FunctionsKt.logString
import app.launcher.ViewBindingFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.about.MoliBotWebViewClient
import com.motorola.om.core.log.Logger

class MoliBotActivity : AppCompatActivity() {

    val binding: WebProgressBinding by lazy { ViewBindingFactory(this, 2)() as WebProgressBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        binding.webView.apply {
            webViewClient = MoliBotWebViewClient(this@MoliBotActivity)

            // Set before loadUrl so the first page already runs with them.
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true

            val url = intent.extras?.getString("moly_url")
            val tag = Logger.tag
            // The url is logged, even when null, but only with debug logging on.
            if (Logger.isDebugEnabled) {
                logString("Will load ", url, tag)
            }
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        }
    }
}
