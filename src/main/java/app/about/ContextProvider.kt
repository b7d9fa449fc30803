package app.about

import android.content.Context

/**
 * Hands the application context to the dashboard's view model (HomeViewModel.contextProvider).
 */
class ContextProvider(val context: Context)
