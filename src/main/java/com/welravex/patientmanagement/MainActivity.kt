/*
 * Shows the app's pages in a WebView and builds the navigation drawer from each loaded page's own
 * sidebar. When a page finishes loading, SIDEBAR_SCRIPT reads the sidebar into JSON. parseMenu
 * turns that JSON into models, which go into a new DrawerMenuAdapter. The group and child click
 * listeners find rows in menuItems by position, so menuItems must always be the list the current
 * adapter was built from. Taps on links go to openUrl, which loads the address and closes the
 * drawer.
 */
package com.welravex.patientmanagement

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.json.JSONArray

class MainActivity : AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var webView: WebView
    /**
     * Replaced as a whole on each parsed page and read by both click listeners. No adapter is set
     * before the first page reports a sidebar, so the list has no rows to tap until then.
     */
    private var menuItems: List<MenuItemModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawerLayout)
        webView = findViewById(R.id.webView)
        val expandableListView = findViewById<ExpandableListView>(R.id.expandableListView)

        webView.settings.javaScriptEnabled = true
        // Links stay in the WebView; a page with no sidebar leaves the menu as it was
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // evaluateJavascript hands back the script's result JSON-encoded, so the script's
                // null arrives as the four-character string "null", not as a Kotlin null.
                view.evaluateJavascript(SIDEBAR_SCRIPT) { json ->
                    if (json != null && json != "null") {
                        // menuItems is assigned before the adapter is set, so listener positions
                        // match the new rows. A result that is not a JSON array makes the
                        // JSONArray constructor throw inside this callback.
                        menuItems = parseMenu(JSONArray(json))
                        expandableListView.setAdapter(DrawerMenuAdapter(this@MainActivity, menuItems))
                    }
                }
            }
        }

        // SUBMENU rows fall through to expand or collapse; HEADER rows do nothing
        expandableListView.setOnGroupClickListener { _, _, groupPosition, _ ->
            val item = menuItems[groupPosition]
            // Returning true marks the click handled. Returning false lets ExpandableListView run
            // its own expand or collapse.
            when (item.type) {
                // openUrl always returns true, so an ITEM group is never expanded.
                MenuType.ITEM -> openUrl(item.url)
                MenuType.HEADER -> true
                MenuType.SUBMENU -> false
            }
        }
        expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            openUrl(menuItems[groupPosition].subItems[childPosition].url)
        }

        // The start address comes from a string resource. MainActivityTest expects the root of the
        // local server there.
        webView.loadUrl(getString(R.string.start_url))
    }

    /**
     * Returns true so both click listeners can pass its result straight back as "handled". Closing
     * the drawer is what the tap tests check after each load.
     */
    private fun openUrl(url: String): Boolean {
        webView.loadUrl(url)
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Keeps the script's order, which is the group order the listeners use. A missing "subItems"
     * gives an empty list, and "url" and "iconClass" are optional, but a missing "title" throws
     * JSONException. A "type" that names no MenuType throws IllegalArgumentException from valueOf.
     * For example, {"title":"Main","type":"HEADER"} becomes a HEADER model with no sub-items.
     */
    private fun parseMenu(array: JSONArray): List<MenuItemModel> = (0 until array.length()).map { i ->
        val item = array.getJSONObject(i)
        val subs = item.optJSONArray("subItems") ?: JSONArray()
        // Every sub-item needs both "title" and "url", or getString throws.
        val subItems = (0 until subs.length()).map { subs.getJSONObject(it).run { SubItemModel(getString("title"), getString("url")) } }
        MenuItemModel(item.getString("title"), item.optString("url"), item.optString("iconClass"), MenuType.valueOf(item.getString("type")), subItems)
    }

    /**
     * The script maps only the sidebar's direct children, and a row becomes SUBMENU when its own
     * nested list holds any link. Addresses are read from href, which gives the resolved absolute
     * address, so a "#" link comes back as the page address followed by "#".
     */
    companion object {
        // The page's sidebar as [{title, url, iconClass, type, subItems}], or null without one
        private const val SIDEBAR_SCRIPT = """(function () {
  var menu = document.querySelector('.sidebar-menu');
  if (!menu) return null;
  var text = function (e) { return e.textContent.trim(); };
  return [].map.call(menu.children, function (li) {
    if (li.classList.contains('menu-header')) return { title: text(li), type: 'HEADER' };
    var link = li.querySelector('a'), icon = li.querySelector('i');
    var subItems = [].map.call(li.querySelectorAll(':scope > ul a'), function (a) { return { title: text(a), url: a.href }; });
    return { title: text(link), url: link.href, iconClass: icon ? icon.className : '', type: subItems.length ? 'SUBMENU' : 'ITEM', subItems: subItems };
  });
})()"""
    }
}
