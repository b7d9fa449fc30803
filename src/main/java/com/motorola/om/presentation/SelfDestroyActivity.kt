/*
 * Activity that does nothing on creation and finishes itself as soon as it resumes; both steps are
 * final, so subclasses can't change them.
 */
package com.motorola.om.presentation

import android.app.Activity
import android.os.Bundle

open class SelfDestroyActivity : Activity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onResume() {
        super.onResume()
        finish()
    }
}
