package com.dorbeno.app.view.main.today

import android.os.Bundle
import com.dorbeno.app.model.tracking.ScreenName

/**
 * Base of the Today tab. The screen it names is tracked while the fragment is resumed.
 */
abstract class BaseTodayFragment : HiltGuidedTodayFragment() {

    abstract fun getScreen(): ScreenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObserver.screenName = getScreen()
        lifecycle.addObserver(lifecycleObserver)
    }
}
