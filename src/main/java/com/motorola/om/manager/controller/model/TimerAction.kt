/*
 * Lists the commands a timer accepts: Start and AddTime carry a Long time, the other five carry
 * nothing.
 */
package com.motorola.om.manager.controller.model

interface TimerAction {
    data class Start(val time: Long) : TimerAction
    data class AddTime(val time: Long) : TimerAction
    object Pause : TimerAction
    object PauseAndAddTime : TimerAction
    object NoTimeLimit : TimerAction
    object Resume : TimerAction
    object CancelAddTime : TimerAction
}
