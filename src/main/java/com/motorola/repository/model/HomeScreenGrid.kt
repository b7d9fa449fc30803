/*
 * Groups resource ids for a grid option's name, icon and image with its string value.
 */
package com.motorola.repository.model

data class HomeScreenGrid(
    val nameResId: Int,
    val iconResId: Int,
    val imageResId: Int,
    val value: String
)
