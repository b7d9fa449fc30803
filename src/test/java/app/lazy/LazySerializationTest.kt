/*
 * Checks with a serialization round trip that three lazy types keep their value when written
 * before it was read. Each is read back expecting the initializer's result.
 */
package app.lazy

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test

/** A lazy value not read yet is written as its value, as a read one is. */
class LazySerializationTest {

    /**
     * Writes the object with Java serialization into memory and reads a new instance back; use
     * closes the output stream, which flushes it before the bytes are taken.
     */
    private fun copy(lazy: Serializable): Any {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(lazy) } }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject()
    }

    @Test
    fun aLazyValueNotReadYetIsWrittenAsItsValue() {
        assertEquals("space", (copy(Lazy2 { "space" }) as kotlin.Lazy<*>).value)
        assertEquals("space", (copy(UnsafeLazy { "space" }) as kotlin.Lazy<*>).value)
        // SynchronizedLazy gets its initializer as a property set after construction, and the copy
        // is cast to SynchronizedLazy itself, not kotlin.Lazy.
        assertEquals("space", (copy(SynchronizedLazy().apply { initializer = { "space" } }) as SynchronizedLazy).value)
    }
}
