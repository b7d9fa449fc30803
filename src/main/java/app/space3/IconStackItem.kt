package app.space3

/**
 * Base of the items IconStackLoader.loadIcons returns: AppDrawable and AppNumber.
 */
abstract class IconStackItem
