package functions

import app.util.collections.EmptyList
import callback.Producer

object EmptyProvider : Producer {
    override fun invoke(): Any {
        return EmptyList
    }
}
