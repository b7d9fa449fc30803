/*
 * Routes each emitted value by kind. Kinds 0 and 1 map a space list and pass the result
 * downstream. Kind 2 keeps the first value a predicate accepts and then stops the flow. Any other
 * kind emits START once a positive count arrives. The fields are untyped and cast in each branch,
 * so kind must match the objects passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.space2

import app.repository.SpaceListMapper
import com.motorola.database.model.SpaceEntity
import com.motorola.repository.model.Space
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class MappingCollector(
    val kind: Int,
    val downstream: Any?,
    val mapper: Any?
) : FlowCollector<Any?> {

    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(3, downstream, started)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (mapper as SpaceRepository).entityMapper.toSpaces(value as List<SpaceEntity>).let { space ->
                (downstream as FlowCollector<Any?>).emit(space)
            }
            1 -> (mapper as SpaceListMapper).toSpaces(value as List<Space>).let { space ->
                (downstream as FlowCollector<Any?>).emit(space)
            }
            // Keeps the first value the predicate accepts and stops the flow
            2 -> if ((downstream as suspend (Any?) -> Any?).invoke(value) as Boolean) {
                (mapper as Ref.ObjectRef<Any?>).element = value
                // Throwing with this collector as the owner stops the upstream right after the
                // match; the matched value stays in the ObjectRef.
                throw AbortFlowException(this)
            }
            else -> emitStartIfPositive((value as Number).toInt())
        }
    }

    /**
     * Emits [SharingCommand.START] once, the first time a positive value arrives.
     */
    suspend fun emitStartIfPositive(position: Int) {
        // For values 0, 0, 2, 5, START is emitted only on 2, because 2 sets the flag; zero and
        // negative values never set it.
        if (position > 0 && (mapper as Ref.BooleanRef).element.not()) {
            mapper.element = true
            (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
