package app.di.modules

import app.auth.PassCodeStateMachine
import app.auth.createSettingsStore
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the pass-code machine of each new key from the user repository and the biometrics flag store. */
internal object PassCodeStateProvider : (BindingDI<Any>, String) -> PassCodeStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): PassCodeStateMachine =
        createSettingsStore(binding.directDI.instance(), binding.directDI.instance())
}
