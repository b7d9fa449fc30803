package app.list

import com.bumptech.glide.e_2

/**
 * Event with raw search text, passed unchanged to FilterAppsJob.
 */
data class SearchApp(
    val text: String,
) : e_2()
