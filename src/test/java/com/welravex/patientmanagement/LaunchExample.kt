/*
 * Holds helpers shared by the tests, plus a walkthrough that prints what a user would see.
 * finishPage plays the WebView's part after a page load, and shownRow turns a drawer row into text
 * for assertions and printing. The run test goes from the splash screen to the main screen, fills
 * the drawer from STUB_SIDEBAR_JSON and prints every row. It then taps three rows by flat position
 * and prints each address loaded.
 */
package com.welravex.patientmanagement

import android.view.View
import android.webkit.WebView
import android.widget.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

// What the sidebar script gives for stubs/web/index.html served at the start address
const val STUB_SIDEBAR_JSON = """[{"title":"Main","type":"HEADER"},
{"title":"Dashboard","url":"http://localhost:8000/?dashboard","iconClass":"fa fa-home","type":"ITEM","subItems":[]},
{"title":"Patients","url":"http://localhost:8000/#","iconClass":"fa fa-user","type":"SUBMENU","subItems":[
{"title":"All Patients","url":"http://localhost:8000/?patients"},{"title":"Add Patient","url":"http://localhost:8000/?add-patient"}]},
{"title":"Reports","url":"http://localhost:8000/?reports","iconClass":"fa fa-file","type":"ITEM","subItems":[]}]"""

// The page's part: it finishes loading and its sidebar script gives scriptResult
fun finishPage(webView: WebView, scriptResult: String) {
    // This call must come first, because onPageFinished is where the activity calls
    // evaluateJavascript. That call registers the callback the next line answers; in the other
    // order, an earlier callback or none would get the result.
    shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(scriptResult)
}

// A drawer row as shown: its visible icon (by name), title and arrow
fun shownRow(row: View): String = listOf(R.id.imgGroupIcon, R.id.txtGroupTitle, R.id.txtGroupArrow, R.id.txtChildTitle)
    .mapNotNull { row.findViewById<View>(it) }.filter { it.visibility == View.VISIBLE }
    .joinToString(" ") { (it as? TextView)?.text ?: it.resources.getResourceEntryName(shadowOf((it as ImageView).drawable).createdFromResId) }

/** The README's start command; the test plays the WebView's part. */
@RunWith(RobolectricTestRunner::class)
class LaunchExample {

    @Test
    fun run() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 2200 ms is the moment SplashActivityTest shows the splash starting the main screen, so
        // after this the started Intent exists.
        ShadowLooper.idleMainLooper(2200, MILLISECONDS)
        // The main screen is built from the Intent the splash started, as a real launch would.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val webView = main.findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView)
        println("Loaded ${page.lastLoadedUrl}")

        finishPage(webView, STUB_SIDEBAR_JSON)
        val list = main.findViewById<ExpandableListView>(R.id.expandableListView)
        val adapter = list.expandableListAdapter
        for (group in 0 until adapter.groupCount) {
            // The list is passed as parent so rows are inflated the way the list would inflate
            // them.
            println(shownRow(adapter.getGroupView(group, false, null, list)))
            for (child in 0 until adapter.getChildrenCount(group)) println("    " + shownRow(adapter.getChildView(group, child, false, null, list)))
        }

        // performItemClick takes flat positions. With every group collapsed, each position is one
        // group, so 1 is Dashboard.
        list.performItemClick(null, 1, 0) // Dashboard
        println("Loaded ${page.lastLoadedUrl}")
        list.performItemClick(null, 2, 0) // Patients expands: All Patients 3, Add Patient 4
        // Position 4 is a child row only because the tap above expanded Patients. Without that
        // tap, the four groups would end at position 3.
        list.performItemClick(null, 4, 0)
        println("Loaded ${page.lastLoadedUrl}")
    }
}
