package di

import android.content.Context
import dao.EmergencyErrorDao
import dao.EmergencyErrorDaoImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Needs a Context binding in the container, which FirstStepFragmentInjector supplies.
 */
internal object ContextDaoFactory : (NoArgBindingDI<Any>) -> EmergencyErrorDao {
    override fun invoke(scope: NoArgBindingDI<Any>): EmergencyErrorDao {
        val ctx = scope.instance<Context>()
        return EmergencyErrorDaoImpl(ctx)
    }
}
