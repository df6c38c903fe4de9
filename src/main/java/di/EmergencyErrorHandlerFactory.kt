/*
 * Singleton creator that wraps the container's EmergencyErrorDao in an EmergencyErrorHandler, so
 * the DAO binding must be present.
 */
package di

import dao.EmergencyErrorDao
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object EmergencyErrorHandlerFactory : (DirectDI) -> ErrorHandler {
    override fun invoke(scope: DirectDI): ErrorHandler {
        val instance = scope.instance<EmergencyErrorDao>()
        return EmergencyErrorHandler(instance)
    }
}
