/*
 * Wraps the invest bindings in a named Kodein module for DI import.
 */
package invest.di

import org.kodein.di.DI

internal val investModule = DI.Module(
    name = "investModule",
    init = InvestModuleInit
)
