/*
 * Supplies the ViewModel factory: App's factory for VideoComponentViewModel when
 * createViewModelFactory returns one, else the activity's default; a non-App application makes the
 * cast throw.
 */
package com.dorbeno.app.view.trainings.universalcard

import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity

internal class ViewModelFactoryProvider(private val activity: CustomActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (activity.application as App)
            .createViewModelFactory(VideoComponentViewModel::class.java)
            ?: activity.defaultViewModelProviderFactory
    }
}
