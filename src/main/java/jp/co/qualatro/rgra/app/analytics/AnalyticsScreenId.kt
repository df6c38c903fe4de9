/*
 * Ties each analytics screen code, such as X1000S01, to the Kotlin class of the Activity,
 * Fragment, sheet, dialog or other class it stands for. Every enum constant carries the code as
 * its name and keeps the class in clazz. Code can go either way: from a code string to a class
 * with valueOf or entries, or from a class to its code by scanning entries for an equal clazz. The
 * order of declaration sets each constant's ordinal and its place in entries and values().
 * Insertions or moves therefore change both.
 */
package jp.co.qualatro.rgra.app.analytics

import analysis2.AnalysisFragment
import analysis2.AnalysisTopFragment
import jp.co.qualatro.rgra.feature.resona_auth.AddSavingDateAdapter
import app.home.HomeFragment
import app.mypage.item.TopFragment
import state.DetailsDialogFragment
import deposit.search.sheet.DepositSearchBottomSheet
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity
import jp.co.qualatro.rgra.feature.firststep.AcceptTermsFragment
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment
import jp.co.qualatro.rgra.feature.firststep.InputAccountInfoFragment
import jp.co.qualatro.rgra.feature.firststep.InputCustomerInfoFragment
import jp.co.qualatro.rgra.feature.firststep.InputPinFragment
import jp.co.qualatro.rgra.feature.firststep.SetupBiometricsFragment
import jp.co.qualatro.rgra.feature.firststep.SetupNotificationFragment
import jp.co.qualatro.rgra.feature.firststep.SetupPassCodeAgainFragment
import jp.co.qualatro.rgra.feature.firststep.SetupPassCodeFragment
import jp.co.qualatro.rgra.feature.firststep.SetupSecurityFragment
import jp.co.qualatro.rgra.feature.firststep.SignUpFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailAgainFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailExplanationFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.ConfirmScreen
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddTermsFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawResultScreen
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingInitialDepositAmountFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingInputAmountFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingTermsFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingCompletedScreen
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsDialogFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsInputAmountFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsUtils
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositUtils
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawDetailFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressDetailsFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressDetailFragment
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.EnterEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ReenterEmailAddressFragment
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailUtils
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragment
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberDialogScreen
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberUnavailableFragment
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragment
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListFragment
import jp.co.qualatro.rgra.feature.passcode.PasscodeBaseActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeHelper
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterAuthCodeFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterPinFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthInquirePhoneFragment
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneFragment
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthMaintenanceFragment
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthNotRegistrationFragment
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableFragment
import jp.co.qualatro.rgra.feature.resona_auth.ComponentResolver
import jp.co.qualatro.rgra.feature.resona_auth.EnterEmailFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterPasswordFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterPinFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterVerificationCodeFragment
import jp.co.qualatro.rgra.feature.resona_auth.InquirePhoneNumberFragment
import jp.co.qualatro.rgra.feature.resona_auth.PasswordExplanationFragment
import jp.co.qualatro.rgra.feature.resona_auth.ReenterEmailFragment
import jp.co.qualatro.rgra.feature.resona_auth.ReenterPasswordFragment
import jp.co.qualatro.rgra.feature.resona_auth.RemittanceLimitFragment
import jp.co.qualatro.rgra.feature.resona_auth.RequirePhoneNumberFragment
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changepasscode.set.SetPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeFragment
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitFragment
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.InputRemittanceLimitScreen
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitValue
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivity
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesActivity
import jp.co.qualatro.rgra.feature.settings.logout.LogoutDialogFragment
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.feature.settings.push.PushActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsTopSheet
import jp.co.qualatro.rgra.feature.settings.top.SettingsTopUtils
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragment
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputAmountFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputAmountFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputTitleFragment
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment
import jp.co.qualatro.rgra.feature.tradingstatus.information.PoliticallyExposedPersonsScreen
import jp.co.qualatro.rgra.feature.tradingstatus.information.CommonReportingStandardScreen
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.SelectOccupationFragment
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.SelectPurposeFragment
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragment
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragment
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterInfoFragment
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterPinFragment
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardExplanationFragment
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardSelectOccupationFragment
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardTermsFragment
import kotlin.reflect.KClass

