/*
 * Checks in Robolectric how DrawerMenuAdapter builds group and child rows, reading each row as
 * text through shownRow. The adapter holds four groups: a header, two plain entries with no icon
 * class, and a submenu with one child.
 */
package com.welravex.patientmanagement

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DrawerMenuAdapterTest {

    private val adapter = DrawerMenuAdapter(RuntimeEnvironment.getApplication(), listOf(
        MenuItemModel("Main", type = MenuType.HEADER),
        MenuItemModel("Patient Schedule"),
        MenuItemModel("Records", iconClass = "fa-file", type = MenuType.SUBMENU, subItems = listOf(SubItemModel("All", "u"))),
        MenuItemModel("Help")
    ))

    @Test
    fun rowsAreStyledForTheirOwnTypeWhenRecycled() {
        // The header's row is passed back in as the recycled view for the submenu and then for the
        // header again. The expected strings show that each reuse restyles the row: the header
        // shows only its title, and the submenu shows icon, title and an arrow that turns from ▼
        // to ▲ when expanded.
        val row = adapter.getGroupView(0, false, null, null)
        assertEquals("ic_menu_agenda Records ▼", shownRow(adapter.getGroupView(2, false, row, null)))
        assertEquals("Main", shownRow(adapter.getGroupView(0, false, row, null)))
        assertEquals("ic_menu_agenda Records ▲", shownRow(adapter.getGroupView(2, true, null, null)))
        assertEquals("All", shownRow(adapter.getChildView(2, 0, true, null, null)))
    }

    @Test
    fun iconIsFirstMatchingKeywordOfClassOrTitleElseInfo() {
        // Neither entry has an icon class. "Patient Schedule" is expected to get the myplaces
        // icon, while "Help" gets the info_details icon.
        assertEquals("ic_menu_myplaces Patient Schedule", shownRow(adapter.getGroupView(1, false, null, null)))
        assertEquals("ic_menu_info_details Help", shownRow(adapter.getGroupView(3, false, null, null)))
    }
}
