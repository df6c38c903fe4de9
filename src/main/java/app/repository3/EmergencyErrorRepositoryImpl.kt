/*
 * Wraps EmergencyErrorDao: acknowledge is delegated directly, and getError maps the stored code to
 * an EmergencyError.
 */
package app.repository3

import dao.EmergencyErrorDao
import app.emergency.error.EmergencyErrorSource
import jp.co.qualatro.rgra.mpp.domain.repository.emergencyerror.model.EmergencyError

/**
 * 緊急エラーリポジトリ実装.
 *
 * @param dao 緊急エラー情報DAO
 */
internal class EmergencyErrorRepositoryImpl(
    private val dao: EmergencyErrorDao,
) : EmergencyErrorSource {

    override fun acknowledge() = dao.acknowledge()

    /**
     * The code is matched by ordinal, so 1 yields the second constant; a null or unmatched value
     * returns null.
     */
    override fun getError(): EmergencyError? =
        dao.getError()?.toInt()?.let { EmergencyError.values().find { v -> v.ordinal == it } }

}
