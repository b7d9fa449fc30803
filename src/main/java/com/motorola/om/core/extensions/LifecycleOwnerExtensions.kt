package com.motorola.om.core.extensions

import R0.ActivityLifecycleJob
import R0.FragmentLifecycleJob
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AppCompatActivity.launchInLifecycleScope(
    block: suspend CoroutineScope.() -> Unit,
) {
    // The job belongs to the activity's lifecycleScope and is cancelled when the activity is
    // destroyed.
    lifecycleScope.launch(
        block = ActivityLifecycleJob(this, block, null) as suspend CoroutineScope.() -> Unit
    )
}

fun Fragment.launchInLifecycleScope(
    block: suspend CoroutineScope.() -> Unit,
) {
    // This uses the fragment's own lifecycleScope, not its view's, so the job lives until the
    // fragment is destroyed.
    lifecycleScope.launch(
        block = FragmentLifecycleJob(this, block, null) as suspend CoroutineScope.() -> Unit
    )
}
