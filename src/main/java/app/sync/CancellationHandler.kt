/*
 * Callback taking a Throwable that it ignores; it completes owner with waiter.waitValue, and any
 * nonzero mode first stores that value through Cell.updater.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class CancellationHandler(
    val owner: Cell,
    val waiter: Waiter,
    val mode: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(cause: Throwable): Unit {

        when (mode) {

            0 -> {
                owner.complete(waiter.waitValue)
            }

            else -> {
                Cell.updater.set(owner, waiter.waitValue)
                owner.complete(waiter.waitValue)
            }
        }


        return Unit

    }
}
