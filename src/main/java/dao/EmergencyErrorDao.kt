package dao

/**
 * Keeps the one emergency error that the next start must report (an EmergencyError ordinal).
 */
interface EmergencyErrorDao {
    fun record(error: Int)

    fun getError(): Int?

    fun acknowledge()
}
