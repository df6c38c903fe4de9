/*
 * Holds one functionId and versionNo pair. Invoking it sends them wrapped in a ROBM5401Req and
 * copies the reply's checksumInfo into a domain ChecksumInfo.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401ReqVersionInfo
import jp.co.qualatro.rgra.mpp.domain.ChecksumInfo

/**
 * アプリ内WebView用コンテンツのバージョン情報取得通信
 *
 * @param repository アプリ内WebView用コンテンツ情報リポジトリ
 * @param functionId 機能ID
 * @param versionNo 版番号
 */
internal class WebViewVersionsCall(
    private val repository: WebViewContentRepositoryImpl,
    private val functionId: String,
    private val versionNo: String
) {
    suspend operator fun invoke(): ChecksumInfo {
        // This call runs on the caller's coroutine context with no withContext switch, using the
        // webViewApi exposed by repository.
        val res = repository.webViewApi.getVersions(
            ROBM5401Req(
                versionInfo = ROBM5401ReqVersionInfo(
                    functionId = functionId, versionNo = versionNo
                )
            )
        )
        val checksumInfo = res.data.checksumInfo
        return ChecksumInfo(
            functionId = checksumInfo.functionId,
            isUpdated = checksumInfo.isUpdated,
            versionNo = checksumInfo.versionNo,
            checksum = checksumInfo.checksum,
        )
    }

}
