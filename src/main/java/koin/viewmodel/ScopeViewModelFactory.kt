package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter

/**
 * Koin ViewModel factory to wrap Android architecture ViewModel and allow injection.
 * Resolves the instance from the given scope.
 */
class ScopeViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameter<T>
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is not used; the instance always comes from the scope, using the
     * stored class, qualifier and parameters.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(parameters.clazz, parameters.qualifier, parameters.parameters)
    }
}
