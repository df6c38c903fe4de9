/*
 * Implements a coroutine-driven finite state machine over arbitrary state and action objects,
 * configured by a builder DSL that maps state matchers to action matchers and transition lambdas.
 * Each dispatched action is launched in the machine's own job, serialized by a mutex, and matched
 * in registration order against the graph. The resulting state is published through a StateFlow,
 * and a valid transition may also emit a side effect that initialize() consumes in the caller's
 * coroutine. Middleware subscriptions start at construction in the same job, while the before and
 * after hooks run under a child supervisor job. Reaching a state with no configured transitions
 * cancels the machine, which stops every coroutine it launched and disposes registered handles.
 */
package app.statemachine

import app.middleware.ActionMiddleware
import app.mvi.SideEffectBase
import app.concurrent.LoggingExceptionHandler
import app.mvi.LoggerTransitionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class StateMachine<STATE : Any, ACTION : Any>(
    name: String = "",
    parentContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate,
    internal val sideEffectCreators: List<SideEffectBase<STATE, ACTION, out SideEffect>> = listOf(LoggerTransitionHandler()),
    subscriptions: List<ActionMiddleware<STATE, ACTION>> = emptyList(),
    private val graph: Graph<STATE, ACTION>
) : StateStore<STATE, ACTION> {
    private val stateFlow = MutableStateFlow(graph.initialState)
    private val cancelled = MutableStateFlow(false)
    private val mutex = Mutex()
    private val disposables: MutableList<DisposableHandle> = mutableListOf()
    /**
     * Replay is zero, so while nothing collects (initialize() not running) an emitted side effect
     * is dropped instead of queued.
     */
    private val sideEffectFlow = MutableSharedFlow<SideEffect>(extraBufferCapacity = 1)

    /**
     * Child of the parent context's job when it has one, so cancelling that parent also cancels
     * the machine, while a failing child coroutine does not cancel its siblings.
     */
    private val scope: Job = SupervisorJob(parentContext[Job])
    private val sideEffectScope: Job = SupervisorJob(scope)

    /**
     * Later context elements replace earlier ones with the same key, so scope replaces any Job
     * from parentContext and every launch becomes a child of scope.
     */
    private val context: CoroutineContext by lazy {
        parentContext +
            scope +
            LoggingExceptionHandler(CoroutineExceptionHandler) +
            CoroutineName("$name-context")
    }
    /**
     * sideEffectScope replaces scope here, so hook coroutines sit one level below the main job.
     */
    private val sideEffectContext: CoroutineContext by lazy {
        context +
            sideEffectScope +
            CoroutineName("$name-SideEffect-context")
    }
    private val contextScope: CoroutineScope by lazy { CoroutineScope(context) }
    private val sideEffectContextScope: CoroutineScope by lazy { CoroutineScope(sideEffectContext) }

    constructor(
        name: String = "",
        context: CoroutineContext? = null,
        sideEffectCreators: List<SideEffectBase<STATE, ACTION, out SideEffect>> = listOf(LoggerTransitionHandler()),
        subscriptions: List<ActionMiddleware<STATE, ACTION>> = emptyList(),
        initialState: STATE,
        graph: GraphBuilder<STATE, ACTION>.() -> Unit
    ) : this(
        name,
        context ?: (SupervisorJob() + Dispatchers.Main.immediate),
        sideEffectCreators,
        subscriptions,
        GraphBuilder<STATE, ACTION>(initialState).apply(graph).build()
    )

    init {
        subscriptions.forEach { subscription ->
            launchInScope {
                with(subscription) {
                    handle(this@StateMachine)
                }
            }
        }
        // Runs once scope finishes for any reason, whether through cancel() or through
        // cancellation of the parent.
        scope.invokeOnCompletion {
            disposables.forEach { it.dispose() }
        }
        // StateFlow replays its current value first, so an initial state with no configured
        // transitions cancels the machine right after construction; conflation means intermediate
        // states may never be checked.
        launchInScope {
            stateFlow.collect { state ->
                if (state.hasNoTransition()) cancel()
            }
        }
    }

    override val state: STATE
        get() = stateFlow.value

    fun observeState(): Flow<STATE> = stateFlow

    fun cancel() {
        // The flag makes cancel() idempotent; a second call returns without touching the job.
        if (!cancelled.compareAndSet(false, true)) return
        this.scope.cancel()
    }

    override fun dispatch(action: ACTION): Unit = dispatch(action) {}

    /**
     * Returns at once; the transition runs later on the context dispatcher. Once scope is
     * cancelled, a launched block never starts, so the action is dropped and after is not called.
     */
    fun dispatch(action: ACTION, after: ((Transition.Result<STATE, ACTION>) -> Unit)) {
        launchInScope {
            val transition: Transition.Result<STATE, ACTION> = transition(action)
            after(transition)
        }
    }

    /**
     * Runs the side effects until the caller's coroutine is cancelled, then cancels the machine.
     */
    open suspend fun initialize() {
        try {
            // Collecting a SharedFlow never completes normally, so only cancellation or an
            // exception from handleSideEffect leaves this loop. Effects are handled one at a time,
            // in the order they were emitted.
            sideEffectFlow
                .collect { sideEffect -> handleSideEffect(sideEffect) }
        } finally {
            cancel()
        }
    }

    /**
     * Runs in the coroutine that called initialize(), not in the machine's own scope.
     */
    protected open suspend fun handleSideEffect(sideEffect: SideEffect) {
        // Do nothing by default
    }

    /**
     * Called only after a valid transition, inside the lock, with the state that held before the
     * action.
     */
    protected open fun ACTION.findSideEffect(prevState: STATE): SideEffect? {
        return null // No side effect by default
    }

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
        return contextScope.launch(block = block)
    }

    private fun launchInSideEffectScope(block: suspend CoroutineScope.() -> Unit): Job {
        // Side effects run under a child job of the main job, so cancelling
        // the state machine cancels them too.
        return sideEffectContextScope.launch(block = block)
    }

    // True when no transition is configured for any matching state config.
    private fun STATE.hasNoTransition(): Boolean = graph.stateConfigMap
        .filter { it.key.matches(this) }
        .values
        .flatMap { it.transitions.entries }
        .isEmpty()

    // Applies the first transition that matches the current state and the action while holding the mutex.
    @Suppress("UNCHECKED_CAST")
    suspend fun transition(action: ACTION): Transition.Result<STATE, ACTION> {
        // Holding the mutex makes read, match and emit one step, so a second concurrent action
        // sees the state written by the first. Mutex is not reentrant: a transition lambda that
        // suspended on this machine's transition() would never resume.
        val transition: Transition.Result<STATE, ACTION> = mutex.withLock {
            val fromState = stateFlow.value
            launchInSideEffectScope { beforeJob(this@StateMachine as StateMachine<Any, Any>, fromState, action) }

            // Both maps keep insertion order, and matchers compare by identity, so registering the
            // same state type twice adds a second config. The first action matcher in the earliest
            // matching config wins.
            val matchingTransition = graph.stateConfigMap
                .filter { it.key.matches(fromState) }
                .values
                .flatMap { it.transitions.entries }
                .firstOrNull { it.key.matches(action) }

            matchingTransition
                ?.let { Transition.Valid(fromState, action, it.value(fromState, action).toState) }
                ?.also {
                    // StateFlow ignores a value equal to the current one, so a self-transition
                    // notifies no observers but still yields Valid.
                    stateFlow.emit(it.toState)
                    action.findSideEffect(it.fromState)?.let { sideEffect ->
                        sideEffectFlow.emit(sideEffect)
                    }
                }
                ?: Transition.Invalid(fromState, action)
        }

        // Launched after the lock is released, so these hooks receive both Valid and Invalid
        // results without delaying the next transition.
        launchInSideEffectScope { afterJobs(transition, this@StateMachine as StateMachine<Any, Any>, action) }
        launchInSideEffectScope { afterTransition(this@StateMachine as StateMachine<Any, Any>, transition, action) }
        return transition
    }

    class GraphBuilder<State : Any, Action : Any>(
    private val initialState: State
    ) {
    private val stateConfigMap = mutableMapOf<Matcher<State, State>, Graph.StateConfig<State, Action>>()

    /**
     * The outer map is copied, so later state() calls do not change a built Graph.
     */
    fun build() = Graph(initialState, stateConfigMap.toMap())

    /**
     * Matching uses isInstance, so a config registered for a type also applies to its subtypes.
     */
    inline fun <reified S : State> state(noinline config: StateConfigBuilder<S>.() -> Unit) =
        state(Matcher.of<State, S>(S::class), config)

    fun <S : State> state(
        matcher: Matcher<in State, S>,
        config: StateConfigBuilder<S>.() -> Unit
    ) {
        // The config block runs immediately, filling this config's transitions before it is
        // stored.
        val stateConfig = StateConfigBuilder<S>().apply { config() }.stateConfig
        @Suppress("UNCHECKED_CAST")
        stateConfigMap[matcher as Matcher<State, State>] = stateConfig
    }

        inner class StateConfigBuilder<S : State> {
            val stateConfig = Graph.StateConfig<State, Action>()

            inline fun <reified A : Action> on(noinline transition: S.(A) -> Transition<State>) =
                on(Matcher.of<Action, A>(A::class), transition)

            fun <A : Action> on(
                matcher: Matcher<in Action, A>,
                transition: S.(A) -> Transition<State>
            ) {
                // The casts rely on transition() invoking this only after the state matcher and
                // this action matcher have both accepted the values.
                @Suppress("UNCHECKED_CAST")
                stateConfig.transitions[matcher as Matcher<Action, Action>] = { state, action ->
                    transition.invoke(state as S, action as A)
                }
            }

            fun transitionToState(state: S, newState: State): Transition<State> =
                Transition(newState)
            fun transitionTo(state: S): Transition<State> = Transition(state)
            fun S.transitionTo(newState: State): Transition<State> = Transition(newState)
        }
    }

    class Matcher<T : Any, R : T>(
        private val type: KClass<R>,
        private val predicate: ((R) -> Boolean)? = null
    ) {
        /**
         * The type check comes first and all() stops at the first false, so the predicate only
         * ever sees an R. For example, Matcher(Int::class) { it > 0 } over Any accepts 5 but
         * rejects -1 and "5".
         */
        @Suppress("UNCHECKED_CAST")
        private val predicates = listOfNotNull<(T) -> Boolean>(
            { type.isInstance(it) },
            predicate?.let { p -> { p(it as R) } }
        )

        fun matches(value: T): Boolean {
            return predicates.all { it(value) }
        }

        companion object {
            /**
             * Builds a matcher with no predicate, so it tests the type alone.
             */
            fun <T : Any, R : T> of(c: KClass<R>): Matcher<T, R> {
                return Matcher(c)
            }

            /**
             * Fixes the input type to Any.
             */
            inline fun <reified R : Any> of(): Matcher<Any, R> = of(R::class)

            inline fun <T : Any, reified R : T> any(): Matcher<T, R> = of(R::class)
        }
    }

    /**
     * What a transition lambda returns: the state to move to. [Result] is what a dispatched action led to.
     */
    data class Transition<out State : Any>(val toState: State) {
        sealed class Result<out State : Any, out Action : Any> {
            abstract val fromState: State
            abstract val action: Action
        }

        /**
         * toState may equal fromState when a lambda returns the same state.
         */
        data class Valid<out State : Any, out Action : Any>(
            override val fromState: State,
            override val action: Action,
            val toState: State
        ) : Result<State, Action>()

        /**
         * No configured transition matched, so the state stayed unchanged and no side effect was
         * emitted.
         */
        data class Invalid<State : Any, out Action : Any>(
            override val fromState: State,
            override val action: Action
        ) : Result<State, Action>()
    }

    data class Graph<State : Any, Action : Any>(
        val initialState: State,
        val stateConfigMap: Map<Matcher<State, State>, StateConfig<State, Action>>
    ) {
        /**
         * Keys are compared by identity and kept in insertion order, which fixes the order in
         * which action matchers are tried.
         */
        class StateConfig<State : Any, Action : Any> {
            val transitions = mutableMapOf<Matcher<Action, Action>, (State, Action) -> Transition<State>>()
        }
    }
}
