package jp.co.qualatro.rgra.app

import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventLogger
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
import kotlin.reflect.KClass
import org.kodein.di.direct
import org.kodein.di.instance
import tradingstatus.createStateMachine
import viewmodel.SavedStateFactories
import viewmodel.SavedStateFactoryModule
import viewmodel.SavedStateViewModelFactory
import app.balance.BalanceState
import app.deposit.di.ItemFactory
import app.deposit.di.LedgerEntryFactory
import app.di.modules.KeyedFactory
import app.repository2.NotificationRepository
import app.statemachine.StateMachineArg
import deposit.memo.MemoState
import detailsinjection.DepositDetailsFragmentComponent
import di.Labeled
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsViewModel
import jp.co.qualatro.rgra.feature.top.deposit.memo.DepositMemoViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.kodein.di.DirectDI
import accountsettings.SavingDepositCardSettingStateMachine
import accountsettings.createSavingDepositCardSettingStateMachine
import app.bradarix.BradaRixStore
import app.cardfeature.createCardFeature
import app.cardflow.MyCardStore
import app.jalmera.apply.JalmeRaApplyFactory
import app.mycard.settings.createLanroTroCardSetting
import app.navigation2.CardUsageSettingsNavigator
import app.navigation2.JalmeRaAuthNavigator
import app.navigation2.MyCardSettingsNavigator
import app.repository2.ConsentRepository
import app.repository2.LoanRepository
import app.repository2.MyCardRepository
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivityComponent
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivityComponent
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsViewModel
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
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivityComponent
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel
import mycard.settings.deposit.createDepositCardSettingStore
import app.fixeddeposit.state.createDepositStore
import app.navigation2.FixedDepositTopNavigator
import app.repository3.MenuRepositoryImpl
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivityInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDetailFragmentInjector
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.WithdrawFragmentInjector
import prefmodule.SecurityModuleProvider
import app.fixeddeposit.top.createStateMachine as createFixedDepositTopStateMachine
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
import firststep2.firstStepModule
import jp.co.qualatro.rgra.feature.firststep.*
import kotlin.coroutines.CoroutineContext
import org.kodein.di.DI
import app.misc.top.StoreFactory as MiscTopStoreFactory
import app.navigation2.MiscNavigator
import app.repository3.MiscRepositoryImpl
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscActivityInjector
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragmentInjector
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragmentInjector
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel

/**
 * The Hilt application component that the code generator would write, built once by [BaseApplication]:
 * it hands Hilt's managers the activity-retained, activity, fragment, view-model and service components,
 * and fills the fields that the injector interfaces name with what the Kodein container [appDi] holds.
 * The activity component implements the screens' injector interfaces whose screens compile
 * (FeatureBindingsBase/FeatureScreenBindings name every screen of the app).
 */
class DaggerApplicationComponent private constructor(private val application: Application) : ActivityComponentBase() {

    class Builder(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        private var applicationContextModule: ApplicationContextModule? = null

        fun applicationModule(module: ApplicationContextModule): Builder = apply { applicationContextModule = module }

        fun buildComponent(): DaggerApplicationComponent = DaggerApplicationComponent(
            ApplicationContextModule_ProvideApplicationFactory(checkNotNull(applicationContextModule)).get()
        )
    }

    /** The app-wide state machine: one per process, the multiton of appDi under one key. */
    private val appStateMachine: AppStateMachine by lazy {
        appDi.direct.instance<String, AppStateMachine>(arg = AppStateMachine::class.java.name)
    }

    /**
     * Screen-view analytics. app.analytics.ScreenViewLogger is the real tracker; it waits on
     * AnalyticsScreenId, which names every screen of the app, so until that compiles views are not logged.
     */
    private val screenTracker: ScreenTracker = object : ScreenTracker {
        override fun trackEvent(screen: KClass<*>) = Unit
    }

    /** Analytics events: Firebase's, dropped while the app state says so. */
    private val eventTracker by lazy { AnalyticsEventLogger(FirebaseAnalytics.getInstance(application), appStateMachine) }

    /** Class names of the view models that the view-model component creates (Hilt's key set). */
    private val viewModelKeys: Set<String> = SetBuilder.newSetBuilder<String>(5).also {
        SetBuilderHelper.addStrings(
            it,
            LoggingOutViewModel::class.java.name,
            PasscodeLogoutViewModel::class.java.name,
            PasscodeViewModel::class.java.name,
            SplashViewModel::class.java.name,
        )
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
        it.add(FirstStepViewModel::class.java.name)
        it.add(MiscViewModel::class.java.name)
    }.build()

    /** A screen's state machines by key: the multitons of appDi. */
    private inline fun <reified T : Any> keyed(): SimpleFactory<T> = object : SimpleFactory<T> {
        override fun create(arg: String): T = appDi.direct.instance(arg = arg)
    }

