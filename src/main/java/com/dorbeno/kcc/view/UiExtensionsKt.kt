/*
 * Small UI helpers: one ties LiveData observation to a fragment's view lifecycle, the other hides
 * the system bars and keeps the screen on.
 */
package com.dorbeno.kcc.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Needs viewLifecycleOwner, so call it only while the fragment's view exists.
 */
fun <T> Fragment.observeInViewLifecycle(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(viewLifecycleOwner, observer)
}

fun Activity.enterImmersiveMode() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
