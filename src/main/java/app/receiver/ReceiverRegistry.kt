package app.receiver

/**
 * A Koin definition of app/di/definitions/ServiceDefinitions.kt, which needs the Android
 * application although the registry takes nothing; no caller in the tree uses its members.
 */
class ReceiverRegistry
