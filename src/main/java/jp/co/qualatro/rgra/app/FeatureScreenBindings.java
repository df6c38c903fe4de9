package jp.co.qualatro.rgra.app;

import analysis2.FragmentInjector;
import branchmap.BranchMapFragmentInjector;
import collectors.DepositCollectorsFragmentInjector;
import depositdetails.DepositDetailsFragmentInjector;
import dialog.DialogFragmentInjector;
import home.HomeFragmentInjector;
import belvonix.BelvoNixFragmentInjector;
import mypage.MyPageItemFragmentInjector;
import searchsheet.SearchSheetFragmentInjector;
import state.StateFragmentInjector;
import web.WebViewFragmentInjector;

import jp.co.qualatro.rgra.feature.firststep.AcceptTermsListener;
import jp.co.qualatro.rgra.feature.firststep.AccountAuthListener;
import jp.co.qualatro.rgra.feature.firststep.FirstStepFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.InputAccountInfoListener;
import jp.co.qualatro.rgra.feature.firststep.InputCustomerInfoListener;
import jp.co.qualatro.rgra.feature.firststep.InputPinListener;
import jp.co.qualatro.rgra.feature.firststep.SetupBiometricsListener;
import jp.co.qualatro.rgra.feature.firststep.SetupNotificationListener;
import jp.co.qualatro.rgra.feature.firststep.SetupPassCodeAgainFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.SetupPassCodeFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.SetupSecurityFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.SignUpFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailAgainFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailExplanationFragmentInjector;
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddUnavailableFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ConditionsFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalDepositFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDetailFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.ConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.WithdrawFragmentInjector;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopFragmentInjector;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragmentInjector;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragmentInjector;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragmentInjector;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentInputAmountFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.top.MiscFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressDetailsFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.EnterEmailAddressFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ReenterEmailAddressFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragmentInjector;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberUnavailableFragmentInjector;
import jp.co.qualatro.rgra.feature.notifications.NotificationsFragmentInjector;
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragmentInjector;
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListComponent;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterAuthCodeComponent;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterPinComponent;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthFragmentComponent;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthInquirePhoneComponent;
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableFragmentComponent;
import jp.co.qualatro.rgra.feature.resona_auth.AuthAgreementFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthCompleteFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthConfirmFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthEnterAccountFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthEnterBirthdateFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthEnterPasswordFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthEnterPinFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthErrorFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthExplanationFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthSmsFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.AuthUnavailableFragmentInjector;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragmentComponent;
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeInjector;
import jp.co.qualatro.rgra.feature.settings.changepasscode.set.SetPasscodeInjector;
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeInjector;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitInjector;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.InputRemittanceLimitInjector;
import jp.co.qualatro.rgra.feature.settings.logout.LogoutFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.settings.push.PushFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.settings.push.PushUnavailableFragmentEntryPoint;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragmentComponent;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragmentComponent;
import jp.co.qualatro.rgra.feature.top.deposit.search.SearchDepositStatementFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputAmountFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputAmountFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputTitleFragmentComponent;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragmentComponent;
import jp.co.qualatro.rgra.feature.tradingstatus.information.InformationFragmentInjector;
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.SelectOccupationFragmentInjector;
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.SelectPurposeFragmentInjector;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragmentInjector;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragmentComponent;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterInfoFragmentComponent;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardEnterPinFragmentComponent;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardExplanationFragmentComponent;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardSelectOccupationFragmentComponent;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardTermsInjector;

/**
 * Feature側の画面向けインジェクター集合
 */
