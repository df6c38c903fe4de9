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
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryViewModel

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
        it.add(StoreSearchMapViewModel::class.java.name)
        it.add(StoreSearchKeywordViewModel::class.java.name)
        it.add(StoreSearchDetailsViewModel::class.java.name)
        it.add(InquiryViewModel::class.java.name)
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
        SavedStateFactories.ActivityFactoryEntryPoint {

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

        override fun injectActivity(storeSearchActivity: StoreSearchActivity) {
            storeSearchActivity.destinationChangeListener = ScreenTransitionListener(screenTracker)
        }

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
        FragmentLocationHost,
        StoreSearchMapFragmentInjector,
        StoreSearchKeywordFragmentInjector,
        StoreSearchDetailsFragmentInjector,
        SavedStateFactories.FragmentFactoryEntryPoint {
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

        override val locationClient: FusedLocationProviderClient by lazy {
            LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        }

        override fun injectFragment(storeSearchMapFragment: StoreSearchMapFragment) = Unit

        override fun injectFragment(storeSearchKeywordFragment: StoreSearchKeywordFragment) = Unit

        override fun injectFragment(storeSearchDetailsFragment: StoreSearchDetailsFragment) = Unit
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
            StoreSearchMapViewModel::class.java.name to Provider<ViewModel> {
                StoreSearchMapViewModel(appStateMachine, built { fenroFen.createStateMachine(appDi.direct.instance<CustomerRepository>()) }, handle)
            },
            StoreSearchKeywordViewModel::class.java.name to Provider<ViewModel> {
                StoreSearchKeywordViewModel(appStateMachine, built { app.branch.flow.createBranchStore(appDi.direct.instance<CustomerRepository>()) }, handle)
            },
            StoreSearchDetailsViewModel::class.java.name to Provider<ViewModel> {
                val machines = built { app.branchdetails.create(appDi.direct.instance<CustomerRepository>()) }
                StoreSearchDetailsViewModel(appStateMachine, machines, handle, Dispatchers.Default)
            },
            InquiryViewModel::class.java.name to Provider<ViewModel> { InquiryViewModel(eventTracker) },
        )
    }

    private inner class ServiceComponentImpl : PushComponentBindings() {
        override fun inject(aMyFirebaseMessagingService: MyFirebaseMessagingService) {
            aMyFirebaseMessagingService.appStateMachine = appStateMachine
        }
    }
}
