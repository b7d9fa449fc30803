/*
 * Data record that pairs a package, scope and name with a consolidate rule; id defaults to 0.
 */
package app.rendadex

data class MotoRendaDex(
    val id: Long = 0,
    val packageName: String,
    val scope: String,
    val name: String,
    val motoQSConsolidateRule: MotoQSConsolidateRule
)
