package com.motorola.om.domain.model

import java.io.Serializable

/**
 * Abstract rather than sealed, since its subclasses (wallpaper.MyPhotos, wallpaper.Predefined)
 * live in another package; all are Serializable.
 */
abstract class Wallpaper : Serializable
