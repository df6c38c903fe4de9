/*
 * Builds the whole object graph by hand for Hilt's managers and fills screens from the Kodein
 * container appDi. Builder.buildComponent takes the Application from ApplicationContextModule; the
 * retained, activity, fragment, service and view-model components are inner classes that every
 * build call creates anew, all reading the outer instance's lazily made app state machine,
 * trackers and shared flows. Activities and fragments get routers and trackers through their
 * injector methods, while view models come from getHiltViewModelMap, whose providers take state
 * machines through the keyed, keyedBy, built and recorded helpers. viewModelKeys and that map have
 * to name the same classes.
 */
package jp.co.qualatro.rgra.app

import analysis.FlowMachine
import analysis2.AnalysisTopFragment
import analysis2.FragmentInjector as AnalysisTopFragmentInjector
import account.opening.AccountOpeningStore
import address.store.AddressStore
import app.card.MyCardTopStateMachine
import app.cardfeature.MyCardSettingsStateMachine
import app.cardflow.MyCardStore
import app.deposit.store.DepositHeaderStateMachine
import app.di.modules.KeyedFactory
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.fixeddeposit3.FixedStateMachine
import app.menu.state.MyPageStateMachine
import app.mycard.settings.LanroTroCardSettingViewModel2
import app.navigation2.FeatureNavigator
import app.navigation2.MiscNavigator
import app.navigation2.MyCardSettingsNavigator
import app.navigation2.UpdateAddressAuthNavigator
import app.navigation2.WebViewResultNavigator
import app.statemachine.StateMachineArg
import accountsettings.SavingDepositCardSettingStateMachine
import depositinjection.DepositFragmentComponent
import drabera.DrabeRaStateMachine
import jalmera.JalmeRaCardSettingStore
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity
import jp.co.qualatro.rgra.feature.investment.InvestmentActivityInjector
import jp.co.qualatro.rgra.feature.investment.InvestmentViewModel
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscActivityInjector
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragmentInjector
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivity
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivityEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragmentEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.top.TopActivityComponent
import jp.co.qualatro.rgra.feature.top.TopViewModel
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivityComponent
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentViewModel
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchActivity
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchActivityComponent
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputAmountFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputAmountFragmentComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragmentComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragmentComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel
import accountsettings.MyCardState as SavingCardState
import app.cardflow.MyCardState as RemittanceCardState
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.DepositCardSettingStore
import kotlinx.coroutines.flow.MutableStateFlow
import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventLogger
import app.analytics.ScreenViewLogger
import app.analytics2.ScreenTracker
import app.analytics2.ScreenTransitionListener
import app.authflow.AppStateMachine
import app.borrowing.BorrowingStoreFactory
import app.branch.map.FragmentLocationHost
import app.home.HomeFragment
import app.home.HomeFragmentInjector
import app.mypage.item.TopFragment
import app.mypage.item.TopFragmentInjector
import app.navigation2.WebViewNavigator
import app.repository2.AccountSummaryRepository
import app.repository2.TradingProfileRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import app.auth.PassCodeStateMachine
import app.di.appDi
import app.di.modules.SimpleFactory
import app.logout.LogoutStateMachine
import app.navigation2.FirstStepNavigator
import app.navigation2.StoreSearchNavigator
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.SetBuilder
import javax.inject.Provider
import jp.co.qualatro.rgra.app.push.MyFirebaseMessagingService
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.splash.SplashActivityInjector
import jp.co.qualatro.rgra.app.splash.SplashViewModel
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivityInjector
import jp.co.qualatro.rgra.feature.borrowing.BorrowingViewModel
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivityInjector
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivityInjector
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivityInjector
import jp.co.qualatro.rgra.feature.passcode.PasscodeActivityComponent
import jp.co.qualatro.rgra.feature.passcode.PasscodeBaseActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeViewModel
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutComponent
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutViewModel
import jp.co.qualatro.rgra.feature.settings.changepasscode.ChangePasscodeActivity
import jp.co.qualatro.rgra.feature.settings.changepasscode.ChangePasscodeInjector
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivityEntryPoint
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutViewModel
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivity
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivityComponent
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import jp.co.qualatro.rgra.feature.tradingstatus.information.InformationFragment
import jp.co.qualatro.rgra.feature.tradingstatus.information.InformationFragmentInjector
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.SelectOccupationFragment
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.SelectOccupationFragmentInjector
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.SelectPurposeFragment
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.SelectPurposeFragmentInjector
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragment
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragmentInjector
import kotlinx.coroutines.Dispatchers
import org.kodein.di.direct
import org.kodein.di.instance
import tradingstatus.createStateMachine
import viewmodel.SavedStateFactories
import viewmodel.SavedStateFactoryModule
import viewmodel.SavedStateViewModelFactory
import app.balance.BalanceState
import app.deposit.di.ItemFactory
import app.deposit.di.LedgerEntryFactory
import app.repository2.NotificationRepository
import deposit.memo.MemoState
import detailsinjection.DepositDetailsFragmentComponent
import di.Labeled
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsViewModel
import jp.co.qualatro.rgra.feature.top.deposit.memo.DepositMemoViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.kodein.di.DirectDI
import accountsettings.createSavingDepositCardSettingStateMachine
import app.bradarix.BradaRixStore
import app.cardfeature.createCardFeature
import app.jalmera.apply.JalmeRaApplyFactory
import app.mycard.settings.createLanroTroCardSetting
import app.navigation2.CardUsageSettingsNavigator
import app.navigation2.JalmeRaAuthNavigator
import app.repository2.ConsentRepository
import app.repository2.LoanRepository
import app.repository2.MyCardRepository
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivityComponent
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivityComponent
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsViewModel
import mycard.settings.deposit.createDepositCardSettingStore
import app.fixeddeposit.state.createDepositStore
import app.navigation2.FixedDepositTopNavigator
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDetailFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.ConfirmFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmViewModel
import withdraw.SavingsFlowFactory
import app.savings.placement.DebitCardModule
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalDepositActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalDepositFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.WithdrawFragmentInjector
import prefmodule.SecurityModuleProvider
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsDialogFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ConditionsFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsViewModel
import pelrorix.createStore as createConditionsStore
import app.di.modules.SpecFactory
import app.navigation2.InquiryNavigator
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import firststep2.FirstStepAction
import firststep2.FlowState
import jp.co.qualatro.rgra.feature.firststep.*
import kotlin.coroutines.CoroutineContext
import analysis.module.DocumentAnalyzerFactory
import analysis.module.TokenAnalyzerFactory
import app.analysis.flow.HeaderState
import app.statement.StatementState
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivityComponent
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel
import account.opening.MenuViewModelFactory
import app.fixeddeposit3.DepositStoreFactory
import app.repository3.FixedDepositRepositoryImpl
import app.store.createFixedStore
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddUnavailableFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddUnavailableFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragmentInjector
import app.remittance.RemittanceStoreFactory
import app.remittance.repository.RemittanceRepository
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitInjector
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitFragment
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitInjector
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopInjector
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopViewModel
import phoneauth.PhoneAuthRepository
import app.remittance2.create as createRemittanceLimitStore
import app.misc.top.StoreFactory as MiscTopStoreFactory
import app.repository3.MiscRepositoryImpl
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragmentInjector
import app.repository2.CustomerRepository
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragmentInjector
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsViewModel
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragmentInjector
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordViewModel
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragmentInjector
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel
import app.di.modules.TransactionHistoryStateProvider
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivityInjector
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryViewModel
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryViewModel
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivityComponent
import jp.co.qualatro.rgra.feature.settings.top.SettingsViewModel
import app.navigation2.SettingsNavigator as SettingsRoutes
import app.auth.state.createAppStore
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesActivity
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesActivityEntryPoint
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesViewModel
import licensestate.LicensesStateMachine
import app.navigation2.OneTapRemittanceNavigator
import app.onetap.remittance.OneTapRemittanceState
import app.onetap.remittance.RemittanceAction
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivityComponent
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceViewModel
import app.navigation2.SecurityPasswordNavigator
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivityComponent
import app.phoneauth.flow.createStore as createResonaAuthStore
import app.repository3.ResonaAuthRepositoryImpl
import jp.co.qualatro.rgra.feature.resona_auth.EnterPasswordFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.AddSavingDateAdapter
import jp.co.qualatro.rgra.feature.resona_auth.AuthActivityInjector
import jp.co.qualatro.rgra.feature.resona_auth.AuthFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.RemittanceLimitFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.EnterEmailFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterPasswordFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterPinFragment
import jp.co.qualatro.rgra.feature.resona_auth.PasswordExplanationFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.ReenterEmailFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.ReenterPasswordFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.LanroTro
import jp.co.qualatro.rgra.feature.resona_auth.PasswordExplanationFragment
import jp.co.qualatro.rgra.feature.resona_auth.ReenterEmailFragment
import jp.co.qualatro.rgra.feature.resona_auth.ReenterPasswordFragment
import jp.co.qualatro.rgra.feature.resona_auth.RemittanceLimitFragment
import jp.co.qualatro.rgra.feature.resona_auth.RequirePhoneNumberFragment
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthFragment
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel
import jp.co.qualatro.rgra.feature.resona_auth.EnterEmailFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragmentComponent
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import app.keymanager.KeyStore2
import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import app.navigation2.MailAddressAuthNavigator
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragmentInjector
import jp.co.qualatro.rgra.feature.misc.updmailaddress.EnterEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.EnterEmailAddressFragmentInjector
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ReenterEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ReenterEmailAddressFragmentInjector
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressActivity
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressActivityInjector
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel
import android.content.Intent
import app.input.parsers.PostalCodeParser
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragmentEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressDetailsFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressDetailsFragmentEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragmentEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableFragmentEntryPoint
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel
import searchaddress.SearchAddressFactory
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragment
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragmentComponent
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchViewModel
import jp.co.qualatro.rgra.feature.settings.logout.LogoutActivity
import jp.co.qualatro.rgra.feature.settings.logout.LogoutActivityEntryPoint
import jp.co.qualatro.rgra.feature.settings.logout.LogoutViewModel
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivity
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivityEntryPoint
import jp.co.qualatro.rgra.feature.settings.language.LanguageViewModel
import app.securitypassword.PasswordResetMachine
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivityInjector
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordViewModel
import app.soltenor.PhoneStore
import input.validation.FieldErrorFactory
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragmentInjector
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragmentInjector
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberActivity
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberActivityInjector
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragmentInjector
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberUnavailableFragmentInjector
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel
import jp.co.qualatro.rgra.feature.settings.logout.LogoutDialogFragment
import jp.co.qualatro.rgra.feature.settings.logout.LogoutFragmentEntryPoint
import searchaddress.SearchAddressStore
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragmentComponent
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultViewModel
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchSaveFileFragment
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchSaveFileViewModel
import jp.co.qualatro.rgra.feature.top.deposit.search.SearchDepositStatementFragmentComponent
import app.pushsetting.PushSettingStateMachine
import jp.co.qualatro.rgra.feature.settings.push.PushActivity
import jp.co.qualatro.rgra.feature.settings.push.PushActivityEntryPoint
import jp.co.qualatro.rgra.feature.settings.push.PushFragment
import jp.co.qualatro.rgra.feature.settings.push.PushFragmentEntryPoint
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsFragment
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsFragmentEntryPoint
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsViewModel
import jp.co.qualatro.rgra.feature.settings.push.PushUnavailableFragment
import jp.co.qualatro.rgra.feature.settings.push.PushUnavailableFragmentEntryPoint
import jp.co.qualatro.rgra.feature.notifications.NotificationsFragment
import jp.co.qualatro.rgra.feature.notifications.NotificationsFragmentInjector
import jp.co.qualatro.rgra.feature.notifications.NotificationsViewModel
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListComponent
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListFragment
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListViewModel
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragment
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragmentInjector
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsViewModel
import app.notifications.list.NotificationsListStateMachine
import app.detail.NotificationsDetailsStateMachine

