package com.motorola.om.domain.usecase

import app.space.cache.KeyHolder

/**
 * Keeps a private KeyHolder as its only dependency.
 */
class ResetChronometerTimeRequested(private val keyHolder: KeyHolder) {

}
