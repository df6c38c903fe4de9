/*
 * Declares the Kodein module that registers repositories under the interfaces their callers ask
 * for. Most bindings are singletons, created on the first lookup of their interface, and two are
 * String-keyed multitons. The creator objects fit bindSingleton because a function's parameter
 * type is contravariant: those typed on DirectDIAware accept the DirectDI receiver. Each returned
 * implementation must be a subtype of the bound interface.
 */
package app.di3

import app.detail.loader.NoticeLoader
import app.flags.FeatureFlagStore
import app.mail.contract.MailAddressService
import app.misc.sideeffect.EffectRunner
import app.repository2.AccountSummaryRepository
import app.repository2.ApplicationRepository
import app.repository2.AuthRepository
import app.repository2.ConsentRepository
import app.repository2.ContractRepository
import app.repository2.CustomerRepository
import app.repository2.DepositRepository
import app.repository2.LoanRepository
import app.repository2.MyCardRepository
import app.repository2.NotificationRepository
import app.repository2.SavingsRepository
import app.repository2.ServiceTypeRepository
import app.remittance.repository.RemittanceRepository
import app.repository2.TradingProfileRepository
import app.repository2.WithdrawalRepository
import app.network.api.RequestSender
import app.data.source.DataSource
import app.repository3.MenuRepositoryImpl
import app.repository3.WebViewContentRepositoryImpl
import app.storage.EncryptedStorage
import data.source.PushDataSource
import firststep.FirstStepProcessor
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import phoneauth.PhoneAuthRepository
import prefmodule.SecurityModuleProvider
import webview.WebViewContentLoader

/**
 * The repositories, each bound under the interface its callers resolve and built once per
 * container by its binding in this package. EmergencyErrorSource is bound in dbModule.
 */
val RepositoryModule = DI.Module(name = "repositoryModule") {
    // Only the type argument becomes the key: asking the container for UserRepositoryImpl itself
    // finds nothing here.
    bindSingleton<AuthRepository>(creator = UserRepositoryBinding)
    bindSingleton<PhoneAuthRepository>(creator = PhoneAuthRepositoryBinding)
    // ContractRepository is served by NotificationsRepositoryImpl, so resolving it needs an
    // untagged NoticeApi.
    bindSingleton<ContractRepository>(creator = NotificationsRepositoryBinding)
    bindSingleton<AccountSummaryRepository>(creator = BorrowingRepositoryBinding)
    bindSingleton<SavingsRepository>(creator = SavingsRepositoryBinding)
    bindSingleton<RemittanceRepository>(creator = RemittanceRepositoryBinding)
    bindSingleton<DepositRepository>(creator = FixedDepositRepositoryBinding)
    // LoanRepository is served by SettingRepositoryImpl over the two deposit APIs.
    bindSingleton<LoanRepository>(creator = SettingRepositoryBinding)
    bindSingleton<MailAddressService>(creator = ConfigurationRepositoryBinding)
    // NoticeLoader is served by PushRepositoryImpl, which takes the shared IO and default scopes.
    bindSingleton<NoticeLoader>(creator = PushRepositoryBinding)
    bindSingleton<ApplicationRepository>(creator = LanroTroRepositoryBinding)
    bindSingleton<FirstStepProcessor>(creator = FirstStepRepositoryBinding)
    bindSingleton<TradingProfileRepository>(creator = TradingRepositoryBinding)
    bindSingleton<FeatureFlagStore>(creator = SecuritySettingsRepositoryBinding)
    bindSingleton<CustomerRepository>(creator = BranchRepositoryBinding)
    bindSingleton<PushDataSource>(creator = AddressRepositoryBinding)
    // DataSource is served by PhoneNumberRepositoryImpl, whose binding also calls
    // provideRgraManager with the container.
    bindSingleton<DataSource>(creator = PhoneNumberRepositoryBinding)
    bindSingleton<RequestSender>(creator = MailAddressRepositoryBinding)
    bindSingleton<MyCardRepository>(creator = MyCardRepositoryBinding)
    bindSingleton<WithdrawalRepository>(creator = AnalysisRepositoryBinding)
    bindSingleton<ConsentRepository>(creator = JalmeRaCardRepositoryBinding)
    // First-time authentication (the first step's SyraDorReq).
    bindSingleton<EffectRunner>(creator = AuthRepositoryBinding)
    // The deposit statements, one repository per login label.
    bindMultiton<String, NotificationRepository>(creator = DepositStatementsBinding)
    // Multiton: each distinct String key gets its own EncryptedStorage, and asking again with the
    // same key returns that instance.
    bindMultiton<String, EncryptedStorage>(creator = DepositStorageBinding)
    // Inline creators run on the DirectDI receiver, so each bare instance() takes its type from
    // the constructor parameter at that position.
    bindSingleton<WebViewContentLoader> {
        WebViewContentRepositoryImpl(instance(), SecurityModuleProvider.providePrefs(this), instance(), instance(), instance())
    }
    // The menus and my page's data (the my-page and settings machines resolve it).
    bindSingleton<ServiceTypeRepository> { MenuRepositoryImpl(instance(), instance(), SecurityModuleProvider.providePrefs(this)) }
}
