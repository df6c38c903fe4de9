/*
 * An error source that also exposes the request of type REQUEST tied to it.
 */
package app.statemachine

interface RequestError<REQUEST : Any> : ErrorSource {
    val request: REQUEST
}
