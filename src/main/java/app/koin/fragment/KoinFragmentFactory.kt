package app.koin.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

class KoinFragmentFactory(private val scope: Scope? = null) : FragmentFactory(), KoinComponent {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Class.forName throws ClassNotFoundException for an unknown name, so such a name never
        // reaches the default factory below.
        val fragmentClass = Class.forName(className).kotlin
        // Resolved from the given scope if there is one, else from Koin; unresolved classes go to the default factory
        val fragment = if (scope != null) scope.getOrNull<Fragment>(fragmentClass) else getKoin().getOrNull<Fragment>(fragmentClass)
        return fragment ?: super.instantiate(classLoader, className)
    }
}
