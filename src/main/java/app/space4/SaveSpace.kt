package app.space4

import com.motorola.om.domain.model.Space
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the space through updateSpace without first checking that it exists.
 */
internal suspend fun CoroutineScope.saveSpace(viewModel: ScreenEventSink, space: Space) = with(viewModel) {
    // 直接更新空间
    this.updateSpace.update(space)
}
