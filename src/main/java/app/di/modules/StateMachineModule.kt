/*
 * Declares a Kodein module that registers String-keyed multitons for several state machines and
 * stores, and imports a series of feature modules between them. Each Bind passes a null tag and a
 * null override flag, then builds a Multiton from a String argument token, the created-type token,
 * a null reference maker, true for synchronized creation, and a provider object as creator. When a
 * caller retrieves one of these types with a String argument, the multiton runs the provider on
 * that key's first request and returns the cached instance after that. With allowSilentOverride
 * set to false, two bindings for the same type, argument and tag, here or in an imported module,
 * raise an error instead of one quietly replacing the other.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import analysis.module.AnalysisModule.analysisModule
import app.authflow.AppStateMachine
import app.borrowing.BorrowingStateMachine
import app.lanrotro.LanroTroStore
import app.di4.miscModule
import app.di.modules3.SettingsModule.settingsModule
import app.menu.state.MyPageStateMachine
import app.phoneauth.flow.ResonaAuthStateMachine as BankAuthStateMachine
import app.screen.TransactionStateMachine
import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import app.webview2.WebViewStateMachine
import firststep2.firstStepModule
import invest.di.investModule
import notifications.di.notificationsModule
import org.kodein.di.DI
import org.kodein.di.bindings.Multiton
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.auth.PassCodeStateMachine
import app.securitypassword.PasswordResetMachine
import searchaddress.SearchAddressStore
import tradingstatus.TradingStatusStateMachine
import transactionhistory.TransactionHistoryStateMachine

// Each binding is a synchronized multiton keyed by a String argument.
@Suppress("UNCHECKED_CAST")
val stateMachineModuleBinder = DI.Module(
    name = "stateMachineModuleBinder",
    allowSilentOverride = false,
) {
    import(firstStepModule)
    // AppStateProvider resolves six dependencies for each new key. Retrieving with "a" twice runs
    // it once, while a later "b" runs it again and yields a second AppStateMachine.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(TemplateTypeTokenA().superType) as JVMTypeToken<AppStateMachine>, AppStateMachine::class.java),
        null, true, AppStateProvider))
    // The created type comes from ExtensionTypeTokenA. WebViewStateMachineTypeToken captures the
    // same WebViewStateMachine type, so either token gives an equal key.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(ExtensionTypeTokenA().superType) as JVMTypeToken<WebViewStateMachine>, WebViewStateMachine::class.java),
        null, true, WebViewStateProvider))
    // BankAuthStateMachine is only an import alias for ResonaAuthStateMachine, so the registered
    // type is the aliased class.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(ConfigTypeTokenA().superType) as JVMTypeToken<BankAuthStateMachine>, BankAuthStateMachine::class.java),
        null, true, BankAuthStateProvider))
    // StringTypeTokenB captures String just as StringTypeTokenA does. This binding's argument
    // type, and so the way callers look it up, is the same as in the other bindings.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenB().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(RouteTypeTokenA().superType) as JVMTypeToken<MyPageStateMachine>, MyPageStateMachine::class.java),
        null, true, MyPageStateProvider))
    // StringTypeTokenC also captures plain String, so having a separate token class does not give
    // this multiton its own key space.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenC().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(QueueTypeTokenA().superType) as JVMTypeToken<BorrowingStateMachine>, BorrowingStateMachine::class.java),
        null, true, BorrowingStateProvider))
    import(settingsModule)
    import(app.deposit.di.depositModule)
    // No report module exists in app.di2 (nor anywhere in the tree):
    // import(app.di2.reportModule)
    import(app.fixeddeposit2.module)
    // The created-type token comes from app.di.types.InstallmentTypeToken. The cast to
    // JVMTypeToken<PasswordResetMachine> is unchecked, so that token's type argument, not the
    // cast, decides which type is registered.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.InstallmentTypeToken().superType) as JVMTypeToken<PasswordResetMachine>, PasswordResetMachine::class.java),
        null, true, PasswordResetStateProvider))
    // As above, the registered type follows the type argument of app.di.types.BalanceTypeToken.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.BalanceTypeToken().superType) as JVMTypeToken<PassCodeStateMachine>, PassCodeStateMachine::class.java),
        null, true, PassCodeStateProvider))
    import(notificationsModule)
    // Bindings and imports are collected in the order written. Because silent overrides are off, a
    // later entry for the same key clashes with an earlier one and does not replace it.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(ExtensionTypeTokenB().superType) as JVMTypeToken<TransactionHistoryStateMachine>, TransactionHistoryStateMachine::class.java),
        null, true, TransactionHistoryStateProvider))
    import(investModule)
    import(app.card.module)
    import(miscModule)
    import(app.onetap.remittance.OneTapRemittanceModuleHolder.module)
    // The type argument of app.di.types.SubscriptionTypeToken has to match
    // TradingStatusStateMachine so that the provider's result fits the registered type.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.SubscriptionTypeToken().superType) as JVMTypeToken<TradingStatusStateMachine>, TradingStatusStateMachine::class.java),
        null, true, TradingStatusStateProvider))
    import(analysisModule)
    // LanroTroStoreProvider ignores its key. Each new key builds a separate LanroTroStore from the same
    // ApplicationRepository lookup, and a repeated key returns the cached instance.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.DiscountTypeToken().superType) as JVMTypeToken<LanroTroStore>, LanroTroStore::class.java),
        null, true, LanroTroStoreProvider))
    // HandlerTypeTokenB captures ApplyJalmeRaCardViewModel2, the type
    // ApplyJalmeRaCardViewModelProvider returns. Each new key resolves ConsentRepository once.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(HandlerTypeTokenB().superType) as JVMTypeToken<ApplyJalmeRaCardViewModel2>, ApplyJalmeRaCardViewModel2::class.java),
        null, true, ApplyJalmeRaCardViewModelProvider))
    // TransactionStateProvider builds each new key's machine from the PhoneAuthRepository binding.
    // The registered type follows app.di.types.ReportTypeToken.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.ReportTypeToken().superType) as JVMTypeToken<TransactionStateMachine>, TransactionStateMachine::class.java),
        null, true, TransactionStateProvider))
    // SearchAddressStoreProvider builds each new key's store from the PushDataSource binding. The
    // registered type follows app.di.types.SessionTypeToken.
    Bind(null, null, Multiton(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(StringTypeTokenA().superType) as JVMTypeToken<String>, String::class.java),
        GenericJVMTypeTokenDelegate(typeToken(app.di.types.SessionTypeToken().superType) as JVMTypeToken<SearchAddressStore>, SearchAddressStore::class.java),
        null, true, SearchAddressStoreProvider))
}
