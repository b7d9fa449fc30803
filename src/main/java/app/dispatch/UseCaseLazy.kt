package app.dispatch

import app.space.db.RuleRepository
import app.space.list.ListService
import app.space3.ReflectedProperty
import com.motorola.om.domain.usecase.GetSpacesByAllowedApp
import com.motorola.om.domain.usecase.UpdateSpace
import spaces.home.SpaceLocalSource

class UseCaseLazy(
    private val koinHolder: o4.a_2,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // The root scope is looked up again on every invoke; the cast throws ClassCastException if
        // the held value is another type.
        val rootScope = (koinHolder
            .b().g as x4.a_2).b

        // Indices 0 to 6 select a type; any other index, negative included, resolves UpdateSpace.
        when (index) {
            0 -> return rootScope
                .a(null, SpaceInfoReader::class, null)

            1 -> return rootScope
                .a(null, ClockWidgetController::class, null)

            2 -> return rootScope
                .a(null, RuleRepository::class, null)

            3 -> return rootScope
                .a(null, SpaceLocalSource::class, null)

            4 -> return rootScope
                .a(null, ListService::class, null)

            5 -> return rootScope
                .a(null, ReflectedProperty::class, null)

            6 -> return rootScope
                .a(null, GetSpacesByAllowedApp::class, null)

            else -> return rootScope
                .a(null, UpdateSpace::class, null)
        }
    }
}
