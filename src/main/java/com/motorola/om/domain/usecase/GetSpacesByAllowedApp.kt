package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a SpaceListMapper as its only dependency; callers query it directly.
 */
class GetSpacesByAllowedApp(val spaceListMapper: SpaceListMapper)
