/*
 * Holds the Kodein module for one-tap remittance: one shared list of side-effect creators, plus
 * one state machine per distinct StateRecord key through a multiton.
 */
package app.onetap.remittance

import app.statemachine.StateRecord
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton

object OneTapRemittanceModuleHolder {
    private val oneTapRemittanceModule = DI.Module("oneTapRemittanceModule") {
        bindSingleton { RepositoryBindingProvider() }

        bindMultiton { key: StateRecord<OneTapRemittanceState> -> RemittanceMultitonFactory(key) }
    }

    val module: DI.Module
        get() = oneTapRemittanceModule
}
