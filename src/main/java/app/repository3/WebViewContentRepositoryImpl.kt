/*
 * Prepares the HTML content for a web view feature. The feature's stored version is sent to a
 * version endpoint, and the checksum that comes back is compared first with the local zip, then
 * with a bundled asset zip, and finally with a freshly downloaded zip. The zip that matches is
 * unzipped, and the feature's constants are serialized to JSON and returned with the page URL.
 * WebViewDependent ties each feature's stored version to its constants builder, and the stored
 * version is overwritten only after a successful unzip.
 */
package app.repository3

import app.concurrent.AppThemeInfo
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.fixeddeposit.WithdrawalApi
import app.prefs.DevicePreferences
import app.calvezo.HtmlFunctionSource
import app.webview.WebViewInfo
import digest.sha256Hex
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import jp.co.qualatro.rgra.mpp.domain.webview.WebViewContent
import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.HousingLoanSimulation
import jp.co.qualatro.rgra.mpp.domain.webview.feature.PayEasy
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import jp.co.qualatro.rgra.mpp.domain.webview.feature.UtilityBills
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger
import webview.WebViewContentLoader
import java.io.File
import kotlin.reflect.KMutableProperty0

class WebViewContentRepositoryImpl(
  internal val webViewApi: WithdrawalApi,
  internal val preferences: DevicePreferences,
  internal val config: AppThemeInfo,
  internal val httpConfig: AppConfig,
  private val webViewZipFileDao: HtmlFunctionSource,
) : WebViewContentLoader {
  /**
   * This is held on the repository so that this::housingLoanSimulationVersion can be passed as a
   * KMutableProperty0; the other features create their property object on each call.
   */
  private var housingLoanSimulationVersion: String? by HousingLoanSimulationProperty(preferences)

  init {
    // When the observer reports true, the stored function files are cleared through deleteAll.
    preferences.observeWebViewVersionsEmpty {
      if (it) {
        Logger.depositLogger.log("DownloadFiles : Delete 1")
        webViewZipFileDao.deleteAll()
      }
    }
  }

  override suspend fun loadContent(feature: WebViewFeature): WebViewContent {
    val webViewInfo = webViewZipFileDao.loadFunction(feature.funcName, feature.htmlFile)

    // Pairs the feature with the preference that stores its version and with the builder that
    // turns a version into constants.
    val dependent =
      when (feature) {
        is Remittance -> WebViewDependent(feature, RemittanceVersionProperty(preferences)::remittanceVersion) { remittance(it) }
        is PayEasy -> WebViewDependent(feature, PayEasyVersionProperty(preferences)::payEasyVersion) { payEasy(it) }
        is ForeignCurrency -> WebViewDependent(feature, ForeignCurrencyVersionProperty(preferences)::foreignCurrencyVersion) { foreignCurrency(it, feature) }
        is UtilityBills -> WebViewDependent(feature, UtilityBillsVersionProperty(preferences)::utilityBillsVersion) { UtilityBillsLambda(this)(it) }
        is HousingLoanSimulation ->
          WebViewDependent(feature, this::housingLoanSimulationVersion) { housingLoanSimulation(it) }
      }

    val checked = checkContents(webViewZipFileDao, dependent, webViewInfo)

    // A false check means that no zip matched the server checksum or that unzipping failed, so no
    // content is returned.
    if (!checked) {
      throw MppError.WebViewInvalidContent.toFailure()
    } else {
      return WebViewContent(
        withContext(CoroutineScopes.defaultScope) { createConstantsJson(json, dependent) },
        webViewInfo.webViewUrl,
      )
    }
  }

  internal data class WebViewDependent(
    val feature: WebViewFeature,
    val versionProperty: KMutableProperty0<String?>,
    val createConstants: suspend (String) -> WebViewConstants,
  ) {
    // An unset or empty stored version counts as the initial one
    suspend fun currentVersion(): String =
      withContext(CoroutineScopes.defaultScope) {
        // For example, null or "" yields "1.0.0", while "2.3.0" is returned as is.
        versionProperty.get().takeUnless { it.isNullOrEmpty() } ?: "1.0.0"
      }

    /**
     * The version is read at call time, so constants built after checkContents see any version it
     * saved.
     */
    suspend fun constants() = createConstants(currentVersion())

    suspend fun updateVersion(versionNo: String) =
      withContext(CoroutineScopes.defaultScope) {
        versionProperty.set(versionNo)
      }
  }

  private suspend fun checkContents(
    source: HtmlFunctionSource,
    dependent: WebViewDependent,
    info: WebViewInfo,
  ): Boolean {
    val feature = dependent.feature
    val currentVersion = dependent.currentVersion()
    // The response supplies the expected checksum, the version number and the function id used for
    // a download.
    val response = withContext(CoroutineScopes.ioScope) { WebViewVersionsCall(this@WebViewContentRepositoryImpl, feature.funcId, currentVersion)() }

    // Makes sure a zip exists at zipFilePath before it is read below.
    source.copyAssetIfMissing(info)

    // Despite its name, this holds the checksum from the server response.
    val localHash = response.checksum
    val unzippedZip = File(info.zipFilePath).readBytes()

    if (unzippedZip.sha256Hex() == localHash) {
      Logger.depositLogger.log("WebViewRepositoryImpl.checkContents : local")
      // If unzipping the local zip fails, the assets are extracted instead, but the result stays
      // false and the version is not updated.
      return source.unzip(info.zipFilePath, info.unzippedPath).also {
        if (!it) {
          source.extractAssets(info)
        } else {
          dependent.updateVersion(response.versionNo)
        }
      }
    } else if (source.readAssetHash(info) == localHash) {
      Logger.depositLogger.log("WebViewRepositoryImpl.checkContents : assets")
      source.copyAssetZip(info)
      return source.unzip(info.zipFilePath, info.unzippedPath).also { if (it) dependent.updateVersion(response.versionNo) }
    }

    val zip = withContext(CoroutineScopes.ioScope) {
      WebViewContentFetcher(this@WebViewContentRepositoryImpl, response.functionId, response.versionNo).fetch()
    }

    // A downloaded zip whose hash differs is not written; the target is deleted and the check
    // fails.
    return if (response.checksum != zip.sha256Hex()) {
      Logger.depositLogger.log("WebViewRepositoryImpl.checkContents : notMatched")
      source.deleteTarget(info)
      false
    } else {
      Logger.depositLogger.log("WebViewRepositoryImpl.checkContents : latestContent")
      source.writeFile(zip, info)
      source.unzip(info.zipFilePath, info.unzippedPath).also {
        if (it) {
          dependent.updateVersion(response.versionNo)
        }
      }
    }
  }

  companion object {
    /**
     * Sets the key under which serialized polymorphic values record their type.
     */
    private val json = Json { classDiscriminator = "classDiscriminator" }
  }
}