import app.changepasscode.ChangePassCodeStateMachine
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeInjector
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeViewModel
import jp.co.qualatro.rgra.feature.settings.changepasscode.set.SetPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changepasscode.set.SetPasscodeInjector
import jp.co.qualatro.rgra.feature.settings.changepasscode.set.SetPasscodeViewModel
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeInjector
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeViewModel
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentActivity
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentActivityInjector
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentConfirmFragment
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentConfirmFragmentInjector
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentInputAmountFragment
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentInputAmountFragmentInjector
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentViewModel
import app.lanrotro.LanroTroStore
import app.screen.TransactionStateMachine
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailActivity
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailActivityInjector
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailAgainFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailAgainFragmentInjector
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailExplanationFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailExplanationFragmentInjector
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailFragmentInjector
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthNotRegistrationFragment
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthNotRegistrationFragmentInjector
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableActivity
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableActivityInjector
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthActivity
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthActivityComponent
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterAuthCodeComponent
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterAuthCodeFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterPinComponent
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterPinFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthInquirePhoneComponent
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthInquirePhoneFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneComponent
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel
import app.savings.addaccount.AddSavingAccountStateMachine
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingConfirmFragmentInjector
/**
 * The Hilt application component that the code generator would write, built once by [BaseApplication]:
 * it hands Hilt's managers the activity-retained, activity, fragment, view-model and service components,
 * and fills the fields that the injector interfaces name with what the Kodein container [appDi] holds.
 * The activity component implements the screens' injector interfaces whose screens compile
 * (FeatureBindingsBase/FeatureScreenBindings name every screen of the app).
 */
class DaggerApplicationComponent private constructor(private val application: Application) : ActivityComponentBase() {

    /**
     * The constructor argument is ignored; only applicationModule matters, and it has to be called
     * before buildComponent.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        private var applicationContextModule: ApplicationContextModule? = null

        /**
         * Returns the same builder so calls chain; calling it twice keeps the last module given.
         */
        fun applicationModule(module: ApplicationContextModule): Builder = apply { applicationContextModule = module }

