package app.space

class StopSpaceTask(private val manager: SpaceManager) {
    /**
     * Uses the same stop path as the unwanted-behavior check.
     */
    suspend fun run() {
        manager.setSpaceStopped.execute()
    }
}
