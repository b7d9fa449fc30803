/*
 * Shows an open-source license asset as styled HTML in a WebView under a toolbar. onCreate binds
 * the layout, applies edge-to-edge and toolbar insets and routes toolbar navigation to the back
 * dispatcher. It then passes the text from readLicenseText to showLicenseHtml. An IOException
 * while reading is logged and shown in a toast instead of the page.
 */
package com.motorola.om.presentation.ui.license

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import app.interruptions.ViewBindingFactory
import app.ui.binding.ToolbarWebBinding
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class OpenSourceLicenseActivity : AppCompatActivity() {
    companion object {
        /**
         * Passed as the toast duration; 0 equals Toast.LENGTH_SHORT.
         */
        const val NONE = 0
    }

    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewBindingFactory(this, 2)() as ToolbarWebBinding
    }

    /**
     * 1. Setup UI & callbacks
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyEdgeToEdge(window, binding.root)

        applyToolbarInsets(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Only IOException is caught; any other exception from reading or loading propagates out
        // of onCreate.
        try {
            showLicenseHtml(readLicenseText())
        } catch (e: IOException) {
            Log.e(Logger.tag, "loadLicense, unable to load license, Error=$e")
            Toast.makeText(
                this,
                String.format(getString(R.string.toast_load_license_fail), e.message),
                NONE
            ).show()
        }
    }

    /**
     * 2. Show OSS license html in the WebView with the license colors and padding
     */
    fun showLicenseHtml(htmlString: String) {
        // Masking drops the alpha byte so "%06X" gives six digits, e.g. 0xFF336699 becomes
        // #336699.
        val textColorRGB =
            String.format(Locale.getDefault(), "#%06X", getColor(R.color.license_text_color).and(0x00FFFFFF))
        val bgColorRGB =
            String.format(Locale.getDefault(), "#%06X", getColor(R.color.license_bg_color).and(0x00FFFFFF))
        // Converts pixels to dp for the CSS value, e.g. 48px at density 3.0 gives 16.0, written as
        // "16.0px".
        val paddingDps =
            resources.getDimension(R.dimen.license_padding) / resources.displayMetrics.density

        val htmlWithColor = "<HTML><head><style  type=\"text/css\">" +
                "body{  color: $textColorRGB;  padding-left: ${paddingDps}px;  " +
                "padding-right: ${paddingDps}px;  background-color: $bgColorRGB;" +
                "}\n</style></head>$htmlString</HTML>"
        // The asset text is inserted right after </head>, so it is treated as the page body.
        binding.privacyPolicyWebView.loadDataWithBaseURL(
            "",
            htmlWithColor,
            "text/html; charset=UTF-8",
            null,
            "license"
        )
    }

    /**
     * 3. Read the license text
     */
    fun readLicenseText(): String {
        val builder = StringBuilder()
        InputStreamReader(assets.open(getString(R.string.utils_open_source_license_file))).use { reader ->
            val bufferedReader = BufferedReader(reader)
            // readLine strips line endings, so '\n' is appended to every line, including a last
            // line that had none.
            while (true) {
                val line = bufferedReader.readLine() ?: break
                builder.append(line)
                builder.append('\n')
            }
        }
        return builder.toString()
    }
}
