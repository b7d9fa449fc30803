package app.model

/**
 * The "select all" row; checked only while every app is checked.
 */
class AllAppsOption : AppOptionSpace()
