/*
 * Room migration from schema version 1 to 2 for spaces_table. It first adds seven NOT NULL INTEGER
 * columns with defaults, so existing rows get valid values at once. It then reads predefined rules
 * from the injected RuleRepository and writes their settings into the space with id 1. The ALTER
 * statements must run before the UPDATEs, because the UPDATEs refer to the new columns. Any rule
 * that getRule returns as null is skipped, and that column keeps its default.
 */
package app.database2

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.repository.RuleRepository
import com.motorola.om.core.log.Logger
import com.motorola.repository.model.NotificationConfigType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpacesMigration : Migration(1, 2), KoinComponent {
  /**
   * Injected lazily through Koin, so the RuleRepository is resolved on its first use inside
   * migrate, not when the migration is built.
   */
  val repository by inject<RuleRepository>()

  override fun migrate(database: SupportSQLiteDatabase) {
    val tag = Logger.tag
    val isDebugEnabled = Logger.isDebugEnabled
    if (isDebugEnabled) {
      Log.d(tag, "migrate, startVersion=$startVersion, endVersion=$endVersion")
    }

    // Add columns to the "spaces" DB table
    val columnsTag = Logger.tag
    if (isDebugEnabled) {
      Log.d(columnsTag, "addNewColumns")
    }
    database.let {
      // Add the new columns
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'callsConfig' INTEGER DEFAULT 7 NOT NULL; ")
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'isRepeatCallerAllowed' INTEGER DEFAULT 1 NOT NULL; ")
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'messagesConfig' INTEGER DEFAULT 7 NOT NULL; ")
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'isShowBadgeAllowed' INTEGER DEFAULT 0 NOT NULL; ")
      // No rule is copied into isAppsAllowedToPostNotification below, so every row keeps the
      // default of 0 for this column.
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'isAppsAllowedToPostNotification' INTEGER DEFAULT 0 NOT NULL; ")
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'alarmsConfig' INTEGER DEFAULT 0 NOT NULL; ")
      it.execSQL("ALTER TABLE spaces_table ADD COLUMN 'calendarsConfig' INTEGER DEFAULT 0 NOT NULL; ")
    }

    // Copy the values of the predefined rules into the space with id 1
    val rulesTag = Logger.tag
    if (isDebugEnabled) {
      Log.d(rulesTag, "updatePredefinedSessionRules")
    }
    database.apply {
      // If the rule exists, update the space with its value
      repository.getRule(1)?.run {
        // The calls and messages columns receive the rule's raw configType index. The four flag
        // columns below receive only 1 or 0.
        execSQL("UPDATE spaces_table SET  'callsConfig' = ${configType.index} WHERE id = 1; ")
      }
      repository.getRule(6)?.run {
        // The value becomes 1 only when the rule's index equals RULE_ON's index. Any other config
        // type gives 0, for example an off state.
        val isOn = if (configType.index == NotificationConfigType.RULE_ON.index) 1 else 0
        execSQL("UPDATE spaces_table SET  'isRepeatCallerAllowed' = $isOn WHERE id = 1; ")
      }
      repository.getRule(2)?.run {
        execSQL("UPDATE spaces_table SET  'messagesConfig' = ${configType.index} WHERE id = 1; ")
      }
      repository.getRule(3)?.run {
        val isOn = if (configType.index == NotificationConfigType.RULE_ON.index) 1 else 0
        execSQL("UPDATE spaces_table SET  'isShowBadgeAllowed' = $isOn WHERE id = 1; ")
      }
      repository.getRule(4)?.run {
        val isOn = if (configType.index == NotificationConfigType.RULE_ON.index) 1 else 0
        // alarmsConfig is declared as a config column like callsConfig, but here it is written as
        // a 0/1 flag rather than as the index.
        execSQL("UPDATE spaces_table SET  'alarmsConfig' = $isOn WHERE id = 1; ")
      }
      repository.getRule(5)?.run {
        val isOn = if (configType.index == NotificationConfigType.RULE_ON.index) 1 else 0
        execSQL("UPDATE spaces_table SET  'calendarsConfig' = $isOn WHERE id = 1; ")
      }
    }
  }
}
