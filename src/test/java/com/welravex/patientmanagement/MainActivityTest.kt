/*
 * Tests MainActivity in Robolectric: the start load with JavaScript on, the drawer filled from the
 * sidebar script's result and kept when that result is null, and what a tap on each kind of row
 * does. JUnit makes a new instance for each test, so each test gets a freshly set-up activity from
 * the field initializers.
 */
package com.welravex.patientmanagement

import android.webkit.WebView
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat.START
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val webView = activity.findViewById<WebView>(R.id.webView)
    private val list = activity.findViewById<ExpandableListView>(R.id.expandableListView)
    private val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)

    @Test
    fun loadsStartAddressWithJavaScript() {
        assertEquals("http://localhost:8000/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun finishedPageFillsDrawerAndNullKeepsIt() {
        finishPage(webView, STUB_SIDEBAR_JSON)
        val adapter = list.expandableListAdapter
        // getGroup hands back the model itself, so the rows can be compared as data.
        val rows = (0 until adapter.groupCount).map { adapter.getGroup(it) as MenuItemModel }
        assertEquals(listOf("HEADER", "ITEM", "SUBMENU", "ITEM"), rows.map { it.type.name })
        // The expected value leaves type and sub-items to MenuItemModel's constructor defaults, so
        // this also pins those defaults to what the script gives for a plain entry.
        assertEquals(MenuItemModel("Dashboard", "http://localhost:8000/?dashboard", "fa fa-home"), rows[1])
        assertEquals(SubItemModel("Add Patient", "http://localhost:8000/?add-patient"), rows[2].subItems[1])

        finishPage(webView, "null")
        // assertSame checks that a "null" result keeps the very same adapter, which an equality
        // check would not.
        assertSame(adapter, list.expandableListAdapter)
    }

    @Test
    fun tapsLoadAndCloseDrawerExpandSubmenuAndIgnoreHeader() {
        finishPage(webView, STUB_SIDEBAR_JSON)
        // The drawer is opened without animation before each tap, so a tap that closes it shows up
        // as a change.
        val tap = { flatPosition: Int ->
            drawer.openDrawer(START, false)
            list.performItemClick(null, flatPosition, 0)
            // Robolectric draws no frames, so the drawer's slide is settled here
            ShadowLooper.idleMainLooper(1, SECONDS)
            drawer.computeScroll()
            ShadowLooper.idleMainLooper()
        }
        // The header tap loads nothing new, so the last load is still the start address, and the
        // drawer stays open.
        tap(0)
        assertEquals("http://localhost:8000/", shadowOf(webView).lastLoadedUrl)
        assertTrue(drawer.isDrawerOpen(START) && !list.isGroupExpanded(0))
        tap(1)
        assertEquals("http://localhost:8000/?dashboard", shadowOf(webView).lastLoadedUrl)
        assertFalse(drawer.isDrawerOpen(START))
        // Tapping Patients expands it, which moves its children to flat positions 3 and 4, so
        // tap(3) is All Patients.
        tap(2)
        assertTrue(list.isGroupExpanded(2))
        tap(3)
        assertEquals("http://localhost:8000/?patients", shadowOf(webView).lastLoadedUrl)
        assertFalse(drawer.isDrawerOpen(START))
    }
}
