/*
 * Acts as a factory function that resolves one dependency from Koin's root scope, chosen by the
 * index given at construction. Each invoke looks the type up again. Indexes 0 to 6 map to fixed
 * types, and every other index, negative ones included, yields UpdateSpace.
 */
package app.dispatch

import app.repository.RuleRepository
import app.list.ListService
import app.home.SystemPropertyReader
import com.motorola.om.domain.usecase.GetSpacesByAllowedApp
import com.motorola.om.domain.usecase.UpdateSpace
import spaces.home.SpaceLocalSource

class UseCaseLazy(
    private val koinHolder: org.koin.core.component.KoinComponent,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // The registry is cast to ScopeRegistry to reach its root scope, and get is called with no
        // qualifier and no parameters.
        val rootScope = (koinHolder
            .getKoin().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope

        when (index) {
            0 -> return rootScope
                .get(SpaceInfoReader::class, null, null)

            1 -> return rootScope
                .get(ClockWidgetController::class, null, null)

            2 -> return rootScope
                .get(RuleRepository::class, null, null)

            3 -> return rootScope
                .get(SpaceLocalSource::class, null, null)

            4 -> return rootScope
                .get(ListService::class, null, null)

            5 -> return rootScope
                .get(SystemPropertyReader::class, null, null)

            6 -> return rootScope
                .get(GetSpacesByAllowedApp::class, null, null)

            else -> return rootScope
                .get(UpdateSpace::class, null, null)
        }
    }
}
