package app.list

/**
 * The HelperItems bound in Koin, in getAll order.
 */
class HelperList(val items: List<HelperItem>)
