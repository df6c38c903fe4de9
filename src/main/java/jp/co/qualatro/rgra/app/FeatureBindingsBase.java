package jp.co.qualatro.rgra.app;

import jp.co.qualatro.rgra.app.splash.SplashActivityInjector;
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivityInjector;
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalDepositActivityInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivityInjector;
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivityInjector;
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailActivityInjector;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivityInjector;
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivityInjector;
import jp.co.qualatro.rgra.feature.investment.InvestmentActivityInjector;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentActivityInjector;
import jp.co.qualatro.rgra.feature.misc.top.MiscActivityInjector;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivityEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressActivityInjector;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberActivityInjector;
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivityInjector;
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivityComponent;
import jp.co.qualatro.rgra.feature.passcode.PasscodeActivityComponent;
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutComponent;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthActivityComponent;
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableActivityInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthActivityInjector;
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivityComponent;
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivityComponent;
import jp.co.qualatro.rgra.feature.settings.changepasscode.ChangePasscodeInjector;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitInjector;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopInjector;
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivityEntryPoint;
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesActivityEntryPoint;
import jp.co.qualatro.rgra.feature.settings.logout.LogoutActivityEntryPoint;
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivityEntryPoint;
import jp.co.qualatro.rgra.feature.settings.push.PushActivityEntryPoint;
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivityComponent;
import jp.co.qualatro.rgra.feature.top.TopActivityComponent;
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivityComponent;
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivityComponent;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivityComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivityComponent;
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivityComponent;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivityInjector;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivityComponent;
import jp.co.qualatro.rgra.webview.WebViewComponentActivityInjector;

/**
 * Feature側の画面向けインジェクター集合
 */
public abstract class FeatureBindingsBase implements
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    SplashActivityInjector,
    BorrowingActivityInjector,
    ChangePasswordActivityInjector,
    FirstStepActivityInjector,
    InputEmailActivityInjector,

    /**
     * 定期預金
     */
    FixedActivityInjector,
    FixedDepositAddActivityInjector,
    SavingsActivityInjector,
    AddSavingAccountActivityInjector,
    ChangeConditionsActivityInjector,
    StopConditionsInjector,
    AdditionalDepositActivityInjector,
    FixedDepositTopActivityInjector,
    StoreSearchActivityInjector,
    InquiryActivityInjector,
    InvestmentActivityInjector,
    LoanRepaymentActivityInjector,
    MiscActivityInjector,
    UpdateAddressActivityEntryPoint,
    UpdateEmailAddressActivityInjector,
    UpdatePhoneNumberActivityInjector,
    NotificationsActivityInjector,
    OneTapRemittanceActivityComponent,
    PasscodeActivityComponent,
    PasscodeLogoutComponent,
    PhoneAuthActivityComponent,
    PhoneAuthUnavailableActivityInjector,
    AuthActivityInjector,
    SecurityPasswordActivityComponent,
    CardUsageSettingsActivityComponent,
    ChangePasscodeInjector,
    ChangeRemittanceLimitInjector,
    RemittanceLimitTopInjector,
    LanguageActivityEntryPoint,
    LicensesActivityEntryPoint,
    LogoutActivityEntryPoint,
    LoggingOutActivityEntryPoint,
    PushActivityEntryPoint,
    SettingsActivityComponent,
    TopActivityComponent,
    AnalysisDetailActivityComponent,
    PrepareInvestmentActivityComponent,
    DepositSearchActivityComponent,
    MyCardSettingsActivityComponent,
    LanroTroCardSettingActivityComponent,
    DepositCardSettingActivityComponent,
    RemittanceCardSettingActivityComponent,
    SavingCardSettingActivityComponent,
    JalmeRaCardSettingActivityComponent,
    TradingStatusActivityComponent,
    TransactionHistoryActivityInjector,
    ApplyJalmeRaCardActivityComponent,
    WebViewComponentActivityInjector {
}
