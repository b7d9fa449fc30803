package com.motorola.om.domain.model

import java.io.Serializable

/**
 * Sealed, so every subclass is in this package and module, and all are Serializable.
 */
sealed class Wallpaper : Serializable
