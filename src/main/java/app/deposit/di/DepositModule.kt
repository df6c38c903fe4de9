/*
 * Wraps the deposit bindings in a named Kodein module that a container can import.
 */
package app.deposit.di

import org.kodein.di.DI

val depositModule = DI.Module("depositModule") {
    DepositModuleBindings.invoke(this)
}
