/*
 * Plays a staged splash animation, then opens MainActivity and finishes itself. The logo animates
 * at once, the title and version appear after 250 ms and the footer after 450 ms, all posted on
 * one main-looper Handler. At 2200 ms the main screen starts, and finish() removes the splash from
 * the back stack.
 */
package com.welravex.patientmanagement

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Shared by all three delayed steps, so onDestroy can cancel them together.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val imgLogo = findViewById<ImageView>(R.id.imgLogo)
        val txtTitle = findViewById<TextView>(R.id.txtTitle)
        val txtVersion = findViewById<TextView>(R.id.txtVersion)
        val layoutFooter = findViewById<LinearLayout>(R.id.layoutFooter)

        // Hide texts and footer until their animations start
        txtTitle.visibility = View.INVISIBLE
        // INVISIBLE rather than GONE keeps their space in the layout, so the logo does not shift
        // when they appear.
        txtVersion.visibility = View.INVISIBLE
        layoutFooter.visibility = View.INVISIBLE

        // Logo animation
        val logoAnim = AnimationUtils.loadAnimation(this, R.anim.splash_logo_anim)
        imgLogo.startAnimation(logoAnim)

        // Staged reveal: title and version, then footer, then the main screen
        handler.postDelayed({
            val textAnim = AnimationUtils.loadAnimation(this, R.anim.splash_text_anim)
            txtTitle.visibility = View.VISIBLE
            txtVersion.visibility = View.VISIBLE
            txtTitle.startAnimation(textAnim)
            // The title and version share one loaded animation instance.
            txtVersion.startAnimation(textAnim)
        }, 250)

        handler.postDelayed({
            val footerAnim = AnimationUtils.loadAnimation(this, R.anim.splash_text_anim)
            layoutFooter.visibility = View.VISIBLE
            layoutFooter.startAnimation(footerAnim)
        }, 450)

        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 2200)
    }

    override fun onDestroy() {
        // Clearing every pending callback stops a splash closed before 2200 ms from still opening
        // MainActivity or touching destroyed views.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
