package app.card

import accountsettings.MyCardState as AccountSettingsMyCardState
import accountsettings.SavingDepositCardSettingStateMachine
import app.cardfeature.MyCardSettingsStateMachine
import app.cardflow.MyCardState as MyCardFlowState
import app.cardflow.MyCardStore
import app.statemachine.StateMachineArg
import lanrotro.LanroTroCardSettingStore
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.DepositCardSettingStore
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import jalmera.JalmeRaCardSettingStore

/**
 * モジュールを取得する
 */
val module = DI.Module("myCardModule") {
    // A multiton gives one instance per distinct key, so the same id always returns the same state
    // machine.
    bindMultiton<String, MyCardTopStateMachine> { id -> MyCardTopStateMachine(id) }
    bindMultiton<String, MyCardSettingsStateMachine> { id -> MyCardSettingsStateMachine(id) }
    // Keyed by the whole StateMachineArg, so only args that compare equal share a store.
    bindMultiton<StateMachineArg<MyCardFlowState>, MyCardStore> { arg -> MyCardStore(arg) }
    bindMultiton<StateMachineArg<DepositCardSettingState>, DepositCardSettingStore> { arg -> DepositCardSettingStore(arg) }
    bindMultiton<StateMachineArg<AccountSettingsMyCardState>, SavingDepositCardSettingStateMachine> { arg -> SavingDepositCardSettingStateMachine(arg) }
    bindMultiton<String, JalmeRaCardSettingStore> { id -> JalmeRaCardSettingStore(id) }
    bindMultiton<String, LanroTroCardSettingStore> { id -> LanroTroCardSettingStore(id) }
}
