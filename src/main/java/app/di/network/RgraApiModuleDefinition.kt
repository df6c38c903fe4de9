/*
 * Named Kodein module built from RgraApiModuleConfigurer; ApiModuleConfigurer imports it.
 */
package app.di.network

import org.kodein.di.DI

val rgraApiModule: DI.Module = DI.Module(name = "rgraApiModule", init = RgraApiModuleConfigurer)
