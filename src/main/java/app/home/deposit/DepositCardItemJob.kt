/*
 * Coroutine body that only waits two seconds; its scope argument is unused.
 */
package app.home.deposit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DepositCardItemJob : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2_000)
    }

}
