package app.di3

import app.fixeddeposit.Robm8500Api
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.LanroTroRepositoryImpl

/**
 * Each call wraps the bound Robm8500Api in a new LanroTroRepositoryImpl.
 */
internal object LanroTroRepositoryBinding : Function1<DirectDIAware, LanroTroRepositoryImpl> {
    override fun invoke(di: DirectDIAware): LanroTroRepositoryImpl {
        val robm8500Api = di.instance<Robm8500Api>()
        return LanroTroRepositoryImpl(robm8500Api)
    }
}
