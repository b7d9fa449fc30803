package appsync

/**
 * Target of FlowDispatcher kind 2: every list the collected flow emits is written through [dao].
 */
class AppListSync(val dao: Dao) {

    /** Store that takes a whole emitted list in one insert. */
    interface Dao {
        fun insert(list: List<*>)
    }
}
