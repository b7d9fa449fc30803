package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper

/**
 * Keeps a SpaceListMapper as its only dependency; callers follow the spaces through
 * repository.spaceStore.spacesFlow.
 */
class GetSpaces(val repository: SpaceListMapper)
