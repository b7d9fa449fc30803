package model

/** Represents a String instance used as a key, such as a scope id. */
class StringKey(val value: String) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is StringKey && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
