package com.motorola.om.presentation.ui.home.spaces.permissions

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.launcher.ViewBindingFactory
import app.lifecycle.ViewModelInitializer
import app.onboard.ViewClickListener
import app.ui.binding.PermissionsBinding
import com.motorola.om.R
import permissions.NavigationClickListener
import permissions.PermissionRequestLambda
import permissions.PermissionResultCallback
import permissions.PermissionsAdapter
import permissions.PermissionsData
import permissions.PermissionsViewModel

/**
 * Lists the permissions a space needs before it starts (notifications, Do Not Disturb access and,
 * while another launcher is the default, the home app). Started for a result by the dashboard;
 * Continue, enabled once every permission is allowed, returns RESULT_OK.
 */
class PermissionsActivity : AppCompatActivity() {

    val binding: PermissionsBinding by lazy { ViewBindingFactory(this, 20)() as PermissionsBinding }

    val viewModel: PermissionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, 9)() as PermissionsViewModel
    }

    var permissionsAdapter: PermissionsAdapter? = null

    // Set just before the notification permission request, read when its answer arrives.
    var selectedTime: Long = 0L

    // Kind 0 of the callback reads an ActivityResult, kind 1 the Boolean of the runtime request.
    @Suppress("UNCHECKED_CAST")
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    @Suppress("UNCHECKED_CAST")
    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 1) as ActivityResultCallback<Boolean>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))

        // Row taps go to the kind 0 lambda, which requests the tapped permission.
        val adapter = PermissionsAdapter(PermissionRequestLambda(this, 0))
        permissionsAdapter = adapter
        binding.permissionList.layoutManager = LinearLayoutManager(this)
        binding.permissionList.adapter = adapter

        binding.continueButton.isEnabled = false
        binding.continueButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // The kind 1 lambda shows each new list and enables Continue once everything is allowed.
        val listLambda = PermissionRequestLambda(this, 1)
        viewModel.permissionsLiveData.observe(this, Observer<List<PermissionsData>> { listLambda(it) })
    }

    override fun onResume() {
        super.onResume()
        // Grants change in the system's screens, so the rows are read again on every return.
        viewModel.refreshPermissions()
    }

    /**
     * Explains why notifications are needed; its positive button opens this app's details page in
     * the system settings (ViewClickListener kind 9), which also dismisses the dialog.
     */
    fun showMissingPermissionsDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.perm_missing_dialog_title)
            .setMessage(R.string.perm_missing_dialog_message)
            .setPositiveButton(R.string.perm_missing_dialog_settings, null)
            .setNegativeButton(R.string.perm_missing_dialog_cancel, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ViewClickListener(9, this, dialog))
    }
}
