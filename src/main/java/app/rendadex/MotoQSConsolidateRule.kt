package app.rendadex

/**
 * The rules of a qs_rule row, the `rules` INTEGER column as it is stored.
 */
data class MotoQSConsolidateRule(val rules: Long)
