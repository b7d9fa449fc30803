package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a private SpaceListMapper as its only dependency.
 */
class GetSpace(private val spaceListMapper: SpaceListMapper)
