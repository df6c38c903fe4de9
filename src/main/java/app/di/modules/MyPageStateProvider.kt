package app.di.modules

import app.menu.state.MyPageStateMachine
import app.menu.state.create
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the my-page machine of each new key from the service-type repository. */
internal object MyPageStateProvider : (BindingDI<Any>, String) -> MyPageStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): MyPageStateMachine =
        create(binding.directDI.instance())
}
