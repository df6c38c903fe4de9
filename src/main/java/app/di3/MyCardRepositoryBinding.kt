/*
 * Builds a MyCardRepositoryImpl each time it is invoked. It resolves the preferences first, then
 * seven API instances from the same container, and passes them all to the constructor.
 */
package app.di3

import app.fixeddeposit.CardApi
import app.fixeddeposit.CardSettingsApi
import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.AccountApi
import app.fixeddeposit.Robm6000Api
import app.fixeddeposit.Robm8500Api
import app.fixeddeposit.Robm9000Api
import app.repository3.MyCardRepositoryImpl
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

/**
 * Requires seven untagged API bindings plus preferences; any missing one makes creation of
 * MyCardRepositoryImpl fail.
 */
internal object MyCardRepositoryBinding : Function1<DirectDI, MyCardRepositoryImpl> {
    override fun invoke(di: DirectDI): MyCardRepositoryImpl {
        // Preferences come from SecurityModuleProvider applied to this container, not from an
        // instance lookup, so that provider decides how they are obtained.
        val prefs = SecurityModuleProvider.providePrefs(di)
        // Each lookup is untagged, so a binding registered only under a tag would not satisfy it.
        val robm9000Api = di.instance<Robm9000Api>()
        val accountApi = di.instance<AccountApi>()
        val cardApi = di.instance<CardApi>()
        val cardSettingsApi = di.instance<CardSettingsApi>()
        val robm6000Api = di.instance<Robm6000Api>()
        val robm8500Api = di.instance<Robm8500Api>()
        val depositAccountApi = di.instance<DepositAccountApi>()
        // Argument order follows the MyCardRepositoryImpl constructor, with preferences first.
        return MyCardRepositoryImpl(prefs, robm9000Api, accountApi, cardApi, cardSettingsApi, robm6000Api, robm8500Api, depositAccountApi)
    }
}
