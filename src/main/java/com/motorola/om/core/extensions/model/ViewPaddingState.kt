/*
 * Immutable holder of a view's six padding values, absolute and relative.
 */
package com.motorola.om.core.extensions.model

data class ViewPaddingState(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val start: Int,
    val end: Int
)
