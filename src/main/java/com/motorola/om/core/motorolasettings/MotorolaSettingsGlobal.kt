/*
 * Exposes one integer constant, zero, as a static Java field.
 */
package com.motorola.om.core.motorolasettings

object MotorolaSettingsGlobal {
    @JvmField
    val Default: Int = 0
}
