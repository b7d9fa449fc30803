/*
 * Writes Koin messages to Android's log at a severity chosen from the level's ordinal, and
 * compares this logger's level with another.
 */
package koin.logging

import android.util.Log
import enums.EnumOrdinals

class AndroidKoinLogger(private val level: Int, private val mode: Int) {
    fun log(level: Int, msg: String) {
        // Any nonzero mode drops every message.
        if (mode != 0) return
        when(EnumOrdinals.ordinal(level)) {
            0 -> Log.d("[Koin]", msg)
            1 -> Log.i("[Koin]", msg)
            2 -> Log.w("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }

    fun isAtLevel(lvl: Int): Boolean {
        if (this.level == 0) throw NullPointerException()
        if (lvl == 0) throw NullPointerException()
        // True when this level is at or below lvl, e.g. 2 against 3.
        return this.level - lvl <= 0
    }
}
