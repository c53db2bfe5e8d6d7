package com.dalrotia.mdesmdp.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import app.contactdetails.ProfileFragment
import app.countrylanguage.CountryLanguageFragment
import app.onetrust.OneTrustConsentManager
import app.settings.CountryLanguageFormatter
import app.splash.SplashScreenFragment
import com.dalrotia.mdesmdp.R
import preferences.AppPreferences

/**
 * The launcher: the splash screen loads the app data (SplashScreenFragment in mainContainer, with
 * this activity as its listener); on a first run the country and language are chosen next
 * (CountryLanguageFragment, which opens the selection sheet); the consent manager starts with it
 * (its banner when consent is due); then MainActivity takes over,
 * getting this launch's extras (a shortcut's or a reminder's destination).
 */
class LaunchActivity : HomeActivity(), SplashScreenFragment.SplashScreenListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        if (savedInstanceState == null) showSplash()
    }

    private fun showSplash() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, SplashScreenFragment.newInstance())
            .commitAllowingStateLoss()
    }

    override fun onLoadComplete() {
        // The site parameters are loaded now: the consent switch, storage location and domain come from them.
        if (CountryLanguageFormatter.instance.isOneTrustEnabled) OneTrustConsentManager.companion.getOrCreate(this).initialize()
        // The selection sheet stores isSelectionScreenShown once a country and language are confirmed.
        if (AppPreferences.preferences.getBoolean("isSelectionScreenShown", false)) {
            openMain()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainer, CountryLanguageFragment().apply {
                    setOnFragmentCreated {}
                    setOnConfirmPressed { openMain() }
                })
                .commitAllowingStateLoss()
        }
    }

    override fun onLoadFailed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.launch_load_failed)
            .setCancelable(false)
            .setPositiveButton(R.string.launch_retry) { _, _ -> showSplash() }
            .show()
    }

    /** The onboarding's Join ends on the new member's profile: back goes on into the app, as HOME does there on MainActivity (NavigationHandler.onPair). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.mainContainer) is ProfileFragment) openMain() else super.onBackPressed()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java).apply { intent.extras?.let { putExtras(it) } })
        finish()
    }
}
