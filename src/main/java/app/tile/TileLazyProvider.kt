/*
 * Backs the tile service's lazy values and startup hook, chosen by kind. Kind 0 returns whether
 * the unplugged-uses feature is present. Kind 1 starts the space loader in the service scope and
 * redraws the tile at once. Any other kind resolves an UnpluggedUsesFeatureProvider through
 * DependencyProvider(service, 9).
 */
package app.tile

import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.presentation.tile.OmTileService
import kotlinx.coroutines.launch

/** Lazy initializers and startup action of [OmTileService], selected by [kind]. */
class TileLazyProvider(
    private val service: OmTileService,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // The else branch creates a new SYNCHRONIZED lazy and reads it at once on every call, so
        // no value is cached inside this class.
        return when (kind) {
            0 -> service.unpluggedUsesFeatureProvider.hasUnpluggedUsesFeature()
            1 -> {
                service.scope.launch {
                    LoadTileServiceSpacesCoroutine(service)()
                }
                // The redraw happens before the loader's first emission, so the tile shows
                // whatever spaces the service already holds; kind 1 then returns Unit.
                service.updateTile()
                Unit
            }
            else -> lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                DependencyProvider(service, 9)
            ).value as UnpluggedUsesFeatureProvider
        }
    }
}
