/*
 * Answers a content-provider query by matching the Uri against OmProvider's UriMatcher. Codes 1
 * and 2 return the rule store's cursor for the tile or footer scope. Code 3 builds a one-column,
 * one-row cursor holding the current space's allowed apps. Any other code, including no match, is
 * logged and returns null.
 */
package app.provider

import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.qs.OmProvider

class OmProviderQuery(private val uri: Uri, private val provider: OmProvider) {

    suspend fun run(): Cursor? {
        val uriMatcher: UriMatcher = OmProvider.uriMatcher
        val match = uriMatcher.match(uri)
        if (match == 1) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "QS_TILE_RULE, uri: $uri")
            }

            return provider.ruleStore.value
                .queryByScope("tile")
        } else if (match == 2) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "QS_FOOTER_RULE, uri: $uri")
            }

            return provider.ruleStore.value
                .queryByScope("footer")
        } else if (match != 3) {
            // Logged without the debug check, under a fixed tag instead of Logger.tag.
            Log.d("OmProvider", "Query url not supported: $uri")

            return null
        } else {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "URL_ALLOWED_APPS, uri: $uri")
            }

            // The cursor always gets exactly one row under the column allowedApps, so a reader can
            // always move to the first row.
            val matrixCursor = MatrixCursor(arrayOf<String?>("allowedApps"))
            val koinInstance = provider.appStore.value
            val getCurrentSpaceUseCase = provider.footerStore.value

            var message: Boolean

            // footerStore supplies the current space id, and appStore supplies the repository used
            // to look it up. A null result leads to the empty-string row.
            val currentSpace = koinInstance.repository.getSpaceById(
                getCurrentSpaceUseCase.invoke()
            )

            // Allowed apps are exposed only when a current space exists and its
            // isAppsAllowedToPostNotification is 1; otherwise the row holds an empty string.
            if (currentSpace != null
                && currentSpace.isAppsAllowedToPostNotification == 1
            ) {
                message = true
            } else {
                message = false
            }

            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "isAppsAllowedToPostNotification: " + message)
            }

            if (message) {
                matrixCursor.addRow(arrayOf<Any?>(currentSpace?.apps))
            } else {
                matrixCursor.addRow(arrayOf<Any?>(""))
            }

            return matrixCursor
        }
    }
}
