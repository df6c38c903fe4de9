/*
 * Runs the card settings state graph that callers build through init and also performs the loading
 * work. A Reload or Save action produces LoadEffect; handling that effect fetches card types from
 * the repository and dispatches Succeed or Fail back into the machine. The graph's transitions
 * then move loading to Success or ErrorState.
 */
package app.cardfeature

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.MyCardRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

class MyCardSettingsStateMachine(
    private val api: MyCardRepository,
    initialState: MyCardSettingsState = MyCardSettingsState.InitialState,
    init: StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>.() -> Unit,
) : StateMachine<MyCardSettingsState, MyCardSettingsAction>(
    graph = StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>(initialState).also(init).build(),
) {
    override fun MyCardSettingsAction.findSideEffect(
        prevState: MyCardSettingsState,
    ): SideEffect? {
        // Only Reload and Save start a load; Succeed and Fail map to null, so the results they
        // dispatch never trigger another fetch.
        return when (this) {
            is MyCardSettingsAction.ReloadAction -> LoadEffect
            is MyCardSettingsAction.SaveAction -> LoadEffect
            else -> null
        }
    }

    /**
     * runCatching catches every failure from getMyCardTypes and dispatches Fail instead of throwing;
     * a CancellationException is rethrown.
     */
    private suspend fun getOptionalMyCardTypes() {
        runCatching {
            api.getMyCardTypes()
        }.onSuccess { myCardTypes ->
            dispatch(MyCardSettingsAction.Succeed(myCardTypes))
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            // A failure that is already a BaseThrowable is kept as is; any other is converted with
            // toBaseThrowable before Fail is dispatched.
            val appThrowable = throwable as? BaseThrowable ?: throwable.toBaseThrowable()
            dispatch(MyCardSettingsAction.Fail(appThrowable))
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        // There is no else branch, so any side effect other than LoadEffect is ignored.
        when (sideEffect) {
            is LoadEffect -> getOptionalMyCardTypes()
        }
    }
}
