/*
 * Backs the settings top screen from one SettingTopStateMachine: the loading flag, content
 * visibility and settings rows are all derived from its observeState flow. The init block starts
 * the machine and routes every emitted state through CollectStateMachineCoroutine. Taps on switch
 * rows either dispatch a new state to the machine inside viewModelScope or post one-shot Event
 * values to LiveData for the screen to observe. items is built once from defaults, while itemList
 * rebuilds from each Success or Incomplete state.
 */
package jp.co.qualatro.rgra.feature.settings.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.state.ServiceAuthState
import app.auth.state.SettingTopStateMachine
import app.auth.state.SettingsState
import app.authflow.AppStateMachine
import app.authflow.SessionState2
import app.di.appDi
import app.di.modules.SimpleFactory
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.settings.list.SettingsItem
import app.ui.list.CheckListener
import app.ui.list.CheckableItem
import app.ui.list.ItemModel
import app.ui.list.ItemViewModel
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

class SettingsViewModel(
  appStateMachine: AppStateMachine,
  stateMachineFactory: SimpleFactory<SettingTopStateMachine>,
  stateHandle: SavedStateHandle,
  private val biometricPromptUtil: BiometricHelper
) : HandleApiErrorViewModel(appStateMachine), ItemViewModel, CheckListener {
    /**
     * Created through createSavedIdStateMachine from the factory and SavedStateHandle; every flow,
     * dispatch and state check below uses this one instance.
     */
    private val stateMachine: SettingTopStateMachine by createSavedIdStateMachine(stateMachineFactory, stateHandle)
    internal val profileStateMachine: SettingTopStateMachine get() = stateMachine
    /**
     * Looked up from the app-wide Kodein container by the Biometrics alias tag, not passed in
     * through the constructor.
     */
    private val biometricsService: SignatureVerifier = appDi.direct.instance(tag = Alias.Biometrics)


    private val _dismissEvents = MutableLiveData<Event<Unit>>()
    val dismissEvents: LiveData<Event<Unit>> get() = _dismissEvents

    private val _contentEvents = MutableLiveData<Event<ItemModel>>()
    val contentEvents: LiveData<Event<ItemModel>> get() = _contentEvents

    private val _biometricEnableEvents = MutableLiveData<Event<Unit>>()
    val biometricEnableEvents: LiveData<Event<Unit>> get() = _biometricEnableEvents

    private val _biometricDisableEvents = MutableLiveData<Event<Unit>>()
    val biometricDisableEvents: LiveData<Event<Unit>> get() = _biometricDisableEvents


    /**
     * True while the machine is Idle or Reloading, so the flag covers both the first load and a
     * reload; collected in viewModelScope's context.
     */
    val loadingState = stateMachine.observeState().map {
        it is ServiceAuthState.Idle || it is ServiceAuthState.Reloading
    }.asLiveData(viewModelScope.coroutineContext)


    /**
     * Content stays visible in every state except Refreshing.
     */
    val contentVisible = DismissableFlowLiveData(this, stateMachine.observeState()) {
        it !is ServiceAuthState.Refreshing
    }

    /**
     * Read once at construction, so later changes of the app state machine are not reflected in
     * either item list.
     */
    private val sessionFlag = appStateMachine.state is SessionState2.LoginState.ViewFlags
    /**
     * Built once with doneResonaAuth false, no security settings and an empty service list; only
     * biometric support and sessionFlag are real values.
     */
    internal val items = SettingsItem
        .buildItems(
            false, biometricPromptUtil.isSupported, null, listOf(), sessionFlag
        )

    internal val itemList = stateMachine
        .observeState()
        .filter {
            // Other states are dropped, so the LiveData keeps its last built list while the
            // machine loads or fails.
            it is ServiceAuthState.Success || it is ServiceAuthState.Incomplete
        }
        .map {
            SettingsItem.buildItems(
                it.doneResonaAuth,
                biometricPromptUtil.isSupported,
                it.securitySettings,
                it.availableServices,
                sessionFlag
            )
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // initialize runs in its own coroutine, so construction does not wait for it to finish.
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // A new CollectStateMachineCoroutine is made for each emitted state; collection stops when
        // viewModelScope is cleared.
        stateMachine.observeState()
            .onEach { CollectStateMachineCoroutine(this@SettingsViewModel)(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Publishes the row as a new Event on contentEvents; setting value this way must happen on the
     * main thread.
     */
    override fun setModel(content: ItemModel) {
        _contentEvents.value = Event(content)
    }

    override fun bindItem(content: CheckableItem) {
        // Only switch rows may reach this method; any other CheckableItem throws
        // IllegalStateException.
        check(content is SettingsItem.SwitchItem) { "" }
        when (content) {
            is SettingsItem.SwitchItem.UsagePassCode -> {
                // isChecked holds the value before the tap (the row's bound model).
                if (content.isChecked) {
                    // from on -> off, once the pass code is confirmed (SettingsActivity.onActivityResult)
                    _biometricEnableEvents.value = Event(Unit)
                } else {
                    // from off -> on
                    viewModelScope.launch {
                        stateMachine.dispatch(SettingsState.Updating)
                    }
                }
            }
            is SettingsItem.SwitchItem.BiometricsSetting -> {
                // A checked biometrics switch is turned off by saving at once, while an unchecked
                // one only posts to biometricDisableEvents for the screen to handle.
                if (content.isChecked) {
                    viewModelScope.launch {
                        updateUseBiometrics(false)
                    }
                } else {
                    _biometricDisableEvents.value = Event(Unit)
                }
            }
        }
    }

    /** Saving turns the stored biometrics setting over; its side effect sends the new value to the repository. */
    suspend fun updateUseBiometrics(useBiometrics: Boolean) {
        stateMachine.dispatch(SettingsState.Saving)
    }

    /**
     * Posts a one-shot dismiss request for the screen to observe.
     */
    fun requestDismiss() {
        _dismissEvents.value = Event(Unit)
    }

    /**
     * True only while the machine's current state is Failed.ExitSecSettings, read synchronously.
     */
    fun isPendingState(): Boolean {
        return stateMachine.state is ServiceAuthState.Failed.ExitSecSettings
    }

    /**
     * True only while the current state is Failed.NotExistSecSettings.
     */
    fun isIdleState(): Boolean {
        return stateMachine.state is ServiceAuthState.Failed.NotExistSecSettings
    }

    /**
     * Dispatches Starting in viewModelScope; the call returns before the dispatch completes.
     */
    fun refresh() {
        viewModelScope.launch {
            stateMachine.dispatch(SettingsState.Starting)
        }
    }
}
