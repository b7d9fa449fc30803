package config

/**
 * Switches of features that a build may leave out. The space chooser of the Quick Settings tile
 * is part of this build.
 */
class FeatureFlags {
    fun enableOmTile(): Boolean = true
}
