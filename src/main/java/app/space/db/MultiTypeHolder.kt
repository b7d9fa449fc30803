package app.space.db

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import callback.AuthErrorCallback
import app.repository.SpaceListMapper
import app.space2.MappingCollector
import com.motorola.database.OmDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * Each instance plays a single role chosen by kind, and what primaryValue and secondaryValue hold
 * depends on that role. A method written for another role fails on its first cast.
 * The roles copied from library classes (image engine, Gson allocator, ...) are kept out of the
 * build in MultiTypeHolderLibraryRoles.kt.
 */
class MultiTypeHolder : ViewBinding,
    kotlinx.coroutines.flow.Flow<Any?> {

    // Selects which of the combined behaviours this instance provides.
    val kind: Int
    val primaryValue: Any?
    var secondaryValue: Any?

    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?) {
        this.kind = kind
        this.primaryValue = primaryValue
        this.secondaryValue = secondaryValue
    }

    /**
     * Kind 13 keeps the callback together with a concurrent map that starts empty.
     */
    constructor(component: AuthErrorCallback) {
        this.kind = 13
        this.primaryValue = component
        this.secondaryValue = ConcurrentHashMap<Any?, Any?>()
    }

    constructor(value: Any?) {
        this.kind = 10
        this.primaryValue = value
        // Kind 10 records the thread that built it next to the value.
        this.secondaryValue = Thread.currentThread()
    }

    constructor(context: Context) {
        this.kind = 20
        this.primaryValue = context
        this.secondaryValue = "image_manager_disk_cache"
    }

    constructor(database: OmDatabase) {
        this.kind = 0
        this.primaryValue = database
        this.secondaryValue = SpaceEntityInsert(database)
        SpaceStatement(database, 0)
        SpaceStatement(database, 1)
    }

    /**
     * Kind 7 maps values through SpaceListMapper. Every other kind wraps the collector with the
     * SubscriptionAction.
     * That role (kotlinx.coroutines' private SubscribedSharedFlow) is kept in
     * MultiTypeHolderLibraryRoles.kt; here other kinds collect nothing.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (this.kind) {
            7 -> {
                val listener = MappingCollector(
                    1,
                    collector,
                    this.secondaryValue as SpaceListMapper
                )
                (this.primaryValue as kotlinx.coroutines.flow.Flow<Any?>).collect(listener)
            }
        }
    }

    override fun getRoot(): View {
        return primaryValue as ConstraintLayout
    }
}
