package app.di.network

import org.kodein.di.DI

/**
 * Named "apiModule"; its body is ApiModuleConfigurer, which pulls in three other modules.
 */
val apiModule: DI.g_2 = DI.g_2(name = "apiModule", init = ApiModuleConfigurer)
