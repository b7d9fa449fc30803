/*
 * Home screen state carrying one loaded space preview.
 */
package app.space4

import space.SpacePreview

data class SpacePreviewState(val spacePreview: SpacePreview) : HomeScreenState()
