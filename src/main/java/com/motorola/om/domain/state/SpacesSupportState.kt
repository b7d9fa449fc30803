package com.motorola.om.domain.state

/**
 * Which kind of spaces the device supports. Only ONLY_OCCUPY turns on the local features and the
 * onboarding pages.
 */
enum class SpacesSupportState {
    NOT_SUPPORTED,
    ONLY_OCCUPY,
    APP_INSTALLED_SPACE_EXISTS,
    APP_INSTALLED_SPACE_ISSUE
}