        /**
         * checkNotNull throws IllegalStateException when applicationModule was never called;
         * otherwise the module's provider yields the Application on which every BiometricHelper,
         * tracker and file repository below is built.
         */
        fun buildComponent(): DaggerApplicationComponent = DaggerApplicationComponent(
            ApplicationContextModule_ProvideApplicationFactory(checkNotNull(applicationContextModule)).get()
        )
    }

    /** The app-wide state machine: one per process, the multiton of appDi under one key. */
    private val appStateMachine: AppStateMachine by lazy {
        // Resolved on first read, so appDi must already hold an AppStateMachine binding that takes
        // a String argument by then; the lazy keeps that one result, so every later read of this
        // property returns the same object.
        appDi.direct.instance<String, AppStateMachine>(arg = AppStateMachine::class.java.name)
    }

    /** Screen-view analytics: each screen's AnalyticsScreenId, logged to Firebase's. */
    private val screenTracker: ScreenTracker by lazy { ScreenViewLogger(FirebaseAnalytics.getInstance(application)) }

    /** Analytics events: Firebase's, dropped while the app state says so. */
    private val eventTracker by lazy { AnalyticsEventLogger(FirebaseAnalytics.getInstance(application), appStateMachine) }

    /** Class names of the view models that the view-model component creates (Hilt's key set). */
    private val viewModelKeys: Set<String> = SetBuilder.newSetBuilder<String>(5).also {
        // The first four view-model names go in through SetBuilderHelper.addStrings and every
        // later one through add; the 5 passed to newSetBuilder is only the builder's starting
        // size, and it grows past it.
        SetBuilderHelper.addStrings(
            it,
            LoggingOutViewModel::class.java.name,
            PasscodeLogoutViewModel::class.java.name,
            PasscodeViewModel::class.java.name,
            SplashViewModel::class.java.name,
        )
        // A new view model needs its name here and a provider under the same name in
        // getHiltViewModelMap; Hilt's factory checks this set first and hands any class missing
        // from it to the default factory, which would then try a plain constructor instead.
        it.add(TradingStatusViewModel::class.java.name)
        it.add(BorrowingViewModel::class.java.name)
        it.add(DepositDetailsViewModel::class.java.name)
        it.add(DepositMemoViewModel::class.java.name)
        it.add(MyCardSettingsViewModel::class.java.name)
        it.add(DepositCardSettingViewModel::class.java.name)
        it.add(SavingCardSettingViewModel::class.java.name)
        it.add(RemittanceCardSettingViewModel::class.java.name)
        it.add(LanroTroCardSettingViewModel::class.java.name)
        it.add(JalmeRaCardSettingViewModel::class.java.name)
        it.add(ApplyJalmeRaCardViewModel::class.java.name)
        it.add(CardUsageSettingsViewModel::class.java.name)
        it.add(SavingsViewModel::class.java.name)
        it.add(FixedDepositTopViewModel::class.java.name)
        it.add(ChangeConditionsViewModel::class.java.name)
        it.add(StopConditionsViewModel::class.java.name)
        // FirstStepViewModel is the one entry whose machines come from firstStepMachines rather
        // than from the keyed, keyedBy, built or recorded helpers.
        it.add(FirstStepViewModel::class.java.name)
        // This group is added by looping over KClass values; the effect is the same as separate
        // add calls, one name per class.
        listOf(
            TopViewModel::class, HomeViewModel::class, DepositViewModel::class, AnalysisTopViewModel::class, MyPageViewModel::class,
            InvestmentViewModel::class, PrepareInvestmentViewModel::class, UpdateAddressViewModel::class,
        ).forEach { vm -> it.add(vm.java.name) }
        // The analysis detail header and its monthly pages are both listed, since their providers
        // share analysisBusyMessage and each page needs its own view model.
        it.add(AnalysisDetailViewModel::class.java.name)
        it.add(AnalysisDetailMonthlyViewModel::class.java.name)
        it.add(FixedViewModel::class.java.name)
        it.add(FixedDepositAddViewModel::class.java.name)
        it.add(FixedDepositWithdrawConfirmViewModel::class.java.name)
        it.add(RemittanceLimitTopViewModel::class.java.name)
        it.add(ChangeRemittanceLimitViewModel::class.java.name)
        it.add(MiscViewModel::class.java.name)
        it.add(StoreSearchMapViewModel::class.java.name)
        it.add(StoreSearchKeywordViewModel::class.java.name)
        it.add(StoreSearchDetailsViewModel::class.java.name)
        it.add(TransactionHistoryViewModel::class.java.name)
        it.add(InquiryViewModel::class.java.name)
        it.add(SettingsViewModel::class.java.name)
        it.add(LicensesViewModel::class.java.name)
        it.add(OneTapRemittanceViewModel::class.java.name)
        it.add(ResonaAuthViewModel::class.java.name)
        it.add(UpdateEmailAddressViewModel::class.java.name)
        it.add(SearchAddressViewModel::class.java.name)
        it.add(DepositSearchViewModel::class.java.name)
        // The web view model is spelled with its full name because it is not imported; the map
        // below uses the same full name, so both strings match.
        it.add(jp.co.qualatro.rgra.webview.WebViewComponentViewModel::class.java.name)
        it.add(LogoutViewModel::class.java.name)
        it.add(LanguageViewModel::class.java.name)
        // The result and save-file view models of the deposit search are the two whose machines
        // come through recorded.
        it.add(DepositSearchResultViewModel::class.java.name)
        it.add(DepositSearchSaveFileViewModel::class.java.name)
        it.add(SavingsDepositWithdrawConfirmViewModel::class.java.name)
        it.add(AdditionalSavingsDepositViewModel::class.java.name)
        it.add(PushSettingsViewModel::class.java.name)
        it.add(NotificationsViewModel::class.java.name)
        it.add(NotificationsListViewModel::class.java.name)
        it.add(NotificationsDetailsViewModel::class.java.name)
        it.add(ChangePasswordViewModel::class.java.name)
        it.add(UpdatePhoneNumberViewModel::class.java.name)
        it.add(VerifyPasscodeViewModel::class.java.name)
        it.add(SetPasscodeViewModel::class.java.name)
        it.add(ConfirmPasscodeViewModel::class.java.name)
        it.add(LoanRepaymentViewModel::class.java.name)
        it.add(PhoneAuthViewModel::class.java.name)
        it.add(AddSavingAccountViewModel::class.java.name)
        // build closes the set; as a set it ignores a name listed twice, while a name left out
        // sends that view model to the default factory even though the map has a provider for it.
        it.add(InputEmailViewModel::class.java.name)
    }.build()

    /** A screen's state machines by key: the multitons of appDi. */
    private inline fun <reified T : Any> keyed(): SimpleFactory<T> = object : SimpleFactory<T> {
        // Asks appDi on every create call with the key as argument; this factory keeps nothing, so
        // whether two calls share a machine depends only on how appDi binds T. Example: two
        // screens asking with the same key get one object only when appDi's binding returns the
        // same instance per argument.
        override fun create(arg: String): T = appDi.direct.instance(arg = arg)
    }

    /** A screen's state machines by key and initial state: the multitons of appDi keyed by StateMachineArg. */
    private inline fun <reified T : Any, reified S : Any> keyedBy(): KeyedFactory<T, S> = object : KeyedFactory<T, S> {
        // The key and initial state are packed into one StateMachineArg, so appDi's binding for T
        // has to take StateMachineArg<S> as its argument; a binding keyed by a plain String would
        // not be found here.
        override fun create(key: String, initialState: S): T = appDi.direct.instance(arg = StateMachineArg<S>(key).add(initialState))
    }

    /** The inquiry month that the deposit tab shows ("" = the latest balance), shared by its screens. */
    private val depositInquiryMonth = MutableStateFlow("")

    /**
     * A screen's state machine built by its factory function, for the machines whose appDi bindings
     * (stateMachineModuleBinder) don't compile yet.
     */
    private inline fun <reified T : Any> built(crossinline create: () -> T): SimpleFactory<T> = object : SimpleFactory<T> {
        // The key is ignored and create runs the function anew each time, so unlike keyed two
        // calls never share a machine; whatever the function resolves from appDi is looked up at
        // that moment, not when the view model is made.
        override fun create(arg: String): T = create()
    }

    /** A statement page's machines, keyed by the page and started in the given state (appDi's creators). */
    private fun <T, S : Any> keyedBy(creator: (DirectDI, StateMachineArg<S>) -> T): KeyedFactory<T, S> = object : KeyedFactory<T, S> {
        // Same packing as the reified keyedBy, but the creator builds the machine itself from
        // appDi.direct and the arg, so the creator decides what it resolves; objects such as
        // LedgerEntryFactory, ItemFactory and the two analyzer factories are passed in as that
        // creator.
        override fun create(key: String, initialState: S): T = creator(appDi.direct, StateMachineArg<S>(key).add(initialState))
    }

    /** Busy messages of the statement pages. */
    private val depositBusyMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The busy message of the analysis detail's month pages, shown from its header. */
    private val analysisBusyMessage = MutableStateFlow("")

    /**
     * Reading appStateMachine here resolves it from appDi if nothing has yet, and the application
     * then holds the same instance that every view model provider below receives.
     */
    override fun inject(application: MebukiApplication) {
        application.stateMachine = appStateMachine
    }

    /**
     * An empty set means no module declares the fragment getContext flag, so Hilt's own default
     * for that behaviour applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call builds a fresh RetainedComponent and keeps no reference to it; holding on to it is
     * up to the caller.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentBuilder { RetainedComponent() }

    /**
     * The service passed in is dropped, since ServiceComponentImpl injects only from the outer
     * component's shared state; each build makes a new instance with no fields of its own.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): ServiceComponent = ServiceComponentImpl()
    }

    /** Lives as long as one activity's ViewModelStore. */
    private inner class RetainedComponent : ActivityBindingsBase() {
        /**
         * Hilt's lifecycle factory is read through the raw Provider type and cast back; one
         * lifecycle is made per RetainedComponent and getActivityRetainedLifecycle returns that
         * same object on every call.
         */
        private val lifecycle = (ActivityRetainedComponentManager_Lifecycle_Factory.create() as Provider<*>).get()
            as ActivityRetainedLifecycle

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        /**
         * The activity handed to this builder is stored but build never reads it:
         * ActivityComponentImpl injects only from the outer component, so all activities share the
         * same trackers while each build yields its own component object.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null
            override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityComponentImpl()
        }
    }

    /**
     * One instance per activity build. It implements the activity injector interfaces, and each
     * method only assigns fields; a screen whose method is = Unit gets nothing from here.
     */
    private inner class ActivityComponentImpl : ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        SplashActivityInjector,
        LoggingOutActivityEntryPoint,
        PasscodeLogoutComponent,
        PasscodeActivityComponent,
        TradingStatusActivityComponent,
        InquiryActivityInjector,
        StoreSearchActivityInjector,
        NotificationsActivityInjector,
        ChangePasscodeInjector,
        BorrowingActivityInjector,
        SavedStateFactories.ActivityFactoryEntryPoint,
        MyCardSettingsActivityComponent,
        DepositCardSettingActivityComponent,
        SavingCardSettingActivityComponent,
        RemittanceCardSettingActivityComponent,
        LanroTroCardSettingActivityComponent,
        JalmeRaCardSettingActivityComponent,
        ApplyJalmeRaCardActivityComponent,
        CardUsageSettingsActivityComponent,
        SavingsActivityInjector,
        FixedDepositTopActivityInjector,
        ChangeConditionsActivityInjector,
        StopConditionsInjector,
        FirstStepActivityInjector,
        TopActivityComponent,
        InvestmentActivityInjector,
        PrepareInvestmentActivityComponent,
        DepositSearchActivityComponent,
        MiscActivityInjector,
        UpdateAddressActivityEntryPoint,
        FixedActivityInjector,
        FixedDepositAddActivityInjector,
        AnalysisDetailActivityComponent,
        RemittanceLimitTopInjector,
        ChangeRemittanceLimitInjector,
        TransactionHistoryActivityInjector,
        SettingsActivityComponent,
        LicensesActivityEntryPoint,
        OneTapRemittanceActivityComponent,
        SecurityPasswordActivityComponent,
        AuthActivityInjector,
        UpdateEmailAddressActivityInjector,
        jp.co.qualatro.rgra.webview.WebViewComponentActivityInjector,
        LogoutActivityEntryPoint,
        LanguageActivityEntryPoint,
        PushActivityEntryPoint,
        ChangePasswordActivityInjector,
        AdditionalDepositActivityInjector,
        UpdatePhoneNumberActivityInjector,
        LoanRepaymentActivityInjector,
        PhoneAuthActivityComponent,
        PhoneAuthUnavailableActivityInjector,
        InputEmailActivityInjector,
        AddSavingAccountActivityInjector {

        // Only the screen tracker is set; TransactionHistoryActivity gets no router or listener
        // from this component.
        override fun injectTransactionHistoryActivity(transactionHistoryActivity: TransactionHistoryActivity) {
            transactionHistoryActivity.screenTracker = screenTracker
        }

        // Both view-model factories of this component start from viewModelKeys and a fresh
        // ViewModelBuilder, so activity-scoped and fragment-scoped view models come from the same
        // provider map.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            internalFactoryFactory()

        // The app's saved-state factory is built on the same keys and builder type as Hilt's, so a
        // view model gets the same constructor arguments whichever factory the screen asks for.
        override fun getFactoryBuilder(): SavedStateFactories.SavedStateFactoryBuilder = savedStateFactoryBuilder()

        // The fragment has to be given before build, because checkNotNull throws
        // IllegalStateException otherwise; the fragment kept here is what locationClient later
        // reads its activity from.
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentComponentImpl(checkNotNull(fragment))
        }

        // SplashActivity gets only the shared tracker; its view model receives the app state
        // machine through SplashViewModel's provider instead.
        override fun inject(aSplashActivity: SplashActivity) {
            aSplashActivity.screenTracker = screenTracker
        }

        override fun injectLoggingOutActivity(activity: LoggingOutActivity) {
            // A new FirstStepNavigator per activity instance: navigators in these methods are
            // created on each injection, while the tracker is the single lazy one.
            activity.router = FirstStepNavigator()
            activity.screenTracker = screenTracker
        }

        override fun inject(activity: PasscodeLogoutActivity) {
            // Same pair as LoggingOutActivity: a fresh FirstStepNavigator plus the shared tracker.
            activity.router = FirstStepNavigator()
            activity.screenTracker = screenTracker
        }

        override fun inject(activity: PasscodeBaseActivity) {
            // BiometricHelper is handed the Application rather than the activity, and a new one is
            // made on each injection.
            activity.biometricPromptUtil = BiometricHelper(application)
            activity.screenTracker = screenTracker
        }

        override fun injectTradingStatusActivity(tradingStatusActivity: TradingStatusActivity) {
            // No tracker field here: the shared tracker reaches this activity only inside a
            // ScreenTransitionListener created for this injection.
            tradingStatusActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectActivity(activity: InquiryActivity) {
            // InquiryActivity's router is a StoreSearchNavigator, set alongside the tracker.
            activity.router = StoreSearchNavigator()
            activity.screenTracker = screenTracker
        }

        override fun injectActivity(storeSearchActivity: StoreSearchActivity) {
            // The store search host gets only a transition listener; its map, keyword and details
            // fragments have empty injections in FragmentComponentImpl.
            storeSearchActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: NotificationsActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(changePasscodeActivity: ChangePasscodeActivity) {
            // This field is named destinationChangedListener, unlike the destinationChangeListener
            // of most activities; the value is the same kind of listener around the same tracker.
            changePasscodeActivity.destinationChangedListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(aBorrowingActivity: BorrowingActivity) {
            // The field named host receives a WebViewNavigator.
            aBorrowingActivity.host = WebViewNavigator()
            aBorrowingActivity.screenTracker = screenTracker
        }

        override fun injectTopActivity(activity: TopActivity) {
            // TopActivity gets only a FeatureNavigator; HomeFragment, TopFragment,
            // DepositFragment, AnalysisTopFragment and DepositDetailsFragment each get their own
            // FeatureNavigator in FragmentComponentImpl.
            activity.router = FeatureNavigator()
        }

        override fun injectActivity(investmentActivity: InvestmentActivity) {
            // The field named presenter receives a WebViewResultNavigator, while
            // PrepareInvestmentActivity below gets a plain WebViewNavigator.
            investmentActivity.presenter = WebViewResultNavigator()
        }

        override fun injectPrepareInvestmentActivity(activity: PrepareInvestmentActivity) {
            activity.navigator = WebViewNavigator()
        }

        override fun injectDepositSearchActivity(activity: DepositSearchActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: MiscActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectUpdateAddressActivity(activity: UpdateAddressActivity) {
            // UpdateAddressActivity, like its neighbours, gets only the transition listener; the
            // address screens' routers are set per fragment.
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectFixedActivity(activity: FixedActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectFixedDepositAddActivity(activity: FixedDepositAddActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(myCardSettingsActivity: MyCardSettingsActivity) {
            // A fresh MyCardSettingsNavigator per injection; SavingSelectFragment gets a separate
            // instance of the same type below.
            myCardSettingsActivity.router = MyCardSettingsNavigator()
            myCardSettingsActivity.screenTracker = screenTracker
        }

        override fun inject(depositCardSettingActivity: DepositCardSettingActivity) {
            depositCardSettingActivity.screenTracker = screenTracker
        }

        override fun injectSavingCardSettingActivity(savingCardSettingActivity: SavingCardSettingActivity) {
            savingCardSettingActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }
        // Nothing is injected into JalmeRaCardSettingActivity or LanroTroCardSettingActivity; the
        // empty bodies only satisfy their interfaces.
        override fun injectJalmeRaCardSettingActivity(jalmeRaCardSettingActivity: JalmeRaCardSettingActivity) = Unit

        override fun inject(lanrotroCardSettingActivity: LanroTroCardSettingActivity) = Unit

        override fun inject(remittanceCardSettingActivity: RemittanceCardSettingActivity) {
            remittanceCardSettingActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectApplyJalmeRaCardActivity(activity: ApplyJalmeRaCardActivity) {
            // A JalmeRaAuthNavigator as router and a transition listener around the shared
            // tracker.
            activity.router = JalmeRaAuthNavigator()
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(uncheckedActivity: CardUsageSettingsActivity) {
            // Only a router: CardUsageSettingsActivity gets no tracker or listener from this
            // component.
            uncheckedActivity.router = CardUsageSettingsNavigator()
        }

        override fun injectSavingsActivity(activity: SavingsActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectFixedDepositTopActivity(activity: FixedDepositTopActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectActivity(activity: ChangeConditionsActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectActivity(activity: StopConditionsActivity) {
            // The presenter field receives the screen tracker itself rather than a navigator,
            // unlike InvestmentActivity's presenter.
            activity.presenter = screenTracker
        }

        override fun inject(firstStepActivity: FirstStepActivity) {
            // FirstStepActivity's navigator is an InquiryNavigator, the same router type the
            // first-step fragments with a router field receive in FragmentComponentImpl.
            firstStepActivity.navigator = InquiryNavigator()
            firstStepActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectAnalysisDetailActivity(activity: AnalysisDetailActivity) {
            activity.screenTracker = screenTracker
        }

        // RemittanceLimitTopActivity gets nothing; ChangeRemittanceLimitActivity below and
        // ConfirmRemittanceLimitFragment each get a SettingsRoutes of their own.
        override fun inject(remittanceLimitTopActivity: RemittanceLimitTopActivity) = Unit

        override fun inject(changeRemittanceLimitActivity: ChangeRemittanceLimitActivity) {
            changeRemittanceLimitActivity.destinationChangedListener = ScreenTransitionListener(screenTracker)
            changeRemittanceLimitActivity.router = SettingsRoutes()
        }

        override fun inject(activity: OneTapRemittanceActivity) {
            // Only the router; the machine of its view model comes through the SpecFactory in
            // OneTapRemittanceViewModel's provider.
            activity.router = OneTapRemittanceNavigator()
        }

        override fun inject(uncheckedActivity: SecurityPasswordActivity) {
            uncheckedActivity.router = SecurityPasswordNavigator()
            uncheckedActivity.screenTracker = screenTracker
        }

        override fun injectSettingsActivity(activity: SettingsActivity) {
            // SettingsActivity is the only activity here that receives eventTracker, next to a new
            // BiometricHelper, a SettingsRoutes router and the screen tracker.
            activity.biometricPromptUtil = BiometricHelper(application)
            activity.router = SettingsRoutes()
            activity.eventTracker = eventTracker
            activity.screenTracker = screenTracker
        }

        override fun injectLicensesActivity(activity: LicensesActivity) {
            activity.screenTracker = screenTracker
        }

        // LogoutActivity gets nothing; the logout dialog fragment receives the tracker in
        // FragmentComponentImpl.
        override fun injectLogoutActivity(activity: LogoutActivity) = Unit

        override fun injectLanguageActivity(activity: LanguageActivity) {
            activity.screenTracker = screenTracker
        }

        override fun inject(activity: ResonaAuthActivity) {
            // Gets both the tracker itself and a transition listener wrapping that same tracker.
            activity.screenTracker = screenTracker
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: UpdateEmailAddressActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(webViewComponentActivity: jp.co.qualatro.rgra.webview.WebViewComponentActivity) {
            // The navigator is named in full because it is not imported; the analytics field gets
            // the FirebaseAnalytics instance for the application directly, not the eventTracker
            // wrapper.
            webViewComponentActivity.router = app.navigation2.WebViewComponentNavigator()
            webViewComponentActivity.analytics = FirebaseAnalytics.getInstance(application)
        }

        override fun injectPushActivity(activity: PushActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectChangePasswordActivity(changePasswordActivity: ChangePasswordActivity) {
            // A ChangePasswordNavigator per injection plus the shared tracker; the password reset
            // machine reaches its view model through keyed.
            changePasswordActivity.router = app.navigation2.ChangePasswordNavigator()
            changePasswordActivity.screenTracker = screenTracker
        }

        override fun injectActivity(activity: AdditionalSavingsDepositActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: UpdatePhoneNumberActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: LoanRepaymentActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: PhoneAuthActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: PhoneAuthUnavailableActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectActivity(activity: InputEmailActivity) {
            // Like FirstStepActivity, an InquiryNavigator plus the transition listener.
            activity.router = InquiryNavigator()
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectAddSavingAccountActivity(activity: AddSavingAccountActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }
    }

    /**
     * One instance per fragment build, holding that fragment only for locationClient; every
     * injector method assigns fields from the outer component, and many are = Unit, leaving the
     * fragment untouched.
     */
    private inner class FragmentComponentImpl(private val fragment: Fragment) : FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        InformationFragmentInjector,
        SelectOccupationFragmentInjector,
        SelectPurposeFragmentInjector,
        RegisterFragmentInjector,
        HomeFragmentInjector,
        TopFragmentInjector,
        SavingsDetailFragmentInjector,
        WithdrawFragmentInjector,
        FixedDepositTopFragmentInjector,
        ConditionsFragmentInjector,
        DepositFragmentComponent,
        AnalysisTopFragmentInjector,
        MiscTopFragmentInjector,
        UpdateAddressFragmentEntryPoint,
        FixedDepositAddConfirmFragmentInjector,
        FragmentLocationHost,
        SavedStateFactories.FragmentFactoryEntryPoint,
        DepositDetailsFragmentComponent,
        FirstStepFragmentInjector,
        SignUpFragmentInjector,
        AcceptTermsListener,
        AccountAuthListener,
        InputAccountInfoListener,
        InputCustomerInfoListener,
        InputPinListener,
        SetupSecurityFragmentInjector,
        SetupPassCodeFragmentInjector,
        SetupPassCodeAgainFragmentInjector,
        SetupBiometricsListener,
        SetupNotificationListener,
        FixedDepositDetailFragmentInjector,
        FixedDepositWithdrawFragmentInjector,
        FixedDepositWithdrawConfirmFragmentInjector,
        FixedDepositAddFragmentInjector,
        FixedDepositAddUnavailableFragmentInjector,
        MiscUnavailableFragmentInjector,
        StoreSearchMapFragmentInjector,
        StoreSearchKeywordFragmentInjector,
        StoreSearchDetailsFragmentInjector,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardExplanationFragmentComponent,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardTermsInjector,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterInfoFragmentComponent,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterPinFragmentComponent,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardSelectOccupationFragmentComponent,
        jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragmentComponent,
        AuthFragmentInjector,
        AddSavingDateAdapter,
        EnterPasswordFragmentInjector,
        EnterEmailFragmentInjector,
        PasswordExplanationFragmentInjector,
        ReenterEmailFragmentInjector,
        ReenterPasswordFragmentInjector,
        RemittanceLimitFragmentInjector,
        LanroTro,
        SelectPhoneNumberFragmentComponent,
        EnterEmailAddressFragmentInjector,
        ReenterEmailAddressFragmentInjector,
        ConfirmEmailAddressFragmentInjector,
        EnterAddressFragmentEntryPoint,
        EnterAddressDetailsFragmentEntryPoint,
        ConfirmAddressFragmentEntryPoint,
        UpdateAddressUnavailableFragmentEntryPoint,
        DepositSearchFragmentComponent,
        LogoutFragmentEntryPoint,
        RemittanceInputAmountFragmentComponent,
        RemittanceSelectFragmentComponent,
        RemittanceInputTitleFragmentComponent,
        DepositSearchResultFragmentComponent,
        SearchDepositStatementFragmentComponent,
        ConfirmRemittanceLimitInjector,
        ConfirmFragmentInjector,
        PushFragmentEntryPoint,
        PushSettingsFragmentEntryPoint,
        PushUnavailableFragmentEntryPoint,
        NotificationsFragmentInjector,
        NotificationsListComponent,
        NotificationsDetailsFragmentInjector,
        AdditionalDepositFragmentInjector,
        jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragmentComponent,
        jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputTitleFragmentComponent,
        jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputAmountFragmentComponent,
        UpdatePhoneNumberFragmentInjector,
        EnterPhoneNumberFragmentInjector,
        ConfirmPhoneNumberFragmentInjector,
        UpdatePhoneNumberUnavailableFragmentInjector,
        VerifyPasscodeInjector,
        SetPasscodeInjector,
        ConfirmPasscodeInjector,
        LoanRepaymentInputAmountFragmentInjector,
        LoanRepaymentConfirmFragmentInjector,
        PhoneAuthSelectPhoneComponent,
        PhoneAuthInquirePhoneComponent,
        PhoneAuthEnterPinComponent,
        PhoneAuthNotRegistrationFragmentInjector,
        InputEmailExplanationFragmentInjector,
        InputEmailFragmentInjector,
        InputEmailAgainFragmentInjector,
        PhoneAuthEnterAuthCodeComponent,
        AddSavingConfirmFragmentInjector {

        // The logout dialog is the one logout screen with anything injected: it receives the
        // shared tracker.
        override fun injectLogoutFragment(fragment: LogoutDialogFragment) {
            fragment.screenTracker = screenTracker
        }

        // Same factories as the activity component, so a view model made for a fragment comes from
        // the same provider map.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            internalFactoryFactory()

        override fun getFactoryBuilder(): SavedStateFactories.SavedStateFactoryBuilder = savedStateFactoryBuilder()

        override fun injectInformationFragment(informationFragment: InformationFragment) {
            informationFragment.screenTracker = screenTracker
        }

        // The trading status selection and register fragments get nothing; only
        // InformationFragment above takes the tracker.
        override fun injectSelectOccupationFragment(selectOccupationFragment: SelectOccupationFragment) = Unit

        override fun injectSelectPurposeFragment(selectPurposeFragment: SelectPurposeFragment) = Unit

        override fun injectRegisterFragment(registerFragment: RegisterFragment) = Unit

        override fun inject(fragment: HomeFragment) {
            fragment.router = FeatureNavigator()
            fragment.screenTracker = screenTracker
        }

        override fun inject(fragment: TopFragment) {
            // TopFragment, DepositFragment and AddSavingConfirmFragment are the fragments given
            // eventTracker; this one also gets a fresh FeatureNavigator and the screen tracker.
            fragment.router = FeatureNavigator()
            fragment.screenTracker = screenTracker
            fragment.eventTracker = eventTracker
        }

        override fun injectFragment(fragment: SavingsDepositDetailFragment) {
            // The savings detail and the fixed-deposit top fragment each get their own
            // FixedDepositTopNavigator.
            fragment.router = FixedDepositTopNavigator()
        }

        override fun injectSavingsDepositWithdrawFragment(fragment: SavingsDepositWithdrawFragment) = Unit

        override fun injectFixedDepositTopFragment(fragment: FixedDepositTopFragment) {
            fragment.router = FixedDepositTopNavigator()
        }

        override fun injectFragment(fragment: ChangeConditionsDialogFragment) {
            fragment.screenTracker = screenTracker
        }

        override fun injectDepositFragment(fragment: DepositFragment) {
            // The same three fields as TopFragment; the month its view model shows comes from
            // depositInquiryMonth in DepositViewModel's provider, not from here.
            fragment.router = FeatureNavigator()
            fragment.screenTracker = screenTracker
            fragment.eventTracker = eventTracker
        }

        override fun inject(fragment: AnalysisTopFragment) {
            // The names are crossed relative to other screens: navigator holds the screen tracker
            // and navigation holds the FeatureNavigator.
            fragment.navigator = screenTracker
            fragment.navigation = FeatureNavigator()
        }

        override fun injectMiscTopFragment(fragment: MiscTopFragment) {
            fragment.router = MiscNavigator()
        }

        override fun injectUpdateAddressFragment(fragment: UpdateAddressFragment) {
            // UpdateAddressFragment and ConfirmAddressFragment each get an
            // UpdateAddressAuthNavigator; the entry, details and unavailable fragments get
            // nothing.
            fragment.router = UpdateAddressAuthNavigator()
        }

        override fun injectFixedDepositAddConfirmFragment(fragment: FixedDepositAddConfirmFragment) {
            fragment.screenTracker = screenTracker
        }

        // Created on first read from the fragment's activity; requireActivity throws
        // IllegalStateException if the fragment is not attached at that moment, and afterwards the
        // client stays tied to that activity for this component's life.
        override val locationClient: FusedLocationProviderClient by lazy {
            LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        }

        // DepositDetailsFragment gets only a FeatureNavigator; its view model's machines come
        // through keyedBy with LedgerEntryFactory.
        override fun injectDepositDetailsFragment(fragment: DepositDetailsFragment) { fragment.navigator = FeatureNavigator() }
        /** The first step's screens: each one's help link (ActivityLauncher) opens the inquiry screen. */
        override fun inject(firstStepFragment: FirstStepFragment) = Unit
        // Sign-up and the account, customer, PIN, security, passcode, biometrics and notification
        // steps each get a fresh InquiryNavigator; AcceptTermsFragment gets nothing.
        override fun inject(signUpFragment: SignUpFragment) { signUpFragment.router = InquiryNavigator() }
        override fun onAcceptTerms(fragment: AcceptTermsFragment) = Unit
        override fun onAccountAuth(fragment: AccountAuthFragment) { fragment.router = InquiryNavigator() }
        override fun onAccountInfoInput(fragment: InputAccountInfoFragment) { fragment.router = InquiryNavigator() }
        override fun onCustomerInfoInput(fragment: InputCustomerInfoFragment) { fragment.router = InquiryNavigator() }
        override fun onPinEntered(fragment: InputPinFragment) { fragment.router = InquiryNavigator() }
        override fun inject(setupSecurityFragment: SetupSecurityFragment) { setupSecurityFragment.router = InquiryNavigator() }
        override fun inject(setupPassCodeFragment: SetupPassCodeFragment) { setupPassCodeFragment.router = InquiryNavigator() }
        override fun inject(setupPassCodeAgainFragment: SetupPassCodeAgainFragment) { setupPassCodeAgainFragment.router = InquiryNavigator() }
        override fun onSetupBiometrics(fragment: SetupBiometricsFragment) {
            // The biometrics step alone also gets a BiometricHelper, built on the Application like
            // the activities' helpers.
            fragment.biometricHelper = BiometricHelper(application)
            fragment.router = InquiryNavigator()
        }
        override fun onSetupNotification(fragment: SetupNotificationFragment) { fragment.router = InquiryNavigator() }
        // The fixed-deposit detail, withdraw, add and unavailable fragments get nothing here.
        override fun injectDetailFragment(fragment: FixedDepositDetailFragment) = Unit
        override fun injectWithdrawFragment(fragment: FixedDepositWithdrawFragment) = Unit
        /** Its view-model factory field is never read (the view model comes from the default factory). */
        override fun injectConfirmFragment(fragment: FixedDepositWithdrawConfirmFragment) { fragment.screenTracker = screenTracker }
        override fun injectAddFragment(fragment: FixedDepositAddFragment) = Unit
        override fun injectFixedDepositAddUnavailableFragment(fragment: FixedDepositAddUnavailableFragment) = Unit
        override fun injectMiscUnavailableFragment(fragment: MiscUnavailableFragment) = Unit
        // The store search map, keyword and details fragments get nothing; their machines come
        // from the built factories in their view models' providers.
        override fun injectFragment(storeSearchMapFragment: StoreSearchMapFragment) = Unit

        override fun injectFragment(storeSearchKeywordFragment: StoreSearchKeywordFragment) = Unit

        override fun injectFragment(storeSearchDetailsFragment: StoreSearchDetailsFragment) = Unit
        // None of the JalmeRa card application fragments gets anything injected.
        override fun injectApplyJalmeRaCardExplanationFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardExplanationFragment) = Unit
        override fun injectTermsFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardTermsFragment) = Unit
        override fun injectApplyJalmeRaCardEnterInfoFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterInfoFragment) = Unit
        override fun injectApplyJalmeRaCardEnterPinFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterPinFragment) = Unit
        override fun injectApplyJalmeRaCardSelectOccupationFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardSelectOccupationFragment) = Unit
        override fun injectApplyJalmeRaCardConfirmFragment(fragment: jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragment) = Unit
        /** The bank authentication's screens: their view model is the activity's; nothing else is injected. */
        override fun inject(fragment: ResonaAuthFragment) = Unit
        override fun inject(fragment: EnterPinFragment) = Unit
        override fun inject(fragment: EnterPasswordFragment) = Unit
        override fun inject(fragment: EnterEmailFragment) = Unit
        override fun inject(fragment: PasswordExplanationFragment) = Unit
        override fun inject(fragment: ReenterEmailFragment) = Unit
        override fun inject(fragment: ReenterPasswordFragment) = Unit
        override fun inject(fragment: RemittanceLimitFragment) = Unit
        override fun inject(fragment: RequirePhoneNumberFragment) = Unit
        override fun inject(uncheckedFragment: SelectPhoneNumberFragment) = Unit
        // Email entry and re-entry get nothing; only the confirm step below gets a navigator and
        // the tracker.
        override fun inject(fragment: EnterEmailAddressFragment) = Unit
        override fun inject(fragment: ReenterEmailAddressFragment) = Unit
        override fun inject(fragment: ConfirmEmailAddressFragment) {
            fragment.navigator = MailAddressAuthNavigator()
            fragment.screenTracker = screenTracker
        }
        override fun injectEnterAddressFragment(fragment: EnterAddressFragment) = Unit
        override fun injectEnterAddressDetailsFragment(fragment: EnterAddressDetailsFragment) = Unit
        override fun injectConfirmAddressFragment(fragment: ConfirmAddressFragment) {
            fragment.router = UpdateAddressAuthNavigator()
            fragment.screenTracker = screenTracker
        }
        override fun injectUpdateAddressUnavailableFragment(fragment: UpdateAddressUnavailableFragment) = Unit

        override fun injectDepositSearchFragment(fragment: DepositSearchFragment) {
            // Of the deposit search screens only DepositSearchFragment takes the tracker; the
            // result and save-file fragments get nothing.
            fragment.screenTracker = screenTracker
        }

        // The remittance card-setting amount, select and title fragments get nothing.
        override fun inject(remittanceInputAmountFragment: RemittanceInputAmountFragment) = Unit
        override fun inject(remittanceSelectFragment: RemittanceSelectFragment) = Unit
        override fun inject(remittanceInputTitleFragment: RemittanceInputTitleFragment) = Unit
        override fun injectDepositSearchResultFragment(fragment: DepositSearchResultFragment) = Unit
        // The method is named for the statement fragment but takes a
        // DepositSearchSaveFileFragment, matching its interface.
        override fun injectSearchDepositStatementFragment(fragment: DepositSearchSaveFileFragment) = Unit

        override fun inject(confirmRemittanceLimitFragment: ConfirmRemittanceLimitFragment) {
            confirmRemittanceLimitFragment.screenTracker = screenTracker
            // Gets the tracker and a SettingsRoutes router separate from the one
            // ChangeRemittanceLimitActivity holds.
            confirmRemittanceLimitFragment.navigator = SettingsRoutes()
        }

        override fun injectSavingsDepositWithdrawConfirmFragment(fragment: SavingsDepositWithdrawConfirmFragment) {
            fragment.screenTracker = screenTracker
        }

        override fun injectFragment(fragment: AdditionalSavingsDepositFragment) {
            fragment.screenTracker = screenTracker
        }
        // Of the push screens only PushSettingsFragment gets the tracker.
        override fun injectPushFragment(fragment: PushFragment) = Unit
        override fun injectPushSettingsFragment(fragment: PushSettingsFragment) {
            fragment.screenTracker = screenTracker
        }
        override fun injectPushUnavailableFragment(fragment: PushUnavailableFragment) = Unit
        // The notification screens get nothing; the list and details view models take keyed
        // machines, and NotificationsViewModel takes only the handle.
        override fun inject(fragment: NotificationsFragment) = Unit
        override fun inject(fragment: NotificationsListFragment) = Unit
        override fun inject(fragment: NotificationsDetailsFragment) = Unit
        override fun injectSavingSelectFragment(savingSelectFragment: jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment) {
            // A fresh MyCardSettingsNavigator, the same type MyCardSettingsActivity receives; the
            // title and amount steps get nothing.
            savingSelectFragment.router = app.navigation2.MyCardSettingsNavigator()
        }
        override fun injectSavingInputTitleFragment(savingInputTitleFragment: jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputTitleFragment) = Unit
        override fun injectSavingInputAmountFragment(savingInputAmountFragment: jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputAmountFragment) = Unit

        override fun inject(fragment: UpdatePhoneNumberFragment) {
            // UpdatePhoneNumberFragment and ConfirmPhoneNumberFragment each get their own
            // PhoneNumberAuthNavigator; the entry and unavailable fragments get nothing.
            fragment.router = app.navigation2.PhoneNumberAuthNavigator()
        }

        override fun inject(fragment: EnterPhoneNumberFragment) = Unit

        override fun inject(fragment: ConfirmPhoneNumberFragment) {
            fragment.router = app.navigation2.PhoneNumberAuthNavigator()
            fragment.screenTracker = screenTracker
        }

        override fun inject(fragment: UpdatePhoneNumberUnavailableFragment) = Unit
        // The change-passcode fragments get nothing; VerifyPasscodeViewModel and
        // ConfirmPasscodeViewModel take keyed machines, SetPasscodeViewModel only the app state
        // machine.
        override fun inject(verifyPasscodeFragment: VerifyPasscodeFragment) = Unit
        override fun inject(setPasscodeFragment: SetPasscodeFragment) = Unit
        override fun inject(confirmPasscodeFragment: ConfirmPasscodeFragment) = Unit
        // The loan repayment, phone authentication and email-input fragments from here on get
        // nothing injected.
        override fun injectInputAmountFragment(fragment: LoanRepaymentInputAmountFragment) = Unit
        override fun injectConfirmFragment(fragment: LoanRepaymentConfirmFragment) = Unit
        override fun inject(fragment: PhoneAuthSelectPhoneFragment) = Unit
        override fun inject(fragment: PhoneAuthInquirePhoneFragment) = Unit
        override fun inject(fragment: PhoneAuthEnterPinFragment) = Unit
        override fun inject(fragment: PhoneAuthNotRegistrationFragment) = Unit
        override fun injectExplanationFragment(fragment: InputEmailExplanationFragment) = Unit
        override fun injectFragment(fragment: InputEmailFragment) = Unit
        override fun injectAgainFragment(fragment: InputEmailAgainFragment) = Unit
        override fun inject(fragment: PhoneAuthEnterAuthCodeFragment) = Unit

        override fun injectAddSavingConfirmFragment(fragment: AddSavingConfirmFragment) {
            // AddSavingConfirmFragment gets both trackers, as TopFragment and DepositFragment do.
            fragment.screenTracker = screenTracker
            fragment.eventTracker = eventTracker
        }
    }

    /**
     * Each call returns a new factory with its own ViewModelBuilder, so no SavedStateHandle is
     * carried over between factories.
     */
    private fun internalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, ViewModelBuilder())

    /** The app's own saved-state view-model factory (viewmodel.SavedStateFactories) on the same view models. */
    private fun savedStateFactoryBuilder() = SavedStateFactoryModule.createBuilder(application, viewModelKeys, ViewModelBuilder())

    /**
     * The handle field is overwritten on each savedStateHandle call, so one builder can serve
     * several view models in turn; build must follow savedStateHandle or checkNotNull throws
     * IllegalStateException.
     */
    private inner class ViewModelBuilder : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun build(): ViewModelComponent = ViewModelComponentImpl(checkNotNull(handle))
    }

    /** One per view model: its providers take the view model's SavedStateHandle. */
    private inner class ViewModelComponentImpl(private val handle: SavedStateHandle) : ServiceBindingsBase(),
        SavedStateViewModelFactory.ViewModelMapProvider {
        /**
         * Both map getters give the same content; each call builds a new map of providers bound to
         * this component's handle, and no view model is made until a provider's get runs.
         */
        override fun getViewModelMap(): Map<String, Provider<ViewModel>> = hiltViewModelMap

        /**
         * Keys are full class names and must match viewModelKeys; with mapOf a repeated key keeps
         * only its last provider. Each provider builds a new view model with this component's
         * handle.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
            SplashViewModel::class.java.name to Provider<ViewModel> { SplashViewModel(appStateMachine, handle) },
            LoggingOutViewModel::class.java.name to Provider<ViewModel> { LoggingOutViewModel(keyed<LogoutStateMachine>(), appStateMachine, handle) },
            PasscodeLogoutViewModel::class.java.name to Provider<ViewModel> { PasscodeLogoutViewModel(keyed<LogoutStateMachine>(), appStateMachine, handle) },
            PasscodeViewModel::class.java.name to Provider<ViewModel> {
                // A new BiometricHelper per PasscodeViewModel, built on the Application.
                PasscodeViewModel(appStateMachine, keyed<PassCodeStateMachine>(), handle, BiometricHelper(application))
            },
            TradingStatusViewModel::class.java.name to Provider<ViewModel> {
                // The repository is looked up inside built's function, so each create call
                // resolves it again instead of once when the view model is made.
                TradingStatusViewModel(appStateMachine, built { createStateMachine(appDi.direct.instance<TradingProfileRepository>()) }, handle)
            },
            BorrowingViewModel::class.java.name to Provider<ViewModel> {
                val machines = built { BorrowingStoreFactory.create(appDi.direct.instance<AccountSummaryRepository>()) }
                // The view model is given Dispatchers.Default and eventTracker along with the
                // stores BorrowingStoreFactory makes per create.
                BorrowingViewModel(appStateMachine, machines, Dispatchers.Default, eventTracker, handle)
            },
            DepositDetailsViewModel::class.java.name to Provider<ViewModel> {
                // LedgerEntryFactory serves as the creator of the non-reified keyedBy, with the
                // machine type inferred from DepositDetailsViewModel's parameter;
                // depositBusyMessages is the single flow every DepositDetailsViewModel shares,
                // with room for one unread message past those already taken.
                DepositDetailsViewModel(appStateMachine, keyedBy<_, BalanceState>(LedgerEntryFactory), depositBusyMessages, handle)
            },
            DepositMemoViewModel::class.java.name to Provider<ViewModel> {
                // Resolved now, once per view model: first the Labeled instance's label, then the
                // NotificationRepository appDi gives for that label as argument, so a different
                // label yields a different lookup.
                val notifications = appDi.direct.instance<String, NotificationRepository>(arg = appDi.direct.instance<Labeled>().label)
                DepositMemoViewModel(appStateMachine, keyedBy<_, MemoState>(ItemFactory), notifications, handle)
            },
            MyCardSettingsViewModel::class.java.name to Provider<ViewModel> {
                MyCardSettingsViewModel(appStateMachine, built { createCardFeature(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            DepositCardSettingViewModel::class.java.name to Provider<ViewModel> {
                // The creator passes the whole StateMachineArg plus one instance resolved by type
                // from the same DirectDI.
                DepositCardSettingViewModel(appStateMachine, keyedBy<_, mycard.settings.deposit.DepositCardSettingState> { di, arg -> createDepositCardSettingStore(arg, di.instance()) }, handle)
            },
            SavingCardSettingViewModel::class.java.name to Provider<ViewModel> {
                // Same shape as the deposit card setting: the arg and one inferred instance go to
                // createSavingDepositCardSettingStateMachine, with both type arguments written
                // out.
                SavingCardSettingViewModel(appStateMachine, keyedBy<SavingDepositCardSettingStateMachine, accountsettings.MyCardState> { di, arg ->
                    createSavingDepositCardSettingStateMachine(arg, di.instance())
                }, handle)
            },
            RemittanceCardSettingViewModel::class.java.name to Provider<ViewModel> {
                // Unlike the other card-setting creators, only arg.first() reaches
                // app.cardflow.create, together with the MyCardRepository.
                RemittanceCardSettingViewModel(appStateMachine, keyedBy<MyCardStore, app.cardflow.MyCardState> { di, arg ->
                    app.cardflow.create(di.instance<MyCardRepository>(), arg.first())
                }, handle)
            },
            LanroTroCardSettingViewModel::class.java.name to Provider<ViewModel> {
                LanroTroCardSettingViewModel(appStateMachine, built { createLanroTroCardSetting(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            JalmeRaCardSettingViewModel::class.java.name to Provider<ViewModel> {
                // JalmeRa and LanroTro settings each build a new store per create call on
                // MyCardRepository, so these screens share no store with each other.
                JalmeRaCardSettingViewModel(appStateMachine, built { jalmera.create(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            ApplyJalmeRaCardViewModel::class.java.name to Provider<ViewModel> {
                ApplyJalmeRaCardViewModel(appStateMachine, built { JalmeRaApplyFactory.create(appDi.direct.instance<ConsentRepository>()) }, handle)
            },
            CardUsageSettingsViewModel::class.java.name to Provider<ViewModel> {
                CardUsageSettingsViewModel(appStateMachine, built { BradaRixStore(appDi.direct.instance<LoanRepository>()) }, handle)
            },
            SavingsViewModel::class.java.name to Provider<ViewModel> {
                // Two sources: a new deposit store per create, and FixedDepositTopStateMachine by
                // key, the same request FixedDepositTopViewModel and FixedViewModel make, so with
                // one key they see whatever appDi returns for it.
                SavingsViewModel(appStateMachine, built { createDepositStore(appDi.direct.instance()) }, keyed<FixedDepositTopStateMachine>(), handle)
            },
            FixedDepositTopViewModel::class.java.name to Provider<ViewModel> {
                FixedDepositTopViewModel(appStateMachine, keyed<FixedDepositTopStateMachine>(), handle)
            },
            ChangeConditionsViewModel::class.java.name to Provider<ViewModel> {
                // ChangeConditions and StopConditions both call createConditionsStore, but each
                // create builds its own store, so the two screens share no conditions state.
                ChangeConditionsViewModel(appStateMachine, built { createConditionsStore(appDi.direct.instance()) }, handle)
            },
            StopConditionsViewModel::class.java.name to Provider<ViewModel> {
                StopConditionsViewModel(appStateMachine, built { createConditionsStore(appDi.direct.instance()) }, handle)
            },
            FirstStepViewModel::class.java.name to Provider<ViewModel> {
                // firstStepMachines is an outer property declared further down; it is read only
                // when this provider runs, after the component is constructed, so its place in the
                // class does not matter.
                FirstStepViewModel(firstStepMachines, appStateMachine, eventTracker, handle, BiometricHelper(application))
            },
            TopViewModel::class.java.name to Provider<ViewModel> { TopViewModel(appStateMachine, handle) },
            HomeViewModel::class.java.name to Provider<ViewModel> { HomeViewModel(appStateMachine, keyed<MyCardTopStateMachine>(), handle) },
            DepositViewModel::class.java.name to Provider<ViewModel> {
                // depositInquiryMonth is one flow for the whole component, so a month set through
                // one DepositViewModel is what the next DepositViewModel starts from.
                DepositViewModel(appStateMachine, keyed<DepositHeaderStateMachine>(), depositInquiryMonth, handle)
            },
            AnalysisTopViewModel::class.java.name to Provider<ViewModel> { AnalysisTopViewModel(appStateMachine, keyed<FlowMachine>(), handle) },
            MyPageViewModel::class.java.name to Provider<ViewModel> { MyPageViewModel(appStateMachine, keyed<MyPageStateMachine>(), handle) },
            InvestmentViewModel::class.java.name to Provider<ViewModel> { InvestmentViewModel(appStateMachine, keyed<DrabeRaStateMachine>(), handle) },
            PrepareInvestmentViewModel::class.java.name to Provider<ViewModel> {
                // PrepareInvestmentViewModel asks for DrabeRaStateMachine the same way
                // InvestmentViewModel does, so for one key both get what appDi returns for it.
                PrepareInvestmentViewModel(appStateMachine, keyed<DrabeRaStateMachine>(), handle)
            },
            UpdateAddressViewModel::class.java.name to Provider<ViewModel> {
                // An explicit Intent for SecurityPasswordActivity, built on the application
                // context with the keyPassword extra; UpdatePhoneNumberViewModel gets one made the
                // same way.
                val password = Intent(application, SecurityPasswordActivity::class.java).putExtra("keyPassword", "KEY_PASSWORD")
                UpdateAddressViewModel(appStateMachine, keyed<AddressStore>(), handle, password)
            },
            FixedViewModel::class.java.name to Provider<ViewModel> {
                FixedViewModel(appStateMachine, keyed<FixedStateMachine>(), keyed<FixedDepositTopStateMachine>(), handle)
            },
            FixedDepositAddViewModel::class.java.name to Provider<ViewModel> {
                FixedDepositAddViewModel(appStateMachine, keyed<AccountOpeningStore>(), eventTracker, handle)
            },
            AnalysisDetailViewModel::class.java.name to Provider<ViewModel> {
                // Header and month view models share analysisBusyMessage; as a StateFlow it keeps
                // only the latest text and skips a value equal to the current one, so setting the
                // same message twice notifies collectors once.
                AnalysisDetailViewModel(appStateMachine, keyedBy<_, HeaderState>(TokenAnalyzerFactory), analysisBusyMessage, handle)
            },
            AnalysisDetailMonthlyViewModel::class.java.name to Provider<ViewModel> {
                // TokenAnalyzerFactory above and DocumentAnalyzerFactory here act as creators,
                // keyed with HeaderState and StatementState respectively.
                AnalysisDetailMonthlyViewModel(appStateMachine, keyedBy<_, StatementState>(DocumentAnalyzerFactory), analysisBusyMessage, handle)
            },
            FixedDepositWithdrawConfirmViewModel::class.java.name to Provider<ViewModel> {
                // A new FixedDepositRepositoryImpl is made inside each create call, wrapping the
                // instance appDi resolves for its parameter.
                FixedDepositWithdrawConfirmViewModel(appStateMachine, built { createFixedStore(FixedDepositRepositoryImpl(appDi.direct.instance())) }, eventTracker, handle)
            },
            RemittanceLimitTopViewModel::class.java.name to Provider<ViewModel> {
                RemittanceLimitTopViewModel(appStateMachine, built { RemittanceStoreFactory.create(appDi.direct.instance<RemittanceRepository>()) }, handle)
            },
            ChangeRemittanceLimitViewModel::class.java.name to Provider<ViewModel> {
                // The store function takes two repositories, both looked up again on each create
                // call.
                val stores = built { createRemittanceLimitStore(appDi.direct.instance<RemittanceRepository>(), appDi.direct.instance<PhoneAuthRepository>()) }
                ChangeRemittanceLimitViewModel(appStateMachine, stores, handle)
            },
            MiscViewModel::class.java.name to Provider<ViewModel> {
                // MiscRepositoryImpl is built per create from two appDi instances whose types
                // follow from its constructor.
                MiscViewModel(appStateMachine, built { MiscTopStoreFactory.create(MiscRepositoryImpl(appDi.direct.instance(), appDi.direct.instance())) }, handle)
            },
            StoreSearchMapViewModel::class.java.name to Provider<ViewModel> {
                // fenroFen.createStateMachine builds the map screen's machine on
                // CustomerRepository; the keyword and details screens use other functions on the
                // same repository type.
                StoreSearchMapViewModel(appStateMachine, built { fenroFen.createStateMachine(appDi.direct.instance<CustomerRepository>()) }, handle)
            },
            StoreSearchKeywordViewModel::class.java.name to Provider<ViewModel> {
                StoreSearchKeywordViewModel(appStateMachine, built { app.branch.flow.createBranchStore(appDi.direct.instance<CustomerRepository>()) }, handle)
            },
            StoreSearchDetailsViewModel::class.java.name to Provider<ViewModel> {
                val machines = built { app.branchdetails.create(appDi.direct.instance<CustomerRepository>()) }
                // This view model takes Dispatchers.Default as its last argument, after the
                // handle.
                StoreSearchDetailsViewModel(appStateMachine, machines, handle, Dispatchers.Default)
            },
            TransactionHistoryViewModel::class.java.name to Provider<ViewModel> {
                val machines = built { TransactionHistoryStateProvider.create(appDi.direct.instance<app.repository2.AuthRepository>()) }
                TransactionHistoryViewModel(appStateMachine, machines, Dispatchers.Default, handle)
            },
            InquiryViewModel::class.java.name to Provider<ViewModel> { InquiryViewModel(eventTracker) },
            SettingsViewModel::class.java.name to Provider<ViewModel> {
                // appDi binds no DispositionRepository for the settings module's machine: built here.
                val prefs = SecurityModuleProvider.providePrefs(appDi.direct)
                // Built once per SettingsViewModel, outside built, so every store created for that
                // view model shares this repository; it takes two inferred instances, the prefs
                // and the key store under the Alias tag.
                val disposition = ResonaAuthRepositoryImpl(appDi.direct.instance(), appDi.direct.instance(), prefs, appDi.direct.instance(tag = Alias.RGRA))
                // createAppStore gets two inferred instances and that shared repository on each
                // create.
                val machines = built { createAppStore(appDi.direct.instance(), appDi.direct.instance(), disposition) }
                SettingsViewModel(appStateMachine, machines, handle, BiometricHelper(application))
            },
            LicensesViewModel::class.java.name to Provider<ViewModel> { LicensesViewModel(keyed<LicensesStateMachine>(), handle) },
            OneTapRemittanceViewModel::class.java.name to Provider<ViewModel> {
                // An inline SpecFactory that hands appDi the key, coroutine context and possibly
                // null saved state in one StateRecord, so appDi's binding has to take StateRecord
                // as its argument.
                OneTapRemittanceViewModel(appStateMachine, object : SpecFactory<OneTapRemittanceState, RemittanceAction> {
                    override fun create(key: String, context: CoroutineContext, state: OneTapRemittanceState?): StateMachine<OneTapRemittanceState, RemittanceAction> =
                        appDi.direct.instance(arg = StateRecord(key, context, state))
                }, handle)
            },
            ResonaAuthViewModel::class.java.name to Provider<ViewModel> {
                // The DirectDI is fetched once and reused for every part of the repository.
                val di = appDi.direct
                // As in the settings provider, one repository per view model, shared by all stores
                // built for it; here the key store's type KeyStore2 is written out.
                val repository = ResonaAuthRepositoryImpl(
                    di.instance(), di.instance(), SecurityModuleProvider.providePrefs(di), di.instance<KeyStore2>(tag = Alias.RGRA),
                )
                ResonaAuthViewModel(appStateMachine, built { createResonaAuthStore(repository) }, eventTracker, handle)
            },
            UpdateEmailAddressViewModel::class.java.name to Provider<ViewModel> {
                UpdateEmailAddressViewModel(appStateMachine, keyed<UpdateMailAddressStateMachine>(), handle)
            },
            SearchAddressViewModel::class.java.name to Provider<ViewModel> {
                // The PostalCodeParser is resolved once, when the view model is made.
                SearchAddressViewModel(appStateMachine, keyed<SearchAddressStore>(), handle, appDi.direct.instance<PostalCodeParser>())
            },
            DepositSearchViewModel::class.java.name to Provider<ViewModel> { DepositSearchViewModel(handle, appDi.direct.instance(), appDi.direct.instance()) },
            jp.co.qualatro.rgra.webview.WebViewComponentViewModel::class.java.name to Provider<ViewModel> {
                // Named arguments fix which resolved instance goes to the content repository and
                // which to the API gateway; both are looked up on each create.
                val store = built { app.webview2.createStore(webViewContentRepository = appDi.direct.instance(), webViewApiGateway = appDi.direct.instance()) }
                jp.co.qualatro.rgra.webview.WebViewComponentViewModel(appStateMachine, store, eventTracker, handle)
            },
            LogoutViewModel::class.java.name to Provider<ViewModel> { LogoutViewModel(keyed<LogoutStateMachine>(), appStateMachine, handle) },
            LanguageViewModel::class.java.name to Provider<ViewModel> { LanguageViewModel() },
            DepositSearchResultViewModel::class.java.name to Provider<ViewModel> { DepositSearchResultViewModel(appStateMachine, recorded(), handle) },
            DepositSearchSaveFileViewModel::class.java.name to Provider<ViewModel> {
                // A FileRepositoryImpl per view model, on the Application with Dispatchers.IO; the
                // machines come from recorded, whose state and action types follow from the
                // constructor parameter.
                DepositSearchSaveFileViewModel(appStateMachine, recorded(), handle, app.file.FileRepositoryImpl(application, Dispatchers.IO))
            },
            SavingsDepositWithdrawConfirmViewModel::class.java.name to Provider<ViewModel> {
                // SavingsFlowFactory and, below, DebitCardModule build a new store per create,
                // each with one inferred instance.
                SavingsDepositWithdrawConfirmViewModel(appStateMachine, built { SavingsFlowFactory.create(appDi.direct.instance()) }, eventTracker, handle)
            },
            AdditionalSavingsDepositViewModel::class.java.name to Provider<ViewModel> {
                AdditionalSavingsDepositViewModel(appStateMachine, built { DebitCardModule.createStore(appDi.direct.instance()) }, eventTracker, handle)
            },
            PushSettingsViewModel::class.java.name to Provider<ViewModel> { PushSettingsViewModel(appStateMachine, keyed<PushSettingStateMachine>(), handle) },
            NotificationsViewModel::class.java.name to Provider<ViewModel> { NotificationsViewModel(handle) },
            NotificationsListViewModel::class.java.name to Provider<ViewModel> { NotificationsListViewModel(appStateMachine, keyed<NotificationsListStateMachine>(), handle) },
            NotificationsDetailsViewModel::class.java.name to Provider<ViewModel> { NotificationsDetailsViewModel(appStateMachine, keyed<NotificationsDetailsStateMachine>(), handle) },
            ChangePasswordViewModel::class.java.name to Provider<ViewModel> { ChangePasswordViewModel(appStateMachine, keyed<PasswordResetMachine>(), handle) },
            UpdatePhoneNumberViewModel::class.java.name to Provider<ViewModel> {
                val password = Intent(application, SecurityPasswordActivity::class.java).putExtra("keyPassword", "KEY_PASSWORD")
                // FieldErrorFactory is the same object for every view model; the four appDi
                // instances after it are resolved now, their types taken from the constructor's
                // parameters in order.
                UpdatePhoneNumberViewModel(
                    appStateMachine, keyed<PhoneStore>(), handle, FieldErrorFactory, appDi.direct.instance(), appDi.direct.instance(),
                    appDi.direct.instance(), appDi.direct.instance(), password,
                )
            },
            VerifyPasscodeViewModel::class.java.name to Provider<ViewModel> { VerifyPasscodeViewModel(appStateMachine, keyed<PassCodeStateMachine>(), handle) },
            SetPasscodeViewModel::class.java.name to Provider<ViewModel> { SetPasscodeViewModel(appStateMachine) },
            ConfirmPasscodeViewModel::class.java.name to Provider<ViewModel> { ConfirmPasscodeViewModel(appStateMachine, keyed<ChangePassCodeStateMachine>(), handle) },
            LoanRepaymentViewModel::class.java.name to Provider<ViewModel> { LoanRepaymentViewModel(appStateMachine, keyed<LanroTroStore>(), handle) },
            PhoneAuthViewModel::class.java.name to Provider<ViewModel> { PhoneAuthViewModel(appStateMachine, keyed<TransactionStateMachine>(), handle) },
            AddSavingAccountViewModel::class.java.name to Provider<ViewModel> {
                AddSavingAccountViewModel(appStateMachine, keyed<AddSavingAccountStateMachine>(), handle)
            },
            InputEmailViewModel::class.java.name to Provider<ViewModel> { InputEmailViewModel(appDi.direct.instance(), handle) },
        )
    }

    /**
     * Only the messaging service is injected; it gets the same appStateMachine that every view
     * model receives.
     */
    private inner class ServiceComponentImpl : PushComponentBindings() {
        override fun inject(aMyFirebaseMessagingService: MyFirebaseMessagingService) {
            aMyFirebaseMessagingService.appStateMachine = appStateMachine
        }
    }

    /**
     * The first step's machines as firstStepModule (imported into appDi by stateMachineModuleBinder) builds them, one
     * per key, from the saved state or, with none, the step the first-step progress records.
     */
    private val firstStepMachines = object : SpecFactory<FlowState, FirstStepAction> {
        // Nothing is cached: each create packs key, context and state into a StateRecord and asks
        // appDi, so restoring with a saved state and starting fresh differ only in that third
        // field.
        override fun create(key: String, context: CoroutineContext, state: FlowState?): StateMachine<FlowState, FirstStepAction> =
            appDi.direct.instance(arg = StateRecord(key, context, state))
    }

    /** A screen's state machines by key and saved state: the StateRecord multitons of appDi. */
    private inline fun <reified S : Any, reified A : Any> recorded() = object : SpecFactory<S, A> {
        // S and A are inferred from the parameter the result is passed to, as in
        // DepositSearchResultViewModel and DepositSearchSaveFileViewModel; appDi's binding has to
        // accept that StateRecord and return a StateMachine of the same types.
        override fun create(key: String, context: CoroutineContext, state: S?): StateMachine<S, A> =
            appDi.direct.instance(arg = StateRecord(key, context, state))
    }
}
