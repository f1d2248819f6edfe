/*
 * Base fragment that sets the status bar colour once its view is created and sends a
 * screen-tracking event when screenName is non-null. A companion-level lastClassName, shared by
 * every subclass, records the fragment that last called refreshScreen. onResume tracks again only
 * if that fragment was this class or no fragment has refreshed yet.
 */
package com.dorbeno.app.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.view.main.MainViewCallback

/**
 * Screen tracking is based on the lastClassName variable and the fragment class name.
 */
abstract class BaseFragment : CustomFragment() {

    var mainListener: MainViewCallback? = null
        private set

    /**
     *  Calling this method will
     *  - apply status bar color
     *  - track analytic screen
     */
    open fun refreshScreen() {
        lastClassName = this::class.java.name
        applyStatusBarColor()
        trackScreenView()
    }

    protected open fun applyStatusBarColor() {
        (requireActivity() as? CustomActivity)?.applyStatusBar(ContextCompat.getColor(requireContext(), R.color.kaiaWhite))
    }

    protected open fun trackScreenView() {
        screenName?.let(Events::trackScreen)
    }

    open val screenName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement MainViewCallback.
        mainListener = context as? MainViewCallback
    }

    override fun onResume() {
        super.onResume()
        // Before any refreshScreen call lastClassName is null, so every resuming fragment tracks
        // its screen.
        if (lastClassName == javaClass.name || lastClassName == null) {
            trackScreenView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarColor()
    }

    companion object {
        private var lastClassName: String? = null
    }
}
