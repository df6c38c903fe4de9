/*
 * Creates the EmergencyErrorDao from the Context bound in the same container, so a Context binding
 * must exist whenever this runs.
 */
package di

import android.content.Context
import dao.EmergencyErrorDao
import dao.EmergencyErrorDaoImpl
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ContextDaoFactory : (DirectDI) -> EmergencyErrorDao {
    override fun invoke(scope: DirectDI): EmergencyErrorDao {
        val ctx = scope.instance<Context>()
        return EmergencyErrorDaoImpl(ctx)
    }
}
