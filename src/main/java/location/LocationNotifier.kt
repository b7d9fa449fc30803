package location

/**
 * Handed out by app/di2/ServiceDefinitions, which creates the notification channel
 * LocationNotificationChannel before returning it. No member of it is read in the tree.
 */
class LocationNotifier
