/*
 * Defines the closed set of analytics events, each a subtype that supplies a fixed event name
 * through TrackableEvent. Events with no extra data are singleton objects, so there is one shared
 * instance each. Events that carry a value are data classes that also implement
 * TrackableEvent.ParameterizedEvent and build a one-entry params map from their constructor
 * argument, keyed by METHOD or TYPE. Sending code can tell the two shapes apart by checking for
 * ParameterizedEvent.
 */
package app.analytics2

import jp.co.qualatro.rgra.common.analytics.AnalyticsParameter
import jp.co.qualatro.rgra.common.analytics.MethodParamValue
import jp.co.qualatro.rgra.common.analytics.TypeParamValue

/**
 * Being sealed, every subtype is declared in this file, so a when over AnalyticsEvent can be
 * exhaustive without an else branch.
 */
sealed class AnalyticsEvent : TrackableEvent {
    /**
     * Parameterless events are objects because there is no state to vary; the name is all they
     * report.
     */
    object OpeningSavDepositAccountEvent : AnalyticsEvent() {
        override val name = "opening_sav_deposit_account"
    }

    object CompleteAddTimeDepositEvent : AnalyticsEvent() {
        override val name = "complete_add_time_deposit"
    }

    object CompleteAddSavDepositEvent : AnalyticsEvent() {
        override val name = "complete_add_sav_deposit"
    }

    object CompleteTimeDepositPayoutEvent : AnalyticsEvent() {
        override val name = "complete_time_deposit_payout"
    }

    object CompleteSavDepositPayoutEvent : AnalyticsEvent() {
        override val name = "complete_sav_deposit_payout"
    }

    object CompletePayeasyEvent : AnalyticsEvent() {
        override val name = "complete_payeasy"
    }

    object OpeningFcyAccountEvent : AnalyticsEvent() {
        override val name = "opening_fcy_account"
    }

    object CompleteFcyProcessedEvent : AnalyticsEvent() {
        override val name = "complete_fcy_processed"
    }

    /**
     * Only the method value varies; two SignUp instances are equal when their param values are
     * equal.
     */
    data class SignUp(val param: MethodParamValue) : AnalyticsEvent(), TrackableEvent.ParameterizedEvent {
        override val name = "sign_up"
        /**
         * Built once per instance, so params holds exactly one entry, METHOD mapped to the given
         * value.
         */
        override val params = mapOf(Pair(AnalyticsParameter.METHOD, param))
    }

    data class TapEasyTransactionEvent(val param: MethodParamValue) : AnalyticsEvent(), TrackableEvent.ParameterizedEvent {
        override val name = "tap_easy_transaction"
        override val params = mapOf(Pair(AnalyticsParameter.METHOD, param))
    }

    /**
     * Same shape as SignUp, but the single parameter is keyed by TYPE.
     */
    data class CompleteTransfer(val param: TypeParamValue) : AnalyticsEvent(), TrackableEvent.ParameterizedEvent {
        override val name = "complete_transfer"
        override val params = mapOf(Pair(AnalyticsParameter.TYPE, param))
    }

    // 外部リンク遷移系
    // クレカお申し込み
    object OpenBrowserCreditcardAplEvent : AnalyticsEvent() {
        override val name = "open_browser_creditcard_apl"
    }

    // 金利・手数料
    object OpenBrowserInteretRateFeeEvent : AnalyticsEvent() {
        override val name = "open_browser_interet_rate_fee"
    }

    // カードローン新規お申込み
    object OpenBrowserLanroTroAplEvent : AnalyticsEvent() {
        /**
         * The reported name is open_browser_card_loan_apl, which is the string to look for in
         * analytics data.
         */
        override val name = "open_browser_card_loan_apl"
    }

    // 住宅ローン新規お申込み
    object OpenBrowserHousingLoanAplEvent : AnalyticsEvent() {
        override val name = "open_browser_housing_loan_apl"
    }

    // 相談予約
    object OpenBrowserConsultationApptEvent : AnalyticsEvent() {
        override val name = "open_browser_consultation_appt"
    }

    // お問い合わせ
    object OpenBrowserInquiryEvent : AnalyticsEvent() {
        override val name = "open_browser_inquiry"
    }

    // チャット
    object OpenBrowserChatEvent : AnalyticsEvent() {
        override val name = "open_browser_chat"
    }

    // よくあるご質問
    object OpenBrowserFaqEvent : AnalyticsEvent() {
        override val name = "open_browser_faq"
    }

    //  利用規定
    object OpenBrowserTermsOfServiceEvent : AnalyticsEvent() {
        override val name = "open_browser_terms_of_service"
    }

    // プライバシーポリシー
    object OpenBrowserPrivacyPolicyEvent : AnalyticsEvent() {
        override val name = "open_browser_privacy_policy"
    }

    // 電話番号照会
    object OpenBrowserPhoneNumInquiryEvent : AnalyticsEvent() {
        override val name = "open_browser_phone_num_inquiry"
    }

    // インターネットバンキング
    object OpenBrowserInternetBankingEvent : AnalyticsEvent() {
        override val name = "open_browser_internet_banking"
    }

    // 電話認証のヘルプ
    object PhoneAuthHelp : AnalyticsEvent() {
        override val name = "phone_auth_help"
    }
}
