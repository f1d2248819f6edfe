/*
 * Hosts the settings screen: it sets the layout, colors the status and navigation bars, sets up
 * the action bar and binds its view model. The view model factory comes from the App, falling back
 * to the default factory when that returns null.
 */
package com.dorbeno.app.view.main.progress

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.main.getViewModelFactory
import com.dorbeno.app.view.main.applyStatusBar

/**
 * Settings screen
 */
class SettingsActivity : HiltSettingsActivity() {

    /**
     * Lazy; the view model is first created when bindViewModel accesses it, after the layout is
     * set.
     */
    private val settingsViewModel by viewModels<SettingsViewModel>(factoryProducer =
        { (application as App).getViewModelFactory(SettingsViewModel::class.java) ?: defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpNavigationBar(ContextCompat.getColor(this, R.color.kaiaGrey_5))
        setUpActionBar()

        bindViewModel(settingsViewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The action bar's home button closes this screen.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
