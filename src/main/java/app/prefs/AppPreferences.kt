/*
 * Maps the app's typed settings onto fixed string keys in one ObservablePrefs store, while
 * device-id calls pass straight to a separate DeviceIdStore. Nullable properties remove their key
 * when set to null, and non-null properties substitute a default when their key is absent. Each
 * construction records the given app version; if it differs from the stored one, the stored
 * WebView versions are wiped, so those versions survive only within one app version. Observers are
 * registered per key and, on a change, re-read the property, so callers get the defaulted value
 * rather than the raw stored one.
 */
package app.prefs

import app.prefs2.ObservablePrefs
import jp.co.qualatro.rgra.mpp.pref.dao.PreferencesImpl.Key.WebViewVersion
import logging.Logger

/**
 * Storage calls go to storage, while the DeviceIdStore members are delegated to
 * deviceIdStore, a separate store from all the keys written here.
 */
class AppPreferences(
  appVersion: String,
  storage: ObservablePrefs,
  deviceIdStore: DeviceIdStore,
) : ObservablePrefs by storage,
    DevicePreferences,
    DeviceIdStore by deviceIdStore {
  /**
   * Kept only as the fallback that getAppVersion returns when APP_VERSION is missing from storage.
   */
  private val appVersion: String = appVersion

  init {
    // Runs on every construction: with APP_VERSION stored as 1.0 and appVersion 1.1, the five
    // WebView version keys are removed and 1.1 is written; a second construction with 1.1 changes
    // nothing.
    updateAppVersion(appVersion)
  }

  override var clientId: String?
    get() = getString("CLIENT_ID")
    set(value) {
      // Most nullable properties below repeat this pattern: null removes the key, and any other
      // value overwrites it.
      if (value == null) {
        remove("CLIENT_ID")
      } else {
        putString("CLIENT_ID", value)
      }
    }

  /**
   * Reads 0 when the key was never written; there is no null setter, so the count is reset by
   * writing 0.
   */
  override var passCodeInputErrorCount: Int
    get() = getInt("PASS_CODE_INPUT_ERROR_COUNT") ?: 0
    set(value) {
      putInt("PASS_CODE_INPUT_ERROR_COUNT", value)
    }

  override var reportUriExpiration: String?
    get() = getString("REPORT_URI_EXPIRATION")
    set(value) {
      // A null value removes the key rather than storing an empty entry.
      value?.let { putString("REPORT_URI_EXPIRATION", it) } ?: remove("REPORT_URI_EXPIRATION")
    }

  override var currentAuthAlias: String?
    get() = getString("CURRENT_AUTH_ALIAS")
    set(value) {
      if (value == null) {
        remove("CURRENT_AUTH_ALIAS")
      } else {
        putString("CURRENT_AUTH_ALIAS", value)
      }
    }

  override var remittanceVersion: String?
    get() = getString(WebViewVersion.REMITTANCE_VERSION.name)
    set(value) {
      if (value == null) {
        remove(WebViewVersion.REMITTANCE_VERSION.name)
      } else {
        putString(WebViewVersion.REMITTANCE_VERSION.name, value)
      }
    }

  override var foreignCurrencyVersion: String?
    get() = getString(WebViewVersion.FOREIGN_CURRENCY_VERSION.name)
    set(value) {
      if (value == null) {
        remove(WebViewVersion.FOREIGN_CURRENCY_VERSION.name)
      } else {
        putString(WebViewVersion.FOREIGN_CURRENCY_VERSION.name, value)
      }
    }

  override var utilityBillsVersion: String?
    get() = getString(WebViewVersion.UTILITY_BILLS_VERSION.name)
    set(value) {
      if (value == null) {
        remove(WebViewVersion.UTILITY_BILLS_VERSION.name)
      } else {
        putString(WebViewVersion.UTILITY_BILLS_VERSION.name, value)
      }
    }

  override var housingLoanSimulationVersion: String?
    get() = getString(WebViewVersion.HOUSING_LOAN_SIMULATION.name)
    set(value) {
      if (value == null) {
        remove(WebViewVersion.HOUSING_LOAN_SIMULATION.name)
      } else {
        putString(WebViewVersion.HOUSING_LOAN_SIMULATION.name, value)
      }
    }

  override var payEasyVersion: String?
    get() = getString(WebViewVersion.PAY_EASY_VERSION.name)
    set(value) {
      if (value == null) {
        remove(WebViewVersion.PAY_EASY_VERSION.name)
      } else {
        putString(WebViewVersion.PAY_EASY_VERSION.name, value)
      }
    }

  /**
   * Reads an empty string when absent, and the setter always writes, so this property never
   * removes the key.
   */
  override var passCode: String
    get() = getString("PASS_CODE") ?: ""
    set(value) {
      putString("PASS_CODE", value)
    }

  override var shouldLock: Boolean
    get() = getBoolean("SHOULD_LOCK") ?: false
    set(value) {
      putBoolean("SHOULD_LOCK", value)
    }

  override var reportUri: String?
    get() = getString("REPORT_URI")
    set(value) {
      value?.let { putString("REPORT_URI", it) } ?: remove("REPORT_URI")
    }

  override fun setBankCode(value: String) {
    putString("BANK_CODE", value)
  }

  override var accountNo: String
    get() = getString("ACCOUNT_NO") ?: ""
    set(value) {
      putString("ACCOUNT_NO", value)
    }

  override var branchNo: String
    get() = getString("BRANCH_NO") ?: ""
    set(value) {
      putString("BRANCH_NO", value)
    }

  override var loginId: String?
    get() = getString("LOGIN_ID")
    set(value) {
      if (value == null) {
        remove("LOGIN_ID")
      } else {
        putString("LOGIN_ID", value)
      }
    }

  /**
   * Unlike the error counter, there is no default here: an absent key reads as null.
   */
  override var firstStepProcess: Int?
    get() = getInt("FIRST_STEP_PROCESS")
    set(value) {
      if (value == null) {
        remove("FIRST_STEP_PROCESS")
      } else {
        putInt("FIRST_STEP_PROCESS", value)
      }
    }

  override var currentRgraAlias: String?
    get() = getString("CURRENT_RGRA_ALIAS")
    set(value) {
      if (value == null) {
        remove("CURRENT_RGRA_ALIAS")
      } else {
        putString("CURRENT_RGRA_ALIAS", value)
      }
    }

  override var authToken: String?
    get() = getString("AUTH_TOKEN")
    set(value) {
      if (value == null) {
        remove("AUTH_TOKEN")
      } else {
        putString("AUTH_TOKEN", value)
      }
    }

  override var userName: String?
    get() = getString("USER_NAME")
    set(value) {
      if (value == null) {
        remove("USER_NAME")
      } else {
        putString("USER_NAME", value)
      }
    }

  override var pushToken: String?
    get() = getString("PUSH_TOKEN")
    set(value) {
      if (value == null) {
        remove("PUSH_TOKEN")
      } else {
        putString("PUSH_TOKEN", value)
      }
    }

  /**
   * Defaults to true, so the balance shows until false is stored explicitly.
   */
  override var isBalanceVisible: Boolean
    get() = getBoolean("VISIBILITY_BALANCE") ?: true
    set(value) {
      putBoolean("VISIBILITY_BALANCE", value)
    }

  override var hasStartedAnalysis: Boolean
    get() = getBoolean("HAS_STARTED_ANALYSIS") ?: false
    set(value) {
      putBoolean("HAS_STARTED_ANALYSIS", value)
    }

  override var databasePassphrase: String?
    get() = getString("DATABASE_PASSPHRASE")
    set(value) {
      value?.let { putString("DATABASE_PASSPHRASE", it) } ?: remove("DATABASE_PASSPHRASE")
    }

  override var useBiometrics: Boolean
    get() = getBoolean("USE_BIOMETRICS") ?: false
    set(value) {
      putBoolean("USE_BIOMETRICS", value)
    }

  override fun setNeedRegister(value: Boolean) {
    putBoolean("NEED_REGISTER", value)
  }

  /**
   * Public, so callers can also trigger the reset after construction; versions are compared by
   * exact string equality.
   */
  fun updateAppVersion(value: String) {
    val oldAppVersion = getString("APP_VERSION")
    // On a first run the stored value is null, so it always differs and the version gets written.
    if (oldAppVersion != value) {
      // Clear the stored WebView versions when the app version has changed.
      remittanceVersion = null
      payEasyVersion = null
      foreignCurrencyVersion = null
      utilityBillsVersion = null
      housingLoanSimulationVersion = null
      Logger.DepositLogger.log("PreferencesImpl : Reset WebView version.")
      putString("APP_VERSION", value)
    }
  }

  override fun getAppVersion(): String {
    var result = getString("APP_VERSION")
    // APP_VERSION is written during init, so this branch runs only if the key is later removed
    // through the delegated storage; it then restores the constructor's version, which also clears
    // the WebView versions.
    if (result == null) {
      result = appVersion
      updateAppVersion(result)
    }
    return result
  }

  override fun observeShouldLock(callback: (Boolean) -> Unit) {
    // The callback ignores the changed raw value and re-reads shouldLock, so an absent key reports
    // false.
    observe("SHOULD_LOCK") { callback(shouldLock) }
  }

  override fun observePassCodeInputErrorCount(callback: (Int) -> Unit) {
    observe("PASS_CODE_INPUT_ERROR_COUNT") { callback(passCodeInputErrorCount) }
  }

  override fun observeBalanceVisible(callback: (Boolean) -> Unit) {
    observe("VISIBILITY_BALANCE") { callback(isBalanceVisible) }
  }

  override fun observeUseBiometrics(callback: (Boolean) -> Unit) {
    observe("USE_BIOMETRICS") { callback(useBiometrics) }
  }

  // Reports whether no WebView version is stored, whenever any of them changes.
  override fun observeWebViewVersionsEmpty(callback: (Boolean) -> Unit) {
    // Every entry of the WebViewVersion enum is watched, which may be more keys than the five
    // cleared in updateAppVersion.
    val keys = WebViewVersion.values().map { it.name }
    for (key in keys) {
      observe(key) {
        getString(key)
        // Recomputed across all keys on each change: with only REMITTANCE_VERSION stored this
        // passes false, and once that key is removed it passes true.
        callback(keys.all { getString(it) == null })
      }
    }
  }
}
