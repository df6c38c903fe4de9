/*
 * Declares the Kodein DI module "myCardModule", which builds the card screens' state machines and
 * stores. Each binding is a multiton, so Kodein keeps one instance for each distinct argument
 * value. The String-keyed factories ignore their key but still get a separate instance per string.
 * The StateMachineArg-keyed factories pass the argument into their factory. Every other dependency
 * is resolved through instance().
 */
package app.card

import accountsettings.MyCardState as AccountSettingsMyCardState
import accountsettings.SavingDepositCardSettingStateMachine
import app.cardfeature.MyCardSettingsStateMachine
import app.cardflow.MyCardState as MyCardFlowState
import app.cardflow.MyCardStore
import app.statemachine.StateMachineArg
import app.mycard.settings.LanroTroCardSettingViewModel2 as LanroTroCardSettingStore
import app.mycard.settings.createLanroTroCardSetting
import accountsettings.createSavingDepositCardSettingStateMachine
import app.cardfeature.createCardFeature
import mycard.settings.deposit.createDepositCardSettingStore
import org.kodein.di.instance
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.DepositCardSettingStore
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import jalmera.JalmeRaCardSettingStore

/**
 * モジュールを取得する
 */
val module = DI.Module("myCardModule") {
    // The top state machine receives StateBindingsRegistrar as its init, and that object builds
    // its whole state graph.
    bindMultiton<String, MyCardTopStateMachine> { _ -> MyCardTopStateMachine(instance(), instance(), instance(), init = StateBindingsRegistrar) }
    bindMultiton<String, MyCardSettingsStateMachine> { _ -> createCardFeature(instance()) }
    // Only arg.first() reaches the cardflow factory, while the deposit and saving bindings below
    // pass the whole arg.
    bindMultiton<StateMachineArg<MyCardFlowState>, MyCardStore> { arg -> app.cardflow.create(instance(), arg.first()) }
    bindMultiton<StateMachineArg<DepositCardSettingState>, DepositCardSettingStore> { arg -> createDepositCardSettingStore(arg, instance()) }
    bindMultiton<StateMachineArg<AccountSettingsMyCardState>, SavingDepositCardSettingStateMachine> { arg -> createSavingDepositCardSettingStateMachine(arg, instance()) }
    bindMultiton<String, JalmeRaCardSettingStore> { _ -> jalmera.create(instance()) }
    bindMultiton<String, LanroTroCardSettingStore> { _ -> createLanroTroCardSetting(instance()) }
}
