/*
 * Shows a battery level as locale-formatted percentage text with an icon on the start side.
 * setInfo sets the text, then picks the charging icon for either charging status and the plain one
 * otherwise, passes the level to the drawable and redraws.
 */
package com.motorola.om.presentation.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.motorola.om.R
import com.motorola.om.manager.battery.BatteryInfo
import com.motorola.om.manager.battery.BatteryStatus
import java.text.NumberFormat
import java.util.Locale

class BatteryView(context: Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs, 0) {

    fun setInfo(batteryInfo: BatteryInfo) {
        val format = NumberFormat.getPercentInstance(Locale.getDefault())
        // The level is scaled to a fraction because the percent formatter multiplies by 100: level
        // 57 gives 0.57, shown as "57%" in an English locale.
        this.text = format.format((batteryInfo.level/100f))
        setIconText(batteryInfo)
        invalidate()
    }

    private fun setIconText(batteryInfo: BatteryInfo) {
        var resId = R.drawable.ic_battery_baseline_24

        if(batteryInfo.status == BatteryStatus.CHARGING || batteryInfo.status == BatteryStatus.CHARGING_BY_MOD) {
            resId = R.drawable.ic_battery_charging_24px
        }

        val drawable = ContextCompat.getDrawable(getContext(), resId)
        // A null drawable skips the level, and the start icon is then cleared.
        drawable?.level = batteryInfo.level

        this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
