/*
 * Prefixes a message with "(raw) ".
 */
package app.rawtypes

object RawPrefixer : Function1<String, String> {
    override fun invoke(message: String): String {
        return "(raw) " + message
    }
}
