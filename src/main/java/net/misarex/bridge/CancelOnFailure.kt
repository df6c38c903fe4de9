package net.misarex.bridge

/**
 * Cancels [call] when invoked; the given cause is ignored.
 */
internal class CancelOnFailure(private val call: ib.e_2) : (Throwable?) -> Unit {
    /**
     * Called with null as well as with a failure; both cancel the call.
     */
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
