/*
 * Each invoke wraps the bound CardSettingsApi in a new SavingsRepositoryImpl. Resolution fails
 * when CardSettingsApi has no binding.
 */
package app.di3

import app.fixeddeposit.CardSettingsApi
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.SavingsRepositoryImpl

internal object SavingsRepositoryBinding : Function1<DirectDIAware, SavingsRepositoryImpl> {
    override fun invoke(di: DirectDIAware): SavingsRepositoryImpl {
        val cardSettingsApi = di.instance<CardSettingsApi>()
        return SavingsRepositoryImpl(cardSettingsApi)
    }
}
