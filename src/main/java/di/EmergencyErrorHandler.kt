/*
 * Error handler that records only the Prefs injection failure through its DAO; every other
 * UnrecoverableInjectionError is ignored without any action.
 */
package di

import com.teamlab.smartphone.multiplatform.core.di.UnrecoverableInjectionError
import dao.EmergencyErrorDao

class EmergencyErrorHandler(private val emergencyErrorDao: EmergencyErrorDao) : ErrorHandler {
    override fun handle(error: UnrecoverableInjectionError) {
        when (error) {
            UnrecoverableInjectionError.Prefs -> {
                emergencyErrorDao.record(0)
            }
            else -> {}
        }
    }
}
