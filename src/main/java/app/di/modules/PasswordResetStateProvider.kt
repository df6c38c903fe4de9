package app.di.modules

import app.securitypassword.PasswordResetMachine
import app.securitypassword.PasswordResetMachineFactory
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the password-reset machine of each new key from the disposition repository. */
internal object PasswordResetStateProvider : (BindingDI<Any>, String) -> PasswordResetMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): PasswordResetMachine =
        PasswordResetMachineFactory.create(binding.directDI.instance())
}
