/*
 * Gives each notification setting an integer index separate from its ordinal, so RULE_ON has
 * ordinal 5 but index 1.
 */
package com.motorola.repository.model

enum class NotificationConfigType(val index: Int) {
    PEOPLE_TYPE_ANYONE(5),
    PEOPLE_TYPE_CONTACTS(6),
    PEOPLE_TYPE_NONE(7),
    PEOPLE_TYPE_STARRED(8),
    PEOPLE_TYPE_UNSET(9),
    RULE_ON(1),
    RULE_OFF(0)
}