    /**
     * A screen's state machine built by its factory function, for the machines whose appDi bindings
     * (stateMachineModuleBinder) don't compile yet.
     */
    private inline fun <reified T : Any> built(crossinline create: () -> T): SimpleFactory<T> = object : SimpleFactory<T> {
        override fun create(arg: String): T = create()
    }

    /** A statement page's machines, keyed by the page and started in the given state (appDi's creators). */
    private fun <T, S : Any> keyedBy(creator: (DirectDI, StateMachineArg<S>) -> T): KeyedFactory<T, S> = object : KeyedFactory<T, S> {
        override fun create(key: String, initialState: S): T = creator(appDi.direct, StateMachineArg<S>(key).add(initialState))
    }

    /** Busy messages of the statement pages. */
    private val depositBusyMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    override fun inject(application: MebukiApplication) {
        application.stateMachine = appStateMachine
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentBuilder { RetainedComponent() }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): ServiceComponent = ServiceComponentImpl()
    }

    /** Lives as long as one activity's ViewModelStore. */
    private inner class RetainedComponent : ActivityBindingsBase() {
        private val lifecycle = (ActivityRetainedComponentManager_Lifecycle_Factory.create() as Provider<*>).get()
            as ActivityRetainedLifecycle

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null
            override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityComponentImpl()
        }
    }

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
        MiscActivityInjector {

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            internalFactoryFactory()

        override fun getFactoryBuilder(): SavedStateFactories.SavedStateFactoryBuilder = savedStateFactoryBuilder()

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentComponentImpl(checkNotNull(fragment))
        }

        override fun inject(aSplashActivity: SplashActivity) {
            aSplashActivity.screenTracker = screenTracker
        }

        override fun injectLoggingOutActivity(activity: LoggingOutActivity) {
            activity.router = FirstStepNavigator()
            activity.screenTracker = screenTracker
        }

        override fun inject(activity: PasscodeLogoutActivity) {
            activity.router = FirstStepNavigator()
            activity.screenTracker = screenTracker
        }

        override fun inject(activity: PasscodeBaseActivity) {
            activity.biometricPromptUtil = BiometricHelper(application)
            activity.screenTracker = screenTracker
        }

        override fun injectTradingStatusActivity(tradingStatusActivity: TradingStatusActivity) {
            tradingStatusActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun injectActivity(activity: InquiryActivity) {
            activity.router = StoreSearchNavigator()
            activity.screenTracker = screenTracker
        }

        override fun injectActivity(storeSearchActivity: StoreSearchActivity) = Unit

        override fun inject(activity: NotificationsActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(changePasscodeActivity: ChangePasscodeActivity) {
            changePasscodeActivity.destinationChangedListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(aBorrowingActivity: BorrowingActivity) {
            aBorrowingActivity.host = WebViewNavigator()
            aBorrowingActivity.screenTracker = screenTracker
        }

        override fun inject(myCardSettingsActivity: MyCardSettingsActivity) {
            myCardSettingsActivity.router = MyCardSettingsNavigator()
            myCardSettingsActivity.screenTracker = screenTracker
        }

        override fun inject(depositCardSettingActivity: DepositCardSettingActivity) {
            depositCardSettingActivity.screenTracker = screenTracker
        }

        override fun injectSavingCardSettingActivity(savingCardSettingActivity: SavingCardSettingActivity) {
            savingCardSettingActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(remittanceCardSettingActivity: RemittanceCardSettingActivity) {
            remittanceCardSettingActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(lanrotroCardSettingActivity: LanroTroCardSettingActivity) = Unit

        override fun injectJalmeRaCardSettingActivity(jalmeRaCardSettingActivity: JalmeRaCardSettingActivity) = Unit

        override fun injectApplyJalmeRaCardActivity(activity: ApplyJalmeRaCardActivity) {
            activity.router = JalmeRaAuthNavigator()
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(uncheckedActivity: CardUsageSettingsActivity) {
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
            activity.presenter = screenTracker
        }

        override fun inject(firstStepActivity: FirstStepActivity) {
            firstStepActivity.navigator = InquiryNavigator()
            firstStepActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

        override fun inject(activity: MiscActivity) {
            activity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }
    }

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
        FragmentLocationHost,
        SavedStateFactories.FragmentFactoryEntryPoint,
        DepositDetailsFragmentComponent,
        FirstStepFragmentInjector, SignUpFragmentInjector, AcceptTermsListener, AccountAuthListener, InputAccountInfoListener,
        InputCustomerInfoListener, InputPinListener, SetupSecurityFragmentInjector, SetupPassCodeFragmentInjector,
        SetupPassCodeAgainFragmentInjector, SetupBiometricsListener, SetupNotificationListener,
        MiscTopFragmentInjector,
        MiscUnavailableFragmentInjector {
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            internalFactoryFactory()

        override fun getFactoryBuilder(): SavedStateFactories.SavedStateFactoryBuilder = savedStateFactoryBuilder()

        override fun injectInformationFragment(informationFragment: InformationFragment) {
            informationFragment.screenTracker = screenTracker
        }

        override fun injectSelectOccupationFragment(selectOccupationFragment: SelectOccupationFragment) = Unit

        override fun injectSelectPurposeFragment(selectPurposeFragment: SelectPurposeFragment) = Unit

        override fun injectRegisterFragment(registerFragment: RegisterFragment) = Unit

        /** The router (app.navigation.Navigator) has no implementation yet; it stays unset. */
        override fun inject(fragment: HomeFragment) {
            fragment.screenTracker = screenTracker
        }

        override fun inject(fragment: TopFragment) {
            fragment.screenTracker = screenTracker
            fragment.eventTracker = eventTracker
        }

        override fun injectFragment(fragment: SavingsDepositDetailFragment) {
            fragment.router = FixedDepositTopNavigator()
        }

        override fun injectSavingsDepositWithdrawFragment(fragment: SavingsDepositWithdrawFragment) = Unit

        override fun injectFixedDepositTopFragment(fragment: FixedDepositTopFragment) {
            fragment.router = FixedDepositTopNavigator()
        }

        override fun injectFragment(fragment: ChangeConditionsDialogFragment) {
            fragment.screenTracker = screenTracker
        }

        override val locationClient: FusedLocationProviderClient by lazy {
            LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        }

        /** The router (app.navigation.Navigator) has no implementation yet; it stays unset. */
        override fun injectDepositDetailsFragment(fragment: DepositDetailsFragment) = Unit
        /** The first step's screens: each one's help link (ActivityLauncher) opens the inquiry screen. */
        override fun inject(firstStepFragment: FirstStepFragment) = Unit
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
            fragment.biometricHelper = BiometricHelper(application)
            fragment.router = InquiryNavigator()
        }
        override fun onSetupNotification(fragment: SetupNotificationFragment) { fragment.router = InquiryNavigator() }

        override fun injectMiscTopFragment(fragment: MiscTopFragment) {
            fragment.router = MiscNavigator()
        }

        override fun injectMiscUnavailableFragment(fragment: MiscUnavailableFragment) = Unit
    }

    private fun internalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, ViewModelBuilder())

    /** The app's own saved-state view-model factory (viewmodel.SavedStateFactories) on the same view models. */
    private fun savedStateFactoryBuilder() = SavedStateFactoryModule.createBuilder(application, viewModelKeys, ViewModelBuilder())

    private inner class ViewModelBuilder : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun build(): ViewModelComponent = ViewModelComponentImpl(checkNotNull(handle))
    }

    /** One per view model: its providers take the view model's SavedStateHandle. */
    private inner class ViewModelComponentImpl(private val handle: SavedStateHandle) : ServiceBindingsBase(),
        SavedStateViewModelFactory.ViewModelMapProvider {
        override fun getViewModelMap(): Map<String, Provider<ViewModel>> = hiltViewModelMap

        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
            SplashViewModel::class.java.name to Provider<ViewModel> { SplashViewModel(appStateMachine, handle) },
            LoggingOutViewModel::class.java.name to Provider<ViewModel> { LoggingOutViewModel(keyed<LogoutStateMachine>(), appStateMachine, handle) },
            PasscodeLogoutViewModel::class.java.name to Provider<ViewModel> { PasscodeLogoutViewModel(keyed<LogoutStateMachine>(), appStateMachine, handle) },
            PasscodeViewModel::class.java.name to Provider<ViewModel> {
                PasscodeViewModel(appStateMachine, keyed<PassCodeStateMachine>(), handle, BiometricHelper(application))
            },
            TradingStatusViewModel::class.java.name to Provider<ViewModel> {
                TradingStatusViewModel(appStateMachine, built { createStateMachine(appDi.direct.instance<TradingProfileRepository>()) }, handle)
            },
            BorrowingViewModel::class.java.name to Provider<ViewModel> {
                val machines = built { BorrowingStoreFactory.create(appDi.direct.instance<AccountSummaryRepository>()) }
                BorrowingViewModel(appStateMachine, machines, Dispatchers.Default, eventTracker, handle)
            },
            DepositDetailsViewModel::class.java.name to Provider<ViewModel> {
                DepositDetailsViewModel(appStateMachine, keyedBy<_, BalanceState>(LedgerEntryFactory), depositBusyMessages, handle)
            },
            DepositMemoViewModel::class.java.name to Provider<ViewModel> {
                val notifications = appDi.direct.instance<String, NotificationRepository>(arg = appDi.direct.instance<Labeled>().label)
                DepositMemoViewModel(appStateMachine, keyedBy<_, MemoState>(ItemFactory), notifications, handle)
            },
            MyCardSettingsViewModel::class.java.name to Provider<ViewModel> {
                MyCardSettingsViewModel(appStateMachine, built { createCardFeature(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            DepositCardSettingViewModel::class.java.name to Provider<ViewModel> {
                DepositCardSettingViewModel(appStateMachine, keyedBy<_, mycard.settings.deposit.DepositCardSettingState> { di, arg -> createDepositCardSettingStore(arg, di.instance()) }, handle)
            },
            SavingCardSettingViewModel::class.java.name to Provider<ViewModel> {
                SavingCardSettingViewModel(appStateMachine, keyedBy<SavingDepositCardSettingStateMachine, accountsettings.MyCardState> { di, arg ->
                    createSavingDepositCardSettingStateMachine(arg, di.instance())
                }, handle)
            },
            RemittanceCardSettingViewModel::class.java.name to Provider<ViewModel> {
                RemittanceCardSettingViewModel(appStateMachine, keyedBy<MyCardStore, app.cardflow.MyCardState> { di, arg ->
                    app.cardflow.create(di.instance<MyCardRepository>(), arg.first())
                }, handle)
            },
            LanroTroCardSettingViewModel::class.java.name to Provider<ViewModel> {
                LanroTroCardSettingViewModel(appStateMachine, built { createLanroTroCardSetting(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            JalmeRaCardSettingViewModel::class.java.name to Provider<ViewModel> {
                JalmeRaCardSettingViewModel(appStateMachine, built { jalmera.create(appDi.direct.instance<MyCardRepository>()) }, handle)
            },
            ApplyJalmeRaCardViewModel::class.java.name to Provider<ViewModel> {
                ApplyJalmeRaCardViewModel(appStateMachine, built { JalmeRaApplyFactory.create(appDi.direct.instance<ConsentRepository>()) }, handle)
            },
            CardUsageSettingsViewModel::class.java.name to Provider<ViewModel> {
                CardUsageSettingsViewModel(appStateMachine, built { BradaRixStore(appDi.direct.instance<LoanRepository>()) }, handle)
            },
            SavingsViewModel::class.java.name to Provider<ViewModel> {
                val menu = MenuRepositoryImpl(appDi.direct.instance(), appDi.direct.instance(), SecurityModuleProvider.providePrefs(appDi.direct))
                SavingsViewModel(appStateMachine, built { createDepositStore(appDi.direct.instance()) }, built { createFixedDepositTopStateMachine(menu) }, handle)
            },
            FixedDepositTopViewModel::class.java.name to Provider<ViewModel> {
                val menu = MenuRepositoryImpl(appDi.direct.instance(), appDi.direct.instance(), SecurityModuleProvider.providePrefs(appDi.direct))
                FixedDepositTopViewModel(appStateMachine, built { createFixedDepositTopStateMachine(menu) }, handle)
            },
            ChangeConditionsViewModel::class.java.name to Provider<ViewModel> {
                ChangeConditionsViewModel(appStateMachine, built { createConditionsStore(appDi.direct.instance()) }, handle)
            },
            StopConditionsViewModel::class.java.name to Provider<ViewModel> {
                StopConditionsViewModel(appStateMachine, built { createConditionsStore(appDi.direct.instance()) }, handle)
            },
            FirstStepViewModel::class.java.name to Provider<ViewModel> {
                FirstStepViewModel(firstStepMachines, appStateMachine, eventTracker, handle, BiometricHelper(application))
            },
            MiscViewModel::class.java.name to Provider<ViewModel> {
                MiscViewModel(appStateMachine, built { MiscTopStoreFactory.create(MiscRepositoryImpl(appDi.direct.instance(), appDi.direct.instance())) }, handle)
            },
        )
    }

    private inner class ServiceComponentImpl : PushComponentBindings() {
        override fun inject(aMyFirebaseMessagingService: MyFirebaseMessagingService) {
            aMyFirebaseMessagingService.appStateMachine = appStateMachine
        }
    }

    /**
     * The first step's machines as firstStepModule builds them over appDi (stateMachineModuleBinder, which
     * imports it there, doesn't compile yet), one per key, from the saved state or, with none, the step the
     * first-step progress records.
     */
    private val firstStepMachines = object : SpecFactory<FlowState, FirstStepAction> {
        private val di by lazy { DI { extend(appDi); import(firstStepModule) } }
        override fun create(key: String, context: CoroutineContext, state: FlowState?): StateMachine<FlowState, FirstStepAction> =
            di.direct.instance(arg = StateRecord(key, context, state))
    }
}
