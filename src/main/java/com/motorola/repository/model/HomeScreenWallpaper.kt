/*
 * Pairs a wallpaper's string value with a name resource and an optional resource id.
 */
package com.motorola.repository.model

data class HomeScreenWallpaper(
    val resId: Int?,
    val nameRes: Int,
    val value: String
)
