package app.wallpaper

/**
 * Base of the values held by WallpaperViewModel.stateFlow: the WallpaperState singletons,
 * WallpaperListResult, PreviewResult and SetWallpaperResult.
 */
abstract class WallpaperEvent
