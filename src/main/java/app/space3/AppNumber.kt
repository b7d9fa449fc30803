package app.space3

import com.bumptech.glide.d_2

/**
 * Data class: equality and hashCode depend on text only.
 */
data class AppNumber(val text: String): d_2()
