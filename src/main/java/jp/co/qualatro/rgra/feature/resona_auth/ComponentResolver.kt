package jp.co.qualatro.rgra.feature.resona_auth

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Resolves the given component holder to an instance of the requested component class.
 */
object ComponentResolver {

    @JvmStatic
    fun <T : Any> resolveComponent(
            viewModelHolder: Any,
            componentClass: Class<T>
    ): T? {
        // A GeneratedComponentManager recurses through its componentManager, and a GeneratedComponent is
        // cast to componentClass, which throws ClassCastException on a mismatch. Any other holder
        // fails with IllegalStateException.
        return when (viewModelHolder) {
            is GeneratedComponent -> componentClass.cast(viewModelHolder)
            is GeneratedComponentManager<*> -> resolveComponent(viewModelHolder.generatedComponent(), componentClass)
            else -> error(
                    "Given component holder %s does not implement %s or %s".format(
                            viewModelHolder::class.java,
                            GeneratedComponent::class.java,
                            GeneratedComponentManager::class.java
                    )
            )
        }
    }
}
