/*
 * Declares the disposition contract: suspend calls that record, confirm, request and update
 * dispositions, plus several lookups that each return a NextDisp, keyed by code, by code and
 * status, or by id.
 */
package app.repository2

import jp.co.qualatro.rgra.mpp.domain.InitialDisp
import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

/**
 * Contract for disposition data operations.
 */
interface DispositionRepository {
    suspend fun recordDisposition(id: Long, flag: Boolean, code: String)
    suspend fun getNextDispositionByCode(code: String, status: String): NextDisp
    /**
     * clearDispositions is the only member here that does not suspend, so it can be called outside
     * a coroutine.
     */
    fun clearDispositions()
    suspend fun confirmDisposition()
    suspend fun getNextDisposition(code: String): NextDisp
    suspend fun requestDisposition(code: String, info: InitialDispInfo): InitialDisp
    suspend fun getNextDispositionStatus(code: String): NextDisp
    suspend fun listDispositions(code: String): List<UserPhoneNoInfo>
    /**
     * origin is nullable, so callers may ask for InitialDispInfo without an OriginDisp.
     */
    suspend fun getOriginDisposition(origin: OriginDisp?): InitialDispInfo
    suspend fun getNextDispositionById(id: Long): NextDisp
    suspend fun updateDisposition(code: String, status: String): NextDisp
}
