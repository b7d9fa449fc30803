package com.motorola.om.core.extensions

import R0.ActivityLifecycleJob
import R0.FragmentLifecycleJob
import U3.CoroutineUtils
import X2.AuthErrorCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

fun AppCompatActivity.launchInLifecycleScope(
    block: AuthErrorCallback,
) {
    // The job belongs to the activity's lifecycleScope and is cancelled when the activity is
    // destroyed.
    CoroutineUtils.launch(
        lifecycleScope,
        null,
        null,
        ActivityLifecycleJob(this, block, null),
        3
    )
}

fun Fragment.launchInLifecycleScope(
    block: AuthErrorCallback,
) {
    // This uses the fragment's own lifecycleScope, not its view's, so the job lives until the
    // fragment is destroyed.
    CoroutineUtils.launch(
        lifecycleScope, null, null, FragmentLifecycleJob(this, block, null), 3
    )
}
