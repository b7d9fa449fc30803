package com.motorola.om.manager.qs

import com.motorola.om.saveSpace
import android.net.Uri
import com.motorola.om.testSpace
import app.database.DatabaseHolder
import app.repository.SpaceStateHolder
import com.motorola.om.AppStartTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The system's queries: the rules of each scope, and the running space's apps only while one runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class OmProviderTest {

    @After
    fun tearDown() = GlobalContext.stopKoin()

    private fun query(path: String): List<List<String?>> =
        RuntimeEnvironment.getApplication().contentResolver
            .query(Uri.parse("content://com.motorola.om.provider/$path"), null, null, null, null)!!.use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }

    @Test
    fun rulesByScopeAndTheRunningSpacesApps() = runBlocking {
        val koin = GlobalContext.get()
        val apps = listOf("x.mail", "x.maps")
        withContext(Dispatchers.IO) {
            // Nothing in the app writes qs_rule: the system's rows are put in first.
            val db = koin.get<DatabaseHolder>().database.openHelper.writableDatabase
            listOf("tile", "footer", "tile").forEachIndexed { i, scope ->
                db.execSQL("INSERT INTO qs_rule (package_name, scope, name, rules) VALUES (?, ?, ?, ?)", arrayOf<Any>("p$i", scope, "n$i", i))
            }
        }
        val id = saveSpace(testSpace("Work", apps, 45, isAppsAllowedToPostNotification = 1))
        assertEquals(listOf(listOf("1", "p0", "tile", "n0", "0"), listOf("3", "p2", "tile", "n2", "2")), query("qs_tile_rule"))
        assertEquals(listOf(listOf("2", "p1", "footer", "n1", "1")), query("qs_footer_rule"))
        assertEquals(listOf(listOf("")), query("allowed_apps"))

        koin.get<SpaceStateHolder>().flow.sharedPreferences.edit().putLong("current_space", id).commit()
        assertEquals(listOf(listOf(apps.toString())), query("allowed_apps"))
    }
}
