/*
 * Single-method callback, usable as a lambda, that receives a lid state integer.
 */
package com.motorola.om.core.lid

fun interface LidChangeListener {
    fun onLidStateChanged(lidState: Int)
}
