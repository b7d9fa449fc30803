/*
 * Hosts the edit-space screen. It sets the binding's constraint-layout root as the content view,
 * then passes the window and that root to applyEdgeToEdge, so the call gets a view that is already
 * attached.
 */
package com.motorola.om.presentation.ui.editspace

import app.launcher.ViewBindingFactory
import app.ui.binding.ConstraintBinding
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.log.Logger

class EditSpaceActivity : AppCompatActivity() {

    val binding: ConstraintBinding by lazy { ViewBindingFactory(this, 3).invoke() as ConstraintBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tag = Logger.tag
        // Skipped entirely unless debug logging is on.
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate")
        }

        val rootView = binding.rootLayout
        setContentView(rootView)

        applyEdgeToEdge(window, rootView)
    }
}