/**
 * clazz is typed KClass<out Any>, so the compiler accepts any class here. A caller that needs an
 * Activity or Fragment must check that at run time. KClass equality is exact, so a subclass's
 * KClass never equals the entry's class, and a scan for it finds nothing. No class appears in two
 * entries, so a scan by clazz yields at most one constant. valueOf("X2500S02") returns the
 * constant holding NotificationsDetailsFragment::class. valueOf with an unknown name throws
 * IllegalArgumentException, so use entries.firstOrNull { it.name == s } where input may not match.
 */
enum class AnalyticsScreenId(val clazz: KClass<out Any>) {
    /**
     * Declared first, so X0000S01.ordinal is 0 and it heads entries. Any constant placed above it
     * shifts every ordinal by one. Comparisons between constants use ordinal, not name, so that
     * shift changes their results too.
     */
    X0000S01(SplashActivity::class),

    //問い合わせ画面
    X0001S01(InquiryActivity::class),
    /**
     * The three store-search codes map to classes from one package, inquiry.storesearch. Only the
     * part after it, map, keyword or details, tells them apart. Entries.firstOrNull { it.clazz ==
     * StoreSearchMapFragment::class } returns X0001S03.
     */
    X0001S03(StoreSearchMapFragment::class),
    X0001S04(StoreSearchKeywordFragment::class),
    X0001S05(StoreSearchDetailsFragment::class),

    //パスコード入力画面
    X0010S01(PasscodeBaseActivity::class),
    /**
     * This constant holds PasscodeHelper::class, not the PasscodeBaseActivity class above it. A
     * scan by clazz reaches X0010D02 only when given exactly PasscodeHelper::class.
     * PasscodeBaseActivity::class yields X0010S01 instead.
     */
    X0010D02(PasscodeHelper::class),

    //アカウント追加
    X1000S01(SignUpFragment::class),
    X1000S03(InputAccountInfoFragment::class),
    X1000S04(InputPinFragment::class),
    X1000S06(InputCustomerInfoFragment::class),
    X1000S07(AccountAuthFragment::class),
    X1000M08(AcceptTermsFragment::class),
    X1000S10(SetupSecurityFragment::class),
    X1000S11(SetupPassCodeFragment::class),
    X1000S12(SetupPassCodeAgainFragment::class),
    X1000S13(SetupBiometricsFragment::class),
    X1000S15(SetupNotificationFragment::class),
    /**
     * LanguageActivity is imported from settings.language, yet this entry sits in the
     * account-setup group. It is the only entry holding that class. A scan with
     * LanguageActivity::class therefore returns X1000S16 whichever flow opened the screen.
     */
    X1000S16(LanguageActivity::class),
    X1000S17(InputEmailFragment::class),
    X1000S18(InputEmailAgainFragment::class),
    X1000M20(InputEmailExplanationFragment::class),

    //取引目的登録
    X3101M01(SelectOccupationFragment::class),
    X3101S02(SelectPurposeFragment::class),
    X3101S03(RegisterFragment::class),
    X3101M04(PoliticallyExposedPersonsScreen::class),
    X3101M05(CommonReportingStandardScreen::class),

    //トップ
    X1400S01(HomeFragment::class),
    X1401S01(MyCardSettingsActivity::class),
    X1410S01(DepositCardSettingActivity::class),
    X1411S01(RemittanceSelectFragment::class),
    X1411S02(RemittanceInputAmountFragment::class),
    X1411S03(RemittanceInputTitleFragment::class),
    X1412S01(SavingSelectFragment::class),
    X1412S02(SavingInputTitleFragment::class),
    X1412S03(SavingInputAmountFragment::class),

    //入出金
    X1100S01(DepositFragment::class),
    /**
     * Declared between X1100S01 and X1101D01. Its ordinal is one more than X1100S01's, and it
     * comes before X1101D01 in entries. X1300S01.compareTo(X1101D01) is negative even though the
     * name sorts later. Code that wants code order must sort by name itself.
     */
    X1300S01(AddSavingDateAdapter::class),
    X1101D01(DetailsDialogFragment::class),
    X1102M01(DepositSearchFragment::class),
    X1102M02(DepositSearchResultFragment::class),
    X1102D03(DepositSearchBottomSheet::class),

