/*
 * Saves the given space by handing it to UpdateSpace.update together with the view model's
 * updateSpace.
 */
package app.space4

import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.UpdateSpace
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveSpace(viewModel: ScreenEventSink, space: Space) = with(viewModel) {
    // 直接更新空间
    UpdateSpace.update(this.updateSpace, space)
}
