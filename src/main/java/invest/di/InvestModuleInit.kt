package invest.di

import drabera.DrabeRaFactory
import drabera.DrabeRaStateMachine
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.instance

// One DrabeRaStateMachine per String argument
internal val InvestModuleInit: DI.Builder.() -> Unit = {
    bindMultiton<String, DrabeRaStateMachine> { _: String ->
        DrabeRaFactory.create(menuRepository = instance())
    }
}
