package di

import dao.EmergencyErrorDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Resolves the EmergencyErrorDao binding, so that binding must be registered too.
 */
internal object EmergencyErrorHandlerFactory : (NoArgBindingDI<Any>) -> ErrorHandler {
    override fun invoke(scope: NoArgBindingDI<Any>): ErrorHandler {
        val instance = scope.instance<EmergencyErrorDao>()
        return EmergencyErrorHandler(instance)
    }
}
