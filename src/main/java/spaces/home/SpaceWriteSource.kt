package spaces.home

import app.repository.SpaceListMapper
import com.motorola.om.domain.repository.SpacesAppStateRepository

/**
 * Handed to the spaces page's view model (ScreenEventSink.writeSource); no member of it is called
 * in the tree.
 */
class SpaceWriteSource(val repository: SpaceListMapper, val spacesAppStateRepository: SpacesAppStateRepository)
