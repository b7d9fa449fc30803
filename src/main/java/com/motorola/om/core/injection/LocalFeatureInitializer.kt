package com.motorola.om.core.injection

/**
 * Interface implemented by features that require an [initialize] call.
 */
interface LocalFeatureInitializer {

    fun initialize()

}