    //傾向分析
    X1500S01(AnalysisFragment::class),
    X1500S02(AnalysisTopFragment::class),
    X1500S03(AnalysisDetailActivity::class),

    /**
     * This entry has no group heading of its own. Its class is the TopFragment imported from
     * app.mypage.item. A class with the same simple name in another package has a different
     * KClass, and a scan with it would not return X1200S01.
     */
    X1200S01(TopFragment::class),

    //設定
    X2800S01(SettingsActivity::class),

    //定期預金
    X1600S01(FixedDepositTopFragment::class),
    X1601S01(FixedDepositAddFragment::class),
    X1601M02(FixedDepositAddTermsFragment::class),
    X1601S03(FixedDepositAddConfirmFragment::class),
    /**
     * The four fixed-deposit groups are keyed by prefix: X1601 add, X1602 detail, X1603 withdraw
     * and X1604 add-savings. This constant holds ConfirmScreen::class from the fixed.add package.
     * A scan with that class returns X1601D04.
     */
    X1601D04(ConfirmScreen::class),
    X1602S01(FixedDepositDetailFragment::class),
    X1603S01(FixedDepositWithdrawFragment::class),
    X1603S02(FixedDepositWithdrawConfirmFragment::class),
    X1603D03(FixedDepositWithdrawResultScreen::class),
    X1604S01(AddSavingInputAmountFragment::class),
    X1604S02(AddSavingInitialDepositAmountFragment::class),
    X1604M03(AddSavingTermsFragment::class),
    X1604S04(AddSavingConfirmFragment::class),
    /**
     * X1604D05 holds AddSavingCompletedScreen::class, which comes from the savings.addaccount
     * package. It is declared under the fixed-deposit heading, so it precedes X1605S01 in entries.
     */
    X1604D05(AddSavingCompletedScreen::class),

    //積立貯金
    X1605S01(SavingsDepositDetailFragment::class),
    X1606S01(SavingsDepositWithdrawFragment::class),
    X1606S02(SavingsDepositWithdrawConfirmFragment::class),
    X1606D03(SavingsDepositWithdrawDetailFragment::class),
    X1607S01(AdditionalSavingsDepositFragment::class),
    X1608S02(ChangeConditionsInputAmountFragment::class),
    X1608S03(ChangeConditionsConfirmFragment::class),
    /**
     * Declared after X1608S03, so in entries X1607D02 follows X1608S03, not X1607S01.
     * X1607D02.compareTo(X1608S03) is positive, while their names compare the other way.
     */
    X1607D02(AdditionalSavingsDepositUtils::class),
    X1609D01(ChangeConditionsDialogFragment::class),
    /**
     * X1609D01 and X1609D02 hold two different classes from the updateconditions package. A scan
     * with ChangeConditionsUtils::class returns X1609D02 only, never X1609D01.
     */
    X1609D02(ChangeConditionsUtils::class),

    //投資信託
    X1700S01(InvestmentActivity::class),

    //貸付
    X1800S01(BorrowingActivity::class),

    //登録変更
    X2900M02(PasswordExplanationFragment::class),
    X2900M04(SelectPhoneNumberFragment::class),
    X2900M05(RequirePhoneNumberFragment::class),
    X2900M06(InquirePhoneNumberFragment::class),
    X2900M07(EnterVerificationCodeFragment::class),
    X2900M08(EnterPinFragment::class),
    X2900M09(EnterPasswordFragment::class),
    X2900M10(ReenterPasswordFragment::class),
    X2900M11(EnterEmailFragment::class),
    X2900M12(ReenterEmailFragment::class),
    X2900M15(RemittanceLimitFragment::class),
    /**
     * Holds ComponentResolver::class from resona_auth. The scan matches only that exact class.
     * Passing one of the Fragment classes above returns their own X2900 codes instead.
     */
    X2900D17(ComponentResolver::class),

    //振込暗証番号設定
    X3000M01(SecurityPasswordActivity::class),

    //ログインパスワード設定
    X3000M02(ChangePasswordActivity::class),

    //パスコード変更
    X2802S01(VerifyPasscodeFragment::class),
    X2802S02(SetPasscodeFragment::class),
    X2802S03(ConfirmPasscodeFragment::class),

