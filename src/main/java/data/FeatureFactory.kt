package data

import android.content.Context

/**
 * Built by app/di2/ServiceDefinitions (a new one per lookup) from the application context and a
 * [SpaceRepository]. No member of it is read in the tree.
 */
class FeatureFactory(
    val context: Context,
    val repository: SpaceRepository,
)
