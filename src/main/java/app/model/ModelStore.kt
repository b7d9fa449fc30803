package app.model

/**
 * Handed to the create-space wizard's view model (its settingsStore), which keeps the space being
 * built in its own currentSpace and reads nothing from this store.
 */
class ModelStore
