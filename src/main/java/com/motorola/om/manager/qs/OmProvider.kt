/*
 * Serves quick-settings and allowed-app data through a content provider that only supports reads.
 * Each query goes to OmProviderQuery, built from the uri and this provider. The calling thread
 * blocks until that query finishes on Dispatchers.Default. Inserts, deletes and updates change
 * nothing and return null or zero. The companion maps the three supported paths under one
 * authority to integer codes.
 */
package com.motorola.om.manager.qs

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import app.provider.OmProviderQuery
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.qs.GetRendaDex

class OmProvider : ContentProvider() {

    /**
     * Returns true without loading anything. The use cases below are resolved lazily on first
     * access.
     */
    override fun onCreate(): Boolean = true

    override fun getType(uri: Uri): String? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? =
        runBlocking(Dispatchers.Default) { OmProviderQuery(uri, this@OmProvider).run() }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Null values return early with no log. Any other insert is only logged, so no row is ever
        // created.
        if (values == null)
            return null
        Log.d("OmProvider", "Insert url not supported: $uri")
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    /**
     * Each use case is fetched from Koin once, on first read, under a lock. Internal visibility
     * lets other classes in this module reach them.
     */
    internal val ruleStore: Lazy<GetRendaDex> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetRendaDex>() }
    internal val footerStore: Lazy<GetCurrentSpace> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetCurrentSpace>() }
    internal val appStore: Lazy<GetSpace> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetSpace>() }

    companion object {
        private const val AUTHORITY = "com.motorola.om.provider"
        private const val QS_TILE_RULE = "qs_tile_rule"
        private const val QS_FOOTER_RULE = "qs_footer_rule"
        private const val APP_SETTINGS = "allowed_apps"

        private val QS_TILE_RULE_URI: Uri =
            Uri.parse("${ContentResolver.SCHEME_CONTENT}://$AUTHORITY").run {
                Uri.withAppendedPath(this, QS_TILE_RULE)
            }

        private val QS_FOOTER_RULE_URI: Uri =
            Uri.parse("${ContentResolver.SCHEME_CONTENT}://$AUTHORITY").run {
                Uri.withAppendedPath(this, QS_FOOTER_RULE)
            }

        internal val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        private const val QS_TILE_RULE_CODE = 1
        private const val QS_FOOTER_RULE_CODE = 2
        private const val APP_SETTINGS_CODE = 3

        /**
         * Runs once when the companion is initialized, so all three paths are registered before
         * any match.
         */
        init {
            uriMatcher.apply {
                addURI(AUTHORITY, QS_TILE_RULE, QS_TILE_RULE_CODE)
                addURI(AUTHORITY, QS_FOOTER_RULE, QS_FOOTER_RULE_CODE)
                addURI(AUTHORITY, APP_SETTINGS, APP_SETTINGS_CODE)
            }
        }
    }
}
