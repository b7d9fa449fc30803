package com.motorola.om.domain.model.time

/**
 * Carries one timer as hours and minutes, plus totals in minutes and milliseconds.
 * isUserClicked marks a time the user typed in the custom time dialog.
 */
data class TimerWrapper(
    val minutes: Int,
    val hours: Int,
    val totalMinutes: Int,
    val millis: Long,
    var isUserClicked: Boolean = false
)
