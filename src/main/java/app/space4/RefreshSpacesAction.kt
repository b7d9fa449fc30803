package app.space4

class RefreshSpacesAction(val repository: ScreenEventSink) {

      /**
       * Suspends until the enabled state is stored and emitted, always passing true.
       */
      suspend fun execute() {
        repository.spacesAppStateRepository.setApplicationEnabled(true)
    }

}
