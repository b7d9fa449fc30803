/*
 * Drives MoliBotActivity's loading UI from WebView callbacks. When a page finishes loading, the
 * web view is made visible and the progress bar is hidden through activity.binding. Load errors
 * and HTTP errors are only logged after the superclass handling runs, and neither changes any
 * view.
 */
package app.about

import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import extensions.gone
import extensions.visible
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.draweroptions.MoliBotActivity

class MoliBotWebViewClient(private val activity: MoliBotActivity) : WebViewClient() {
    /**
     * The WebView can call this more than once for one load, for example on redirects, and each
     * call repeats the same show and hide.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logString("onPageFinished: ", url, tag)
        }
        val value = activity.binding
        value.webView.visible()
        value.progressBar.gone()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // This logs the error object's string form and nothing else, so a failed load does not by
        // itself touch the views.
        Log.e(Logger.tag, "Error on webView: $error")
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Log.e(Logger.tag, "Error on webView: $errorResponse")
    }
}
