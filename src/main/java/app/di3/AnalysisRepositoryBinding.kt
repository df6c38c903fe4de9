/*
 * Each invoke builds a new AnalysisRepositoryImpl from the bound ClosingApi and the preferences
 * that providePrefs resolves from the same DI handle.
 */
package app.di3

import app.fixeddeposit.ClosingApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import prefmodule.providePrefs
import app.repository3.AnalysisRepositoryImpl

internal object AnalysisRepositoryBinding : Function1<DirectDIAware, AnalysisRepositoryImpl> {
    override fun invoke(di: DirectDIAware): AnalysisRepositoryImpl {
        val closingApi = di.instance<ClosingApi>()
        val prefs = providePrefs(di)
        return AnalysisRepositoryImpl(closingApi, prefs)
    }
}
