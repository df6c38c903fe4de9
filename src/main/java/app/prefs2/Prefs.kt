/*
 * Key-value preference storage with one getter and one setter per primitive type and String, plus
 * contains, remove and clear. Every getter returns a nullable value.
 */
package app.prefs2

interface Prefs {

    fun clear()

    fun contains(key: String): Boolean

    fun getBoolean(key: String): Boolean?

    fun getDouble(key: String): Double?

    fun getFloat(key: String): Float?

    fun getInt(key: String): Int?

    fun getLong(key: String): Long?

    fun getString(key: String): String?

    fun putBoolean(key: String, value: Boolean)

    fun putDouble(key: String, value: Double)

    fun putFloat(key: String, value: Float)

    fun putInt(key: String, value: Int)

    fun putLong(key: String, value: Long)

    fun putString(key: String, value: String)

    fun remove(key: String)
}
