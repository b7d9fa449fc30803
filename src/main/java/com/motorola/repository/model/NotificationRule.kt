/*
 * Ties a rule id and string key to one notification configuration type.
 */
package com.motorola.repository.model

data class NotificationRule(val id: Long, val key: String, val configType: NotificationConfigType)
