/*
 * Combines the view model component with the view model factories entry point and the component
 * marker interface.
 */
package com.dorbeno.app.utils;

public abstract class ViewComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
