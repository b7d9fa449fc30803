package app.space4

class RefreshSpacesAction(val repository: ScreenEventSink) {

      /**
       * Suspends until the refresh call returns, always passing true.
       */
      suspend fun execute() {
        repository.spacesAppStateRepository.refresh(true)
    }

}
