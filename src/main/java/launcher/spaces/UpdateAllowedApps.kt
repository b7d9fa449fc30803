package launcher.spaces

import com.bumptech.glide.d_2

/**
 * Replaces the space's app list; an empty list emits Done.
 */
data class UpdateAllowedApps(val apps: List<String>) : d_2()
