/*
 * Each invoke builds an EmergencyErrorRepositoryImpl around the bound EmergencyErrorDao, so the
 * repository depends only on the DAO the container supplies.
 */
package app.di3

import dao.EmergencyErrorDao
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import app.repository3.EmergencyErrorRepositoryImpl

internal object EmergencyErrorRepositoryBinding : Function1<DirectDIAware, EmergencyErrorRepositoryImpl> {
    override fun invoke(di: DirectDIAware): EmergencyErrorRepositoryImpl {
        val emergencyErrorDao = di.instance<EmergencyErrorDao>()
        return EmergencyErrorRepositoryImpl(emergencyErrorDao)
    }
}
