package com.motorola.om.domain.usecase

import app.space.cache.KeyHolder

/**
 * Keeps a KeyHolder as its only dependency.
 */
class ResetChronometerTimeRequested(val keyHolder: KeyHolder) {

}
