/*
 * Fixes the splash screen's timeline using Robolectric's main looper clock. Title and version
 * appear at 250 ms, the footer by 450 ms, and at 2200 ms the main screen is started and the splash
 * finishes. Destroying the splash before then starts nothing, and the splash must be the app's
 * launcher entry.
 */
package com.welravex.patientmanagement

import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherRevealsTextsThenFooterThenOpensMainScreen() {
        // Paused frames keep the clock still until the test moves it
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The launch Intent for the package resolving to SplashActivity means the manifest makes
        // it the launcher.
        assertEquals(SplashActivity::class.java.name, splash.packageManager.getLaunchIntentForPackage(splash.packageName)?.component?.className)
        val shownAfter = { ms: Long ->
            ShadowLooper.idleMainLooper(ms, MILLISECONDS)
            listOf(R.id.txtTitle, R.id.txtVersion, R.id.layoutFooter).map { splash.findViewById<View>(it).visibility == View.VISIBLE }
        }
        // Each shownAfter call adds to the clock, so the checks fall at 249, 250, 450, 2199 and
        // 2200 ms.
        assertEquals(listOf(false, false, false), shownAfter(249))
        assertEquals(listOf(true, true, false), shownAfter(1))
        assertEquals(listOf(true, true, true), shownAfter(200))

        // This brings the clock to 2199 ms, one short of the launch, so nothing has started yet.
        shownAfter(1749)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        shownAfter(1)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingSplashEarlyOpensNothing() {
        // The activity is destroyed right after setup, before the 2200 ms launch is due.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().destroy()
        ShadowLooper.idleMainLooper(2200, MILLISECONDS)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
