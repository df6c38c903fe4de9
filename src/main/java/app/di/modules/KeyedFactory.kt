package app.di.modules

/**
 * Builds the state machine bound under a string key, started in the given state.
 */
interface KeyedFactory<T, S> {
    fun create(key: String, initialState: S): T
}
