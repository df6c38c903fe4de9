package jp.co.qualatro.rgra.mpp.pref.dao

/**
 * Holds the preference keys; only the WebView version keys are read by name.
 */
class PreferencesImpl {
    object Key {
        /**
         * Declaration order fixes the ordinals, from REMITTANCE_VERSION at 0 to HOUSING_LOAN_SIMULATION at
         * 4.
         */
        enum class WebViewVersion {
            REMITTANCE_VERSION,
            PAY_EASY_VERSION,
            FOREIGN_CURRENCY_VERSION,
            UTILITY_BILLS_VERSION,
            HOUSING_LOAN_SIMULATION
        }
    }
}
