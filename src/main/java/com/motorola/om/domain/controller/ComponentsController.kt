/*
 * Declares five parameterless lifecycle operations for an implementer to control components.
 */
package com.motorola.om.domain.controller

interface ComponentsController {
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun release()
}
