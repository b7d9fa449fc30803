/*
 * Holds a temperature reading, a Celsius flag and an icon value.
 */
package com.motorola.om.core.model

data class Weather(
    val temperature: Int,
    val isCelsius: Boolean,
    val icon: Int
)
