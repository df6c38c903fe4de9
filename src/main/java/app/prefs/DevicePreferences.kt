package app.prefs

import app.prefs2.ObservablePrefs

/**
 * Extends DeviceIdStore, so deviceId is part of this contract too.
 */
interface DevicePreferences : ObservablePrefs, DeviceIdStore {
    /**
     * Only the pass code, account and branch numbers and the flags are not nullable; every other
     * value reads as null while it is not stored.
     */
    var clientId: String?
    var passCodeInputErrorCount: Int
    var reportUriExpiration: String?
    var currentAuthAlias: String?
    var remittanceVersion: String?
    var foreignCurrencyVersion: String?
    var utilityBillsVersion: String?
    var housingLoanSimulationVersion: String?
    var payEasyVersion: String?
    var passCode: String
    var shouldLock: Boolean
    var reportUri: String?
    /**
     * The bank code and the register flag have only these setters; the interface declares no getter for them.
     */
    fun setBankCode(value: String)
    var accountNo: String
    var branchNo: String
    var loginId: String?
    var firstStepProcess: Int?
    var currentRgraAlias: String?
    var authToken: String?
    var userName: String?
    var pushToken: String?
    var isBalanceVisible: Boolean
    var hasStartedAnalysis: Boolean
    var databasePassphrase: String?
    var useBiometrics: Boolean
    fun setNeedRegister(value: Boolean)
    fun getAppVersion(): String
    fun observeShouldLock(callback: (Boolean) -> Unit)
    fun observePassCodeInputErrorCount(callback: (Int) -> Unit)
    fun observeBalanceVisible(callback: (Boolean) -> Unit)
    fun observeUseBiometrics(callback: (Boolean) -> Unit)
    fun observeWebViewVersionsEmpty(callback: (Boolean) -> Unit)
}
