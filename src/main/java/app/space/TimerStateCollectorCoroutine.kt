/*
 * Collects the screen time controller's stateJob flow into a kind 0 SpaceStartedCollector. run
 * suspends while that collection lasts.
 */
package app.space

class TimerStateCollectorCoroutine {

    val owner: SpaceManagerState

    constructor(owner: SpaceManagerState) {
        this.owner = owner
    }

    suspend fun run() {
        val flow = owner.screenTimeController.stateJob
        val collector = SpaceStartedCollector(owner, 0)
        flow.collect(collector)
    }
}
