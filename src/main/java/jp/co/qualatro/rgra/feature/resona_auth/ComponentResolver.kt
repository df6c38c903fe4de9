package jp.co.qualatro.rgra.feature.resona_auth

import dagger.hilt.internal.GeneratedComponent as ComponentHolder
import dagger.hilt.internal.GeneratedComponentManager as ComponentManagerHolder

/**
 * Resolves the given component holder to an instance of the requested component class.
 */
object ComponentResolver {

    @JvmStatic
    fun <T : Any> resolveComponent(
            viewModelHolder: Any,
            componentClass: Class<T>
    ): T? {
        // A ComponentManagerHolder recurses through its componentManager, and a ComponentHolder is
        // cast to componentClass, which throws ClassCastException on a mismatch. Any other holder
        // fails with IllegalStateException.
        return when (viewModelHolder) {
            is ComponentHolder -> componentClass.cast(viewModelHolder)
            is ComponentManagerHolder<*> -> resolveComponent(viewModelHolder.generatedComponent(), componentClass)
            else -> error(
                    "Given component holder %s does not implement %s or %s".format(
                            viewModelHolder::class.java,
                            ComponentHolder::class.java,
                            ComponentManagerHolder::class.java
                    )
            )
        }
    }
}
