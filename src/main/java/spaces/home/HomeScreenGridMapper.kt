package spaces.home

class HomeScreenGridMapper(val repository: SpaceRepositoryPort) {

    /**
     * Each stored grid becomes one domain grid in iteration order, with selected always false.
     * An empty data source gives an empty list.
     */
    fun toDomainGrids(): ArrayList<com.motorola.om.domain.model.HomeScreenGrid> {
        val iterable = repository.dataSource.getHomeScreenGrids()
        val list = ArrayList<com.motorola.om.domain.model.HomeScreenGrid>()
        val iterator = iterable.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            val nameResId = data.nameResId
            val iconResId = data.iconResId
            val imageResId = data.imageResId
            val columns = data.value
            val domainRows = com.motorola.om.domain.model.HomeScreenGrid(
                nameResId = nameResId,
                iconResId = iconResId,
                imageResId = imageResId,
                value = columns,
                selected = false,
            )
            list.add(domainRows)
        }
        return list
    }
}
