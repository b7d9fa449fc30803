/*
 * Per-session record that holds a random identifier and collections of Koin instance factories.
 * register files each factory under a key built from its bean definition's primary type, qualifier
 * and scope qualifier. addListener collects single-instance factories. Equality and hashing depend
 * on the session id alone.
 */
package session

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class SessionState(public val isEnabled: Boolean) {
    public val sessionId: String
    public val listeners: HashSet<SingleInstanceFactory<*>>
    public final val mappings: HashMap<String, InstanceFactory<*>>
    public final val pendingKeys: HashSet<Any?>
    public final val history: ArrayList<Any?>
    init {
        // A fresh random UUID for each instance, so two separately created sessions practically
        // never compare equal.
        sessionId = UUID.randomUUID().toString()
        listeners = HashSet<SingleInstanceFactory<*>>()
        mappings = HashMap<String, InstanceFactory<*>>()
        pendingKeys = HashSet<Any?>()
        history = ArrayList<Any?>()
    }
    public final fun register(registration: InstanceFactory<*>) {
        // A second factory with the same type, qualifier and scope qualifier replaces the first,
        // because HashMap.put overwrites the existing entry.
        mappings.put(indexKey(registration.beanDefinition.primaryType, registration.beanDefinition.qualifier, registration.beanDefinition.scopeQualifier), registration)
    }
    public final fun addListener(listener: SingleInstanceFactory<*>) {
        listeners.add(listener)
    }
    public open override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null) {
            // The class must match exactly, so a subclass instance never equals a SessionState.
            // isEnabled and the collections play no part in the comparison.
            if (SessionState::class.java == other.javaClass) {
                if (sessionId != (other as SessionState).sessionId) {
                    return false
                }
                return true
            }
        }
        return false
    }
    public override fun hashCode(): Int {
        return sessionId.hashCode()
    }
}
