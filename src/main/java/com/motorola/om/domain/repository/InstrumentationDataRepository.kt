/*
 * Declares two mutable Long values, spaceInitialTime and totalActiveTime, for implementations to
 * hold.
 */
package com.motorola.om.domain.repository

interface InstrumentationDataRepository {
    var spaceInitialTime: Long
    var totalActiveTime: Long
}
