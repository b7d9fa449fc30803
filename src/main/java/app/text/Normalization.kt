package app.text

/**
 * Text normalisation shared by the sort comparators.
 */
object Normalization {
    /** Combining marks that NFD splits off accented letters; removing them sorts "é" as "e". */
    val marksRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
}
