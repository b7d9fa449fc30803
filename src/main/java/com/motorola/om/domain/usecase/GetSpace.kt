package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a SpaceListMapper as its only dependency; callers load a space through
 * repository.getSpaceById.
 */
class GetSpace(val repository: SpaceListMapper)
