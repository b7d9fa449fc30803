/*
 * Timer states; the Paused state carries the remaining time as a Long.
 */
package com.motorola.om.manager.controller.model

interface TimerState {
    data class Paused(val remainingTime: Long) : TimerState
}
