package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a SpaceListMapper as its only dependency; callers load the default space through repository.
 */
class GetDefaultPreloadedSpace(val repository: SpaceListMapper)
