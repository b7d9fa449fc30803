package launcher.spaces

import com.bumptech.glide.d_2
import spaceitems.HomeScreenGridItem

/**
 * Action whose grid item is passed to addGridItem in viewModelScope.
 */
data class NewHomeScreenGrid(val item: HomeScreenGridItem) : d_2()
