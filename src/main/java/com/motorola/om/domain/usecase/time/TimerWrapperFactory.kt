/*
 * Builds TimerWrapper values that split a duration into whole hours and leftover minutes.
 * fromMinutes converts to milliseconds and hands off to fromMillis, and a zero or negative input
 * in either method yields a wrapper whose fields are all zero.
 */
package com.motorola.om.domain.usecase.time

import com.motorola.om.domain.model.time.TimerWrapper
import java.util.concurrent.TimeUnit

object TimerWrapperFactory {
    @JvmStatic
    fun fromMinutes(minutes: Int): TimerWrapper =
        if (minutes > 0) {
            fromMillis(
                TimeUnit.MINUTES.toMillis(minutes.toLong()),
            )
        } else {
            fromMillis(0L)
        }

    @JvmStatic
    fun fromMillis(millis: Long): TimerWrapper =
        if (millis > 0) {
            val hours =
                TimeUnit.MILLISECONDS
                    .toHours(millis)
                    .toInt()
            // Minutes come from what is left after whole hours are removed: 5400000 ms gives hours
            // 1, minutes 30 and totalMinutes 90. Seconds under a minute are dropped from these
            // fields but stay in millis.
            val minutes =
                TimeUnit.MILLISECONDS
                    .toMinutes(millis - hours * 60L * 60 * 1000)
                    .toInt()
            TimerWrapper(
                minutes = minutes,
                hours = hours,
                totalMinutes = (hours * 60 + minutes),
                millis = millis,
            )
        } else {
            TimerWrapper(
                minutes =
                    TimeUnit.MILLISECONDS
                        .toMinutes(0)
                        .toInt(),
                hours =
                    TimeUnit.MILLISECONDS
                        .toHours(0)
                        .toInt(),
                totalMinutes =
                    TimeUnit.MINUTES
                        .toMinutes(0)
                        .toInt(),
                millis = 0L,
            )
        }
}
