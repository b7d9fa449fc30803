package com.motorola.om.presentation.ui.interruptions

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ToolbarBinding
import com.google.android.material.appbar.MaterialToolbar
import com.motorola.om.R

/**
 * Hosts the interruptions (Do Not Disturb) screens of one space, extra "id", in the navigation
 * graph of its edit_pages_container. The screens share one view model and store every change
 * at once; the interruptions screen sets result 13.
 */
class EditInterruptionsActivity : AppCompatActivity() {

    val binding: ToolbarBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_interruptions, null, false)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        ToolbarBinding(view as ConstraintLayout, toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The toolbar's up arrow acts as Back, so the shown screen's own back handling runs.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Reached only when no screen handles Back itself.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }
}
