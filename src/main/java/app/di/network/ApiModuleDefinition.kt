/*
 * A Kodein module named apiModule, whose body is ApiModuleConfigurer.
 */
package app.di.network

import org.kodein.di.DI

val apiModule: DI.Module = DI.Module(name = "apiModule", init = ApiModuleConfigurer)
