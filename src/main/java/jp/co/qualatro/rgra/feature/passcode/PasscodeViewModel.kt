/*
 * A view model for a passcode screen that turns the states of a passcode state machine into
 * LiveData for the view, and feeds typed passcodes and biometric results back into the machine.
 * The machine comes from a factory together with the SavedStateHandle. Each public state LiveData
 * is a filtered or mapped view of observeState, collected in viewModelScope. One-shot signals such
 * as finish, lock and prompt requests are wrapped in Event. The init block starts the machine and
 * begins collecting its states and the input text.
 */
package jp.co.qualatro.rgra.feature.passcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthEvent
import app.auth.AuthState
import app.auth.PassCodeStateMachine
import app.authflow.AppStateMachine
import app.di.appDi
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import crypto.signature.DigitalSignature
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

class PasscodeViewModel(
    internal val appStateMachine: AppStateMachine,
    passCodeStateMachineFactory: SimpleFactory<@JvmSuppressWildcards PassCodeStateMachine>,
    stateHandle: SavedStateHandle,
    private val biometricPromptUtil: BiometricHelper
) :HandleApiErrorViewModel(appStateMachine) {


    /**
     * Property initializers run in declaration order, so this must stay above the flow properties
     * below that read it.
     */
    internal val passCodeStateMachine: PassCodeStateMachine by createSavedIdStateMachine(
        passCodeStateMachineFactory, stateHandle
    )

    // ========================================================================
    // BIOMETRICS
    // ========================================================================

    private val authObjectData = MutableLiveData<Event<DigitalSignature>>()

    val authObjectEvent: LiveData<Event<DigitalSignature>>
        get() = authObjectData

    /**
     * Resolved from appDi when the view model is built, using the Alias.Biometrics tag.
     */
    private val signatureVerifier: SignatureVerifier = appDi.direct.instance(
        tag = Alias.Biometrics
    )

    private val biometricsPromptData = MutableLiveData<Event<Unit>>()

    val biometricsPromptEvent: LiveData<Event<Unit>>
        get() = biometricsPromptData

    private val authErrorData = MutableLiveData<Event<Throwable>>()

    val authErrorEvent: LiveData<Event<Throwable>>
        get() = authErrorData

    /**
     * If reading signature throws, the throwable goes out on authErrorEvent and
     * AuthEvent.Cancelled is dispatched to the machine in a coroutine; otherwise the signature is
     * published for the view.
     */
    fun startBiometricsAuth() {
        runCatching {
            signatureVerifier.signature
        }.onSuccess {
            authObjectData.value = Event(it)
        }.onFailure {
            authErrorData.value = Event(it)

            viewModelScope.launch {
                passCodeStateMachine.dispatch(AuthEvent.Cancelled)
            }
        }
    }

    fun onBiometricsAuthSuccess(signed: ByteArray, message: ByteArray?) {
        // requireNotNull runs inside the launched coroutine, so a null message fails there and not
        // at the caller.
        viewModelScope.launch { onBiometricsAuthSuccessCoroutine(signed, requireNotNull(message)) }
    }

    fun showBiometricsPrompt() {
        // postValue allows calls from any thread, and when several posts arrive before the main
        // thread applies them, only the last is kept.
        biometricsPromptData.postValue(Event(Unit))
    }

    // ========================================================================
    // PASS CODE
    // ========================================================================

    val inputText = MutableLiveData<String?>()

    /**
     * This is true only for AuthState.Loading, and every other state maps to false.
     */
    val loading: LiveData<Boolean> = passCodeStateMachine
        .observeState()
        .map { state -> state is AuthState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Locked states are skipped, so the last count before locking stays shown. Repeats are
     * dropped, so states with left 3, 3, 2 give 3 and then 2.
     */
    val attemptCount: LiveData<Int> = passCodeStateMachine
        .observeState()
        .filterNot { state -> state is AuthState.Locked }
        .map { state -> state.left }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * This fires on an invalid passcode and also on Initial, so each return to Initial clears the
     * entry too.
     */
    val invalidPasscode: LiveData<Event<Unit>> = passCodeStateMachine
        .observeState()
        .filter { state ->
            state is AuthState.AttemptError.InvalidPassCode
                    || state is AuthState.Initial
        }
        // Clear the entered passcode before notifying
        .onEach {
            inputText.value = ""
        }
        .map {
            Event(Unit)
        }
        .asLiveData(viewModelScope.coroutineContext)

    val lockedEvent: LiveData<Event<Unit>> = passCodeStateMachine
        .observeState()
        .filterIsInstance<AuthState.Locked>()
        .map {
            Event(Unit)
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Only None states update this value. It is true when the state asks for biometrics and the
     * helper reports them available, and other states keep the previous value.
     */
    val biometricsAvailable: LiveData<Boolean> = passCodeStateMachine
        .observeState()
        .filterIsInstance<AuthState.None>()
        .map { state ->
            state.useBiometrics && biometricPromptUtil.isAvailable()
        }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * It starts true, and only disableBiometrics changes it, to false.
     */
    private val biometricsEnabledData = MutableLiveData<Boolean>(true)

    fun disableBiometrics() {
        biometricsEnabledData.value = false
    }

    val biometricsEnabled: LiveData<Boolean>
        get() = biometricsEnabledData

    private val finishData = MutableLiveData<Event<Unit>>()

    val finishEvent: LiveData<Event<Unit>>
        get() = finishData

    fun onCloseClick() {
        finishData.value = Event(Unit)
    }

    /**
     * This shares onCloseClick, so both raise the same finishEvent.
     */
    fun onNavigationClick() = onCloseClick()

    /**
     * This emits for every Initial state, the same states that also trigger invalidPasscode.
     */
    val initialStateEvent: LiveData<Event<Unit>> = passCodeStateMachine
        .observeState()
        .filterIsInstance<AuthState.Initial>()
        .map {
            Event(Unit)
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // initialize is launched rather than awaited, so the collectors below may start before it
        // runs. Both launchIn collections live as long as viewModelScope.
        viewModelScope.launch {
            passCodeStateMachine.initialize()
        }

        // Handle state machine side effects within viewModelScope
        passCodeStateMachine
            .observeState()
            .onEach { collectStateMachineCoroutine(it) }

            // Collect for the lifetime of viewModelScope
            .launchIn(viewModelScope)

        // asFlow emits only while collected. Nulls are dropped before FilteredPassCodeFlow, and
        // collectPassCodeCoroutine is called without the emitted value.
        val passCodeFlow = inputText.asFlow()

        // Handle entered passcode values within viewModelScope
        FilteredPassCodeFlow(passCodeFlow.filterNotNull())
            .onEach { collectPassCodeCoroutine() }

            // Collect for the lifetime of viewModelScope
            .launchIn(viewModelScope)
    }
}
