/*
 * Wraps the receiving Context in an AppCompat AlertDialog.Builder for building dialogs.
 */
package app.sidesheet.check

import android.content.Context
import androidx.appcompat.app.AlertDialog

fun Context.createAlertDialogBuilder(): AlertDialog.Builder =
    AlertDialog.Builder(this)
