package scope

import core.Scope
import decoding.DecoderWrapper
import model.StringKey
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/** Holds the scope ids and the root [Scope].*/
class ScopeRegistry(_koin: DecoderWrapper) {

    /** Ids of the scopes. */
    val scopeIds = HashSet<StringKey>()

    /** The root scope. */
    val rootScope: Scope

    init {
        val map = ConcurrentHashMap<String, Scope>()
        rootScope = Scope(ROOT, _koin)
        scopeIds.add(ROOT)
        map[ROOT.value] = rootScope
    }

    companion object {

        /** The root scope id. */
        val ROOT = StringKey("_root_")
    }
}