public abstract class FeatureScreenBindings implements
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    DialogFragmentInjector,

    /**
     * 初回操作
     */
    AcceptTermsListener,
    AccountAuthListener,
    FirstStepFragmentInjector,
    InputAccountInfoListener,
    InputCustomerInfoListener,
    InputPinListener,
    SetupBiometricsListener,
    SetupNotificationListener,
    SetupPassCodeAgainFragmentInjector,
    SetupPassCodeFragmentInjector,
    SetupSecurityFragmentInjector,
    SignUpFragmentInjector,
    InputEmailAgainFragmentInjector,
    InputEmailExplanationFragmentInjector,
    InputEmailFragmentInjector,

    /**
     * 定期預金
     */
    FixedDepositAddConfirmFragmentInjector,
    FixedDepositAddFragmentInjector,
    FixedDepositAddUnavailableFragmentInjector,
    FixedDepositDetailFragmentInjector,
    FixedDepositWithdrawConfirmFragmentInjector,
    FixedDepositWithdrawFragmentInjector,

    AddSavingConfirmFragmentInjector,
    ConditionsFragmentInjector,
    AdditionalDepositFragmentInjector,
    SavingsDetailFragmentInjector,
    ConfirmFragmentInjector,
    WithdrawFragmentInjector,

    FixedDepositTopFragmentInjector,
    StoreSearchDetailsFragmentInjector,
    StoreSearchKeywordFragmentInjector,
    StoreSearchMapFragmentInjector,
    LoanRepaymentConfirmFragmentInjector,
    LoanRepaymentInputAmountFragmentInjector,
    MiscFragmentInjector,
    MiscTopFragmentInjector,
    MiscUnavailableFragmentInjector,
    ConfirmAddressFragmentEntryPoint,
    EnterAddressDetailsFragmentEntryPoint,
    EnterAddressFragmentEntryPoint,
    UpdateAddressFragmentEntryPoint,
    UpdateAddressUnavailableFragmentEntryPoint,
    ConfirmEmailAddressFragmentInjector,
    EnterEmailAddressFragmentInjector,
    ReenterEmailAddressFragmentInjector,
    ConfirmPhoneNumberFragmentInjector,
    EnterPhoneNumberFragmentInjector,
    UpdatePhoneNumberFragmentInjector,
    UpdatePhoneNumberUnavailableFragmentInjector,
    NotificationsFragmentInjector,
    NotificationsDetailsFragmentInjector,
    NotificationsListComponent,
    PhoneAuthEnterAuthCodeComponent,
    PhoneAuthEnterPinComponent,
    PhoneAuthInquirePhoneComponent,
    PhoneAuthFragmentComponent,
    PhoneAuthUnavailableFragmentComponent,
    AuthAgreementFragmentInjector,
    AuthCompleteFragmentInjector,
    AuthConfirmFragmentInjector,
    AuthEnterAccountFragmentInjector,
    AuthEnterBirthdateFragmentInjector,
    AuthEnterPasswordFragmentInjector,
    AuthEnterPinFragmentInjector,
    AuthErrorFragmentInjector,
    AuthExplanationFragmentInjector,
    AuthSmsFragmentInjector,
    AuthUnavailableFragmentInjector,
    SelectPhoneNumberFragmentComponent,
    ConfirmPasscodeInjector,
    SetPasscodeInjector,
    VerifyPasscodeInjector,
    ConfirmRemittanceLimitInjector,
    InputRemittanceLimitInjector,
    LogoutFragmentEntryPoint,
    PushFragmentEntryPoint,
    PushSettingsFragmentEntryPoint,
    PushUnavailableFragmentEntryPoint,
    FragmentInjector,
    BelvoNixFragmentInjector,
    DepositCollectorsFragmentInjector,
    DepositDetailsFragmentInjector,
    StateFragmentInjector,
    DepositSearchFragmentComponent,
    DepositSearchResultFragmentComponent,
    SearchDepositStatementFragmentComponent,
    SearchSheetFragmentInjector,
    HomeFragmentInjector,
    BranchMapFragmentInjector,
    RemittanceInputAmountFragmentComponent,
    RemittanceInputTitleFragmentComponent,
    RemittanceSelectFragmentComponent,
    SavingInputAmountFragmentComponent,
    SavingInputTitleFragmentComponent,
    SavingSelectFragmentComponent,
    MyPageItemFragmentInjector,
    InformationFragmentInjector,
    SelectOccupationFragmentInjector,
    SelectPurposeFragmentInjector,
    RegisterFragmentInjector,
    ApplyJalmeRaCardConfirmFragmentComponent,
    ApplyJalmeRaCardEnterInfoFragmentComponent,
    ApplyJalmeRaCardEnterPinFragmentComponent,
    ApplyJalmeRaCardExplanationFragmentComponent,
    ApplyJalmeRaCardSelectOccupationFragmentComponent,
    ApplyJalmeRaCardTermsInjector,
    WebViewFragmentInjector {
}
