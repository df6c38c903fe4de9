package app.di.modules

/**
 * Builds the object bound under a string key (a state machine's unique id); the resolvers of
 * app.di.types implement it over the Kodein container.
 */
interface SimpleFactory<T> {
    fun create(arg: String): T
}
