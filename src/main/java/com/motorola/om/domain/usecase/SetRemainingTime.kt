package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder

/**
 * Keeps a private SpaceStateHolder as its only dependency.
 */
class SetRemainingTime(private val spaceStateHolder: SpaceStateHolder)
