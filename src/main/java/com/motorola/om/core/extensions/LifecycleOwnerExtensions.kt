package com.motorola.om.core.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AppCompatActivity.launchInLifecycleScope(
    block: suspend CoroutineScope.() -> Unit,
) {
    // The job belongs to the activity's lifecycleScope and is cancelled when the activity is
    // destroyed. block runs each time the activity is started and is cancelled when it stops.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

fun Fragment.launchInLifecycleScope(
    block: suspend CoroutineScope.() -> Unit,
) {
    // This uses the fragment's own lifecycleScope, not its view's, so the job lives until the
    // fragment is destroyed. block runs each time the fragment is started.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
