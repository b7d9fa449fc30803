package com.motorola.om.domain.model.time

/**
 * Carries one timer as hours and minutes, plus totals in minutes and milliseconds.
 */
data class TimerWrapper(
    val minutes: Int,
    val hours: Int,
    val timerInMinutes: Int,
    val timerInMillis: Long,
    var isCustom: Boolean = false
)
