package home

/**
 * DisplayMonitor's second constructor argument (app/di2/ServiceDefinitions.displayMonitorDef).
 * Nothing in the tree reads a member of it.
 */
class HomeDisplayConfig
