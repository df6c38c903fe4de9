/*
 * After-commit callback that writes a debug line once a cache update succeeds.
 */
package app.deposit

import logging.DepositLogger

internal object LogCacheUpdatedAction : () -> Unit {
    override fun invoke() {
        DepositLogger.debug("DepositDaoImpl : Succeed update cache.")
    }
}
