/*
 * Registers a Kodein module that binds nine state machine and store types as multitons keyed by a
 * String. Each factory ignores its key, so every distinct key gets its own instance, built the
 * same way from dependencies resolved in the container. A repeated key returns the cached instance
 * instead of a new one.
 */
package app.fixeddeposit2

import account.opening.AccountOpeningStore
import account.opening.MenuViewModelFactory
import app.fixeddeposit.state.SavingsStateMachine
import app.fixeddeposit.state.createDepositStore
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.fixeddeposit.top.createStateMachine
import app.fixeddeposit3.DepositStoreFactory
import app.fixeddeposit3.FixedStateMachine
import app.savings.addaccount.AddSavingAccountFactory
import app.savings.addaccount.AddSavingAccountStateMachine
import app.savings.placement.DebitCardModule
import app.savings.placement.SavingsPlacementStateMachine
import app.store.WithdrawStateMachine
import app.store.createFixedStore
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.instance
import pelrorix.UpdPelroRixStore
import pelrorix.createStore
import withdraw.SavingsWithdrawStateMachine
import withdraw.SavingsFlowFactory as WithdrawStoreFactory

// Fixed deposit and savings state machines, one instance per String key
val module = DI.Module(name = "fixedDepositModule") {
    // bind factories for each state machine
    bindMultiton<String, FixedDepositTopStateMachine> { _ -> createStateMachine(instance()) }
    bindMultiton<String, FixedStateMachine> { _ -> DepositStoreFactory.create(instance()) }
    // Takes two dependencies, and each instance() is resolved by the parameter type Kotlin infers
    // from the factory signature.
    bindMultiton<String, AccountOpeningStore> { _ -> MenuViewModelFactory.create(instance(), instance()) }
    bindMultiton<String, WithdrawStateMachine> { _ -> createFixedStore(instance()) }
    bindMultiton<String, SavingsStateMachine> { _ -> createDepositStore(instance()) }
    // Each multiton caches per bound type, so one key used with two types yields unrelated
    // instances.
    bindMultiton<String, SavingsPlacementStateMachine> { _ -> DebitCardModule.createStore(instance()) }
    bindMultiton<String, SavingsWithdrawStateMachine> { _ -> WithdrawStoreFactory.create(instance()) }
    bindMultiton<String, AddSavingAccountStateMachine> { _ -> AddSavingAccountFactory.create(instance(), instance()) }
    // This createStore is the top-level function imported from pelrorix, not the DebitCardModule
    // member used above.
    bindMultiton<String, UpdPelroRixStore> { _ -> createStore(instance()) }
}
