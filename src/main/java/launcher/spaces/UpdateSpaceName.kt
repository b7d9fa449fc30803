package launcher.spaces

import com.bumptech.glide.d_2

/**
 * Sets the name; a blank name emits NameRequired, any other NameAccepted.
 */
data class UpdateSpaceName(val name: String) : d_2()
