/*
 * Holds a CacheHolder and defines no behaviour of its own.
 */
package com.motorola.om.domain.usecase

import app.space.cache.CacheHolder

class GetSpaceOnboardingIsAlreadySeen(val cacheHolder: CacheHolder) {
}
