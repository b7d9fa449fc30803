package com.motorola.om.domain.model

/**
 * A permission the permissions screen asks for. PermissionChecker dispatches on the ordinal, so the
 * order is DND, LAUNCHER, NOTIFICATION.
 */
enum class PermissionType {
    DND,
    LAUNCHER,
    NOTIFICATION
}
