package app.content

import androidx.lifecycle.ViewModel

/**
 * Activity view model resolved by ViewModelInitializer index 6. No code in the tree reads any
 * member of it.
 */
class ContentViewModel : ViewModel()
