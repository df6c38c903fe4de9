/*
 * Registers each deposit factory object as a Kodein multiton, so every distinct argument value
 * gets one cached instance built by the matching factory. The search and download flows each have
 * two bindings keyed by StateRecord. One yields the side-effect list, and the other yields the
 * state machine, which looks that list up with the same key.
 */
package app.deposit.di

import app.balance.BalanceState
import app.balance.DepositDetailsStateMachine
import deposit.memo.DepositMemoStore
import deposit.memo.MemoState
import app.deposit.search.SearchStatementAction
import app.deposit.search.TransactionState
import app.deposit.store.DepositHeaderStateMachine
import app.deposit3.DownloadAction
import app.deposit3.DownloadState
import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachineArg
import app.statemachine.StateRecord
import org.kodein.di.DI
import org.kodein.di.bindMultiton

val DepositModuleBindings: DI.Builder.() -> Unit = {
    bindMultiton<String, DepositHeaderStateMachine>(creator = AccountBindingFactory)
    bindMultiton<StateMachineArg<BalanceState>, DepositDetailsStateMachine>(creator = LedgerEntryFactory)
    bindMultiton<StateMachineArg<MemoState>, DepositMemoStore>(creator = ItemFactory)
    bindMultiton<StateRecord<TransactionState>, List<SideEffectBase<TransactionState, SearchStatementAction, out SideEffect>>>(creator = TransferBindingFactory)
    bindMultiton<StateRecord<TransactionState>, StateMachine<TransactionState, SearchStatementAction>>(creator = TransferProviderFactory)
    bindMultiton<StateRecord<DownloadState>, List<SideEffectBase<DownloadState, DownloadAction, out SideEffect>>>(creator = DepositSourceFactory)
    bindMultiton<StateRecord<DownloadState>, StateMachine<DownloadState, DownloadAction>>(creator = RequestBindingFactory)
}
