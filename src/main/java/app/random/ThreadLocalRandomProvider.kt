/*
 * Reads random from randomHolder on each access instead of storing one instance.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    private val randomHolder = RandomThreadLocal(0)

    override val random: Random
        get() = randomHolder.get()
}
