/*
 * Room row for table qs_rule. An id of 0 lets Room generate one on insert, and packageName is
 * stored in column package_name.
 */
package com.motorola.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "qs_rule")
data class RendaDexEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "package_name")
    val packageName: String,

    val scope: String,
    val name: String,
    val rules: Long
) {
    companion object
}
