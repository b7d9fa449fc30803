/*
 * Describes a home screen grid option: resource ids for its name, icon and image, plus its value
 * and selection state.
 */
package com.motorola.om.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class HomeScreenGrid(
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int,
    @DrawableRes val imageResId: Int,
    val value: String,
    val selected: Boolean
) : Serializable
