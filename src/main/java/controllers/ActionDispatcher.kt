package controllers

/**
 * Held by EditSpaceFragment; no member of it is called.
 */
class ActionDispatcher
