package spaceitems

/**
 * One home-screen grid choice of the wizard; value is the grid name such as "3_by_2".
 */
data class HomeScreenGridItem(
    val title: Int,
    val iconId: Int,
    val value: String,
    var selected: Boolean,
)
