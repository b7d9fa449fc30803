package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a private SpaceListMapper as its only dependency.
 */
class GetDefaultPreloadedSpace(private val spaceListMapper: SpaceListMapper)
