package spaces.home

import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.domain.state.SpacesSupportState

/**
 * Tells which kind of spaces this device supports.
 */
class SpaceLocalSource(private val featureProvider: UnpluggedUsesFeatureProvider) {
    /**
     * Local ("occupy") spaces are supported where the device declares the com.motorola.om
     * system feature.
     */
    fun fetchSupportState(): SpacesSupportState =
        if (featureProvider.hasUnpluggedUsesFeature()) SpacesSupportState.ONLY_OCCUPY
        else SpacesSupportState.NOT_SUPPORTED
}
