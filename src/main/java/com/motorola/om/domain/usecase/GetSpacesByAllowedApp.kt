package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a private SpaceListMapper as its only dependency.
 */
class GetSpacesByAllowedApp(private val spaceListMapper: SpaceListMapper)
