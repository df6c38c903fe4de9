/*
 * Each invoke builds a FirstStepRepositoryImpl from the default coroutine scope on CoroutineScopes
 * and the preferences that providePrefs resolves from the given DI handle.
 */
package app.di3

import app.concurrent.CoroutineScopes
import org.kodein.di.DirectDIAware
import prefmodule.providePrefs
import app.repository3.FirstStepRepositoryImpl

object FirstStepRepositoryBinding : Function1<DirectDIAware, FirstStepRepositoryImpl> {
    override fun invoke(di: DirectDIAware): FirstStepRepositoryImpl {
        val defaultScope = CoroutineScopes.defaultScope
        val prefs = providePrefs(di)
        return FirstStepRepositoryImpl(defaultScope, prefs)
    }
}
