package net.misarex.bridge

/**
 * Cancels [call] when invoked; the given cause is ignored.
 */
internal class CancelOnFailure(private val call: okhttp3.Call) : (Throwable?) -> Unit {
    /**
     * Called with null as well as with a failure; both cancel the call.
     */
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
