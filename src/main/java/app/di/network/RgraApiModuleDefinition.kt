package app.di.network

import org.kodein.di.DI

/**
 * Named "rgraApiModule"; ApiModuleConfigurer includes it after httpClientModule and
 * mobileApiModule.
 */
val rgraApiModule: org.kodein.di.DI.g_2 = DI.g_2(name = "rgraApiModule", init = RgraApiModuleConfigurer)
