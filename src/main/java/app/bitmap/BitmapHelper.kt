package app.bitmap

/**
 * Handed to EditSpaceViewModel by its Koin definition (a factory in app/di/modules/AppModule.kt);
 * the view model calls none of its members.
 */
class BitmapHelper