    //ログアウト
    X2808D01(LogoutDialogFragment::class),
    /**
     * X2808D01 and X2808S02 share the X2808 prefix but hold different kinds of class: a dialog
     * Fragment and an Activity. A scan by one of them never yields the other's code.
     */
    X2808S02(LoggingOutActivity::class),

    //パスコード入力画面(非ログイン)
    X0011S01(PasscodeLogoutActivity::class),

    //プッシュ通知設定
    X2801S01(PushActivity::class),

    //カード限度額設定
    X2803S01(CardUsageSettingsActivity::class),

    /**
     * SettingsTopUtils and SettingsTopSheet are both imported from settings.top, with no heading
     * between them. A scan with each class returns X2805B01 or X2806B01 respectively.
     */
    X2805B01(SettingsTopUtils::class),
    X2806B01(SettingsTopSheet::class),

    //ライセンス
    X2807S01(LicensesActivity::class),

    //その他
    X2400M02(MiscTopFragment::class),
    X2400M03(MiscUnavailableFragment::class),
    X2401M01(EnterAddressFragment::class),
    X2401S02(EnterAddressDetailsFragment::class),
    X2401S03(ConfirmAddressFragment::class),
    X2401D04(UpdateAddressDetailFragment::class),
    X2401M05(UpdateAddressUnavailableFragment::class),
    X2402M01(EnterPhoneNumberFragment::class),
    X2402S02(ConfirmPhoneNumberFragment::class),
    /**
     * X2402D03 holds ConfirmPhoneNumberDialogScreen::class, a class separate from
     * ConfirmPhoneNumberFragment above it. A scan by each class returns only its own constant.
     */
    X2402D03(ConfirmPhoneNumberDialogScreen::class),
    X2402M04(UpdatePhoneNumberUnavailableFragment::class),
    X2403S02(EnterEmailAddressFragment::class),
    X2403S03(ReenterEmailAddressFragment::class),
    X2403S04(ConfirmEmailAddressFragment::class),
    /**
     * Holds UpdateEmailUtils::class, from the same updmailaddress package as the three email
     * Fragments above. A scan returns X2403D05 only for that class.
     */
    X2403D05(UpdateEmailUtils::class),

    //お知らせ
    X2500S01(NotificationsListFragment::class),
    X2500S02(NotificationsDetailsFragment::class),

    //取引履歴
    X3300S01(TransactionHistoryActivity::class),

    //ビザデビットカード
    X3201M01(ApplyJalmeRaCardExplanationFragment::class),
    X3201S02(ApplyJalmeRaCardTermsFragment::class),
    X3201S03(ApplyJalmeRaCardEnterInfoFragment::class),
    X3201S04(ApplyJalmeRaCardEnterPinFragment::class),
    X3201S05(ApplyJalmeRaCardSelectOccupationFragment::class),
    X3201S06(ApplyJalmeRaCardConfirmFragment::class),

    //限度額設定
    X2809M01(RemittanceLimitTopActivity::class),
    X2809M02(InputRemittanceLimitScreen::class),
    X2809S03(ConfirmRemittanceLimitFragment::class),
    /**
     * Holds RemittanceLimitValue::class from changeremittancelimit. RemittanceLimitTopActivity,
     * InputRemittanceLimitScreen and ConfirmRemittanceLimitFragment from that package map to
     * X2809M01 to X2809S03.
     */
    X2809D04(RemittanceLimitValue::class),

    // 電話認証
    X2901M01(PhoneAuthEnterPinFragment::class),
    X2901S02(PhoneAuthSelectPhoneFragment::class),
    X2901S03(PhoneAuthEnterAuthCodeFragment::class),
    X2901S04(PhoneAuthNotRegistrationFragment::class),
    X2901S05(PhoneAuthInquirePhoneFragment::class),
    X2901M06(PhoneAuthMaintenanceFragment::class),
    /**
     * This semicolon ends the list of constants. Kotlin requires it here because the enum body
     * goes on with the companion object. New screen codes must go before this line, with this
     * semicolon moved to the new last entry.
     */
    X2901M07(PhoneAuthUnavailableFragment::class);

    /**
     * The empty companion gives other files a receiver for extension functions such as
     * AnalyticsScreenId.Companion.someName(...). These can be called as
     * AnalyticsScreenId.someName(...) without holding any constant. It declares no members itself,
     * so it adds no state to the enum.
     */
    companion object {}
}
