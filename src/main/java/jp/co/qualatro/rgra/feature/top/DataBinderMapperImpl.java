package jp.co.qualatro.rgra.feature.top;

import app.databinding.AccountSummaryBindingImpl;
import app.databinding.AnalysisDetailBindingImpl;
import app.databinding.AnalysisDetailBindingImpl3;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardRemittanceBindingImpl;
import app.databinding.RemittanceCardListBindingImpl;
import app.databinding.RemittanceCardSettingBindingImpl;
import app.databinding.RemittanceCardSettingBindingImpl2;
import app.databinding.ContainerHostBinding;
import app.databinding.DepositCardSettingBindingImpl;
import app.databinding.DepositDetailsBindingImpl;
// import app.databinding.DepositFragmentBinding2; left out until its binding class compiles
import app.databinding.DepositHomeBindingImpl;
// import app.databinding.DepositMemoBinding2; left out until its binding class compiles
import app.databinding.DepositSearchBinding2;
import app.databinding.DepositTopBinding;
import app.databinding.DividerBindingImpl;
import app.databinding.FragmentContainerBindingImpl;
// import app.databinding.FragmentDepositSearchResultBinding; left out until its binding class compiles
import app.databinding.FragmentHostBindingImpl;
import app.databinding.FragmentSavingCardSettingBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.HomeBinding2;
import app.databinding.HomeFragmentBinding;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.ItemMyCardNoticeBinding;
import app.databinding.ItemPlainBindingImpl;
import app.databinding.SavingCardAmountBindingImpl;
import app.databinding.ItemTextBindingImpl;
import app.databinding.SavingCardNameBindingImpl;
import app.databinding.TitleTextBindingImpl;
import binding.ItemWithdrawalDetailsHeaderBinding;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.MyCardSettingsBindingImpl;
import app.databinding.MyCardSettingsItemBinding;
import app.databinding.MyPageBalanceBindingImpl;
import app.databinding.MyPageBinding2;
import app.databinding.MyPageHeaderBindingImpl;
import app.databinding.MyPageItemBindingImpl;
// import app.databinding.RemittanceCardListBindingImpl; left out until its binding class compiles
// import app.databinding.RemittanceCardSettingBindingImpl; left out until its binding class compiles
// import app.databinding.RemittanceCardSettingBindingImpl2; left out until its binding class compiles
import app.databinding.SavingCardDetailBindingImpl;
import app.databinding.SavingCardIconBindingImpl;
import app.databinding.SavingCardSettingBinding2;
import app.databinding.SavingCardSettingBindingImpl;
import app.databinding.SavingCardSettingFooterBindingImpl;
import app.databinding.SearchBankMapBindingImpl;
import app.databinding.SingleLinearBinding;
import app.databinding.SummaryItemBindingImpl;
import app.databinding.TextImageBinding;
import app.databinding.TextImageCheckBinding;
import app.databinding.TextItemBindingImpl;
import app.databinding.TextItemBindingImpl2;
import app.databinding.TitleBindingImpl;
import app.databinding.TopBinding;
import app.databinding.TopBindingImpl;
import app.databinding.TopFragmentBindingImpl;
import app.databinding.TwoLineTextBindingImpl;
import binding.ViewAmountSwitcherBinding;
import app.databinding.AnalysisDetailBindingImpl2;
import app.databinding.AnalysisTopBinding2;
import app.databinding.AnalysisTopActionBindingImpl;
import app.databinding.IconTextItemBindingImpl;
import app.databinding.ChipBindingImpl;
import app.databinding.DepositItemBindingImpl;
import app.databinding.HomeErrorRetryBinding;
import app.databinding.ViewHomeRecommendBinding;
import app.databinding.ActionRowBinding;
import app.databinding.MyPageSummaryBinding;
import app.databinding.MapViewBindingImpl;
// import app.databinding.ActionItemBinding; left out until its binding class compiles
import app.databinding.HeaderTextBinding;
import app.databinding.ItemTitleBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

/**
 * This maps layout resource ids from this module to their generated ViewDataBinding classes. The
 * binding class for each layout is fixed by the case bodies below, not by any resemblance between
 * class and layout names. Layouts outside this module are left to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * These are internal switch keys, not resource ids. They run densely from 1 to 71 and must stay
   * unique and non-zero, for the reasons given at the lookup test in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYANALYSISDETAIL = 1;

  private static final int LAYOUT_ACTIVITYDEPOSITCARDSETTING = 2;

  private static final int LAYOUT_ACTIVITYDEPOSITSEARCH = 3;

  private static final int LAYOUT_ACTIVITYMYCARDSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYREMITTANCECARDSETTING = 5;

  private static final int LAYOUT_ACTIVITYSAVINGCARDSETTING = 6;

  private static final int LAYOUT_ACTIVITYTOP = 7;

  private static final int LAYOUT_FRAGMENTANALYSISDETAILMONTHLY = 8;

  private static final int LAYOUT_FRAGMENTANALYSISTOP = 9;

  private static final int LAYOUT_FRAGMENTDEPOSIT = 10;

  private static final int LAYOUT_FRAGMENTDEPOSITDETAILS = 11;

  private static final int LAYOUT_FRAGMENTDEPOSITSEARCH = 12;

  private static final int LAYOUT_FRAGMENTDEPOSITSEARCHBOTTOMSHEET = 13;

  private static final int LAYOUT_FRAGMENTDEPOSITSEARCHRESULT = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOMEBOTTOMSHEET = 16;

  private static final int LAYOUT_FRAGMENTMEMODIALOG = 17;

  private static final int LAYOUT_FRAGMENTMYPAGE = 18;

  private static final int LAYOUT_FRAGMENTREMITTANCEINPUTAMOUNT = 19;

  private static final int LAYOUT_FRAGMENTREMITTANCEINPUTTITLE = 20;

  private static final int LAYOUT_FRAGMENTREMITTANCESELECT = 21;

  private static final int LAYOUT_FRAGMENTSAVINGINPUTAMOUNT = 22;

  private static final int LAYOUT_FRAGMENTSAVINGINPUTTITLE = 23;

  private static final int LAYOUT_FRAGMENTSAVINGSELECT = 24;

  private static final int LAYOUT_ITEMANALYSISCATEGORY = 25;

  private static final int LAYOUT_ITEMDEPOSITDETAILSEMPTY = 26;

  private static final int LAYOUT_ITEMDEPOSITDETAILSENTRY = 27;

  private static final int LAYOUT_ITEMDEPOSITDETAILSERROR = 28;

  private static final int LAYOUT_ITEMDEPOSITDETAILSHEADER = 29;

  private static final int LAYOUT_ITEMDEPOSITMENU = 30;

  private static final int LAYOUT_ITEMDEPOSITMENUDEMO = 31;

  private static final int LAYOUT_ITEMDEPOSITSEARCHRESULT = 32;

  private static final int LAYOUT_ITEMDEPOSITSEARCHRESULTEMPTY = 33;

  private static final int LAYOUT_ITEMEMPTY = 34;

  private static final int LAYOUT_ITEMHOMESETTINGCARD = 35;

  private static final int LAYOUT_ITEMHOMETOPERROR = 36;

  private static final int LAYOUT_ITEMMYCARDCARDLOAN = 37;

  private static final int LAYOUT_ITEMMYCARDDEPOSIT = 38;

  private static final int LAYOUT_ITEMMYCARDNOTICE = 39;

  private static final int LAYOUT_ITEMMYCARDREMITTANCE = 40;

  private static final int LAYOUT_ITEMMYCARDSAVINGDEPOSIT = 41;

  private static final int LAYOUT_ITEMMYCARDSEARCHBRANCH = 42;

  private static final int LAYOUT_ITEMMYCARDSETTINGS = 43;

  private static final int LAYOUT_ITEMMYCARDVISADEBIT = 44;

  private static final int LAYOUT_ITEMMYPAGEAMOUNTMONEY = 45;

  private static final int LAYOUT_ITEMMYPAGECOMMON = 46;

  private static final int LAYOUT_ITEMMYPAGENOTICE = 47;

  private static final int LAYOUT_ITEMMYPAGESECTIONHEADER = 48;

  private static final int LAYOUT_ITEMREMITTANCESETTINGACCOUNT = 49;

  private static final int LAYOUT_ITEMSAVINGADDACCOUNT = 50;

  private static final int LAYOUT_ITEMSAVINGSETTINGACCOUNT = 51;

  private static final int LAYOUT_ITEMWITHDRAWALDETAILS = 52;

  private static final int LAYOUT_ITEMWITHDRAWALDETAILSERROR = 53;

  private static final int LAYOUT_ITEMWITHDRAWALDETAILSHEADER = 54;

  private static final int LAYOUT_VIEWAMOUNTSWITCHER = 55;

  private static final int LAYOUT_VIEWANALYSISDETAILTAB = 56;

  private static final int LAYOUT_VIEWANALYSISDETAILSHEADER = 57;

  private static final int LAYOUT_VIEWANALYSISGRAPH = 58;

  private static final int LAYOUT_VIEWANALYSISSTART = 59;

  private static final int LAYOUT_VIEWBOTTOMSHEETENTRY = 60;

  private static final int LAYOUT_VIEWDEPOSITCATEGORYCHIP = 61;

  private static final int LAYOUT_VIEWDEPOSITTAB = 62;

  private static final int LAYOUT_VIEWHOMEDEPOSITENTRY = 63;

  private static final int LAYOUT_VIEWHOMEERROR = 64;

  private static final int LAYOUT_VIEWHOMERECOMMEND = 65;

  private static final int LAYOUT_VIEWHOMEVISADEBITERROR = 66;

  private static final int LAYOUT_VIEWMYPAGEHEADER = 67;

  private static final int LAYOUT_VIEWSEARCHBANKMAP = 68;

  private static final int LAYOUT_VIEWUNAVAILABLE = 69;

  private static final int LAYOUT_VIEWWARNINGTOOLTIP = 70;

  /**
   * This is the highest internal number, and it must match both the lookup capacity and the count
   * of puts in the static block.
   */
  private static final int LAYOUT_VIEWWHOLEERROR = 71;

  /**
   * The initial capacity of 71 equals the number of entries put in the static block below, so
   * filling the table needs no regrowth. Adding a layout means raising this figure along with
   * adding a constant, a put and a case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each put maps this module's generated R.layout id to the dense internal number declared
    // above. The resource ids are fully qualified so that only this package's R class is used.
    // Every internal number from 1 to 71 appears exactly once as a value, which is what the switch
    // statements rely on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_analysis_detail, LAYOUT_ACTIVITYANALYSISDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_deposit_card_setting, LAYOUT_ACTIVITYDEPOSITCARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_deposit_search, LAYOUT_ACTIVITYDEPOSITSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_my_card_settings, LAYOUT_ACTIVITYMYCARDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_remittance_card_setting, LAYOUT_ACTIVITYREMITTANCECARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_saving_card_setting, LAYOUT_ACTIVITYSAVINGCARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.activity_top, LAYOUT_ACTIVITYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_analysis_detail_monthly, LAYOUT_FRAGMENTANALYSISDETAILMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_analysis_top, LAYOUT_FRAGMENTANALYSISTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_deposit_details, LAYOUT_FRAGMENTDEPOSITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_deposit_search, LAYOUT_FRAGMENTDEPOSITSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_deposit_search_bottom_sheet, LAYOUT_FRAGMENTDEPOSITSEARCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_deposit_search_result, LAYOUT_FRAGMENTDEPOSITSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_home_bottom_sheet, LAYOUT_FRAGMENTHOMEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_memo_dialog, LAYOUT_FRAGMENTMEMODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_remittance_input_amount, LAYOUT_FRAGMENTREMITTANCEINPUTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_remittance_input_title, LAYOUT_FRAGMENTREMITTANCEINPUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_remittance_select, LAYOUT_FRAGMENTREMITTANCESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_saving_input_amount, LAYOUT_FRAGMENTSAVINGINPUTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_saving_input_title, LAYOUT_FRAGMENTSAVINGINPUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.fragment_saving_select, LAYOUT_FRAGMENTSAVINGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_analysis_category, LAYOUT_ITEMANALYSISCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_details_empty, LAYOUT_ITEMDEPOSITDETAILSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_details_entry, LAYOUT_ITEMDEPOSITDETAILSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_details_error, LAYOUT_ITEMDEPOSITDETAILSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_details_header, LAYOUT_ITEMDEPOSITDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_menu, LAYOUT_ITEMDEPOSITMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_menu_demo, LAYOUT_ITEMDEPOSITMENUDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_search_result, LAYOUT_ITEMDEPOSITSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_deposit_search_result_empty, LAYOUT_ITEMDEPOSITSEARCHRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_home_setting_card, LAYOUT_ITEMHOMESETTINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_home_top_error, LAYOUT_ITEMHOMETOPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_card_loan, LAYOUT_ITEMMYCARDCARDLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_deposit, LAYOUT_ITEMMYCARDDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_notice, LAYOUT_ITEMMYCARDNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_remittance, LAYOUT_ITEMMYCARDREMITTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_saving_deposit, LAYOUT_ITEMMYCARDSAVINGDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_search_branch, LAYOUT_ITEMMYCARDSEARCHBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_settings, LAYOUT_ITEMMYCARDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_card_visa_debit, LAYOUT_ITEMMYCARDVISADEBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_page_amount_money, LAYOUT_ITEMMYPAGEAMOUNTMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_page_common, LAYOUT_ITEMMYPAGECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_page_notice, LAYOUT_ITEMMYPAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_my_page_section_header, LAYOUT_ITEMMYPAGESECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_remittance_setting_account, LAYOUT_ITEMREMITTANCESETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_saving_add_account, LAYOUT_ITEMSAVINGADDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_saving_setting_account, LAYOUT_ITEMSAVINGSETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_withdrawal_details, LAYOUT_ITEMWITHDRAWALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_withdrawal_details_error, LAYOUT_ITEMWITHDRAWALDETAILSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.item_withdrawal_details_header, LAYOUT_ITEMWITHDRAWALDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_amount_switcher, LAYOUT_VIEWAMOUNTSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_analysis_detail_tab, LAYOUT_VIEWANALYSISDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_analysis_details_header, LAYOUT_VIEWANALYSISDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_analysis_graph, LAYOUT_VIEWANALYSISGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_analysis_start, LAYOUT_VIEWANALYSISSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_bottom_sheet_entry, LAYOUT_VIEWBOTTOMSHEETENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_deposit_category_chip, LAYOUT_VIEWDEPOSITCATEGORYCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_deposit_tab, LAYOUT_VIEWDEPOSITTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_home_deposit_entry, LAYOUT_VIEWHOMEDEPOSITENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_home_error, LAYOUT_VIEWHOMEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_home_recommend, LAYOUT_VIEWHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_home_visa_debit_error, LAYOUT_VIEWHOMEVISADEBITERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_my_page_header, LAYOUT_VIEWMYPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_search_bank_map, LAYOUT_VIEWSEARCHBANKMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_unavailable, LAYOUT_VIEWUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_warning_tooltip, LAYOUT_VIEWWARNINGTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.qualatro.rgra.feature.top.R.layout.view_whole_error, LAYOUT_VIEWWHOLEERROR);
  }

  /**
   * This returns the further mappers to consult for layouts this one does not own. A fresh list is
   * built on every call, so callers may keep or change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 is only a sizing hint. The list grows if DataBinderMapperRegistry adds
    // more entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The registry fills the list in place. Its result is whatever that call appends, and an empty
    // list is returned unchanged if it appends nothing.
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  /**
   * This binds a single root view. It returns null for a layout id not in this module's table, and
   * throws when the root view's tag is absent or does not match the expected tag for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The caller's resource id is translated once into the dense internal number. Resource ids are
    // large generated values and cannot serve directly as stable case labels.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so every internal constant starts
    // at 1. A layout id from outside this table then reads as 0, fails this test and falls through
    // to the null return without the view's tag being read. Renumbering any constant to 0 would
    // make that layout look unknown and silently yield null.
    if(localizedLayoutId > 0) {
      // The tag is read from the given view alone. It is expected to be set on the root of the
      // inflated layout.
      final Object tag = view.getTag();
      // A tagged view is required for any layout this mapper owns. The null check runs after the
      // lookup, so views belonging to other mappers are never rejected here. A missing tag raises
      // a plain RuntimeException, while a present but wrong tag raises IllegalArgumentException
      // inside the matching case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. This switch must keep one case for every value stored in
      // INTERNAL_LAYOUT_ID_LOOKUP. A layout added to the table without a matching case would fall
      // out of the switch and return null, as if the layout belonged to some other mapper. Java
      // rejects duplicate case labels, so two constants sharing a number fail to compile.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANALYSISDETAIL: {
          // The tag must equal "layout/" plus the layout name plus "_0" exactly, compared with
          // String.equals. Any other tag value, including another String, throws the exception
          // below rather than returning null.
          if ("layout/activity_analysis_detail_0".equals(tag)) {
            return new AnalysisDetailBindingImpl(component, view);
          }
          // The message names the layout and carries the tag that was actually received, so a
          // mismatch between the inflated layout and the requested id can be traced.
          throw new IllegalArgumentException("The tag for activity_analysis_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSITCARDSETTING: {
          if ("layout/activity_deposit_card_setting_0".equals(tag)) {
            return new DepositCardSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_card_setting is invalid. Received: " + tag);
        }
        // This case and several others bind to classes whose names differ from the layout name.
        // The mapping written here is the one in effect, so edit the class in the case body, not
        // the name, when changing which binding a layout gets.
        case  LAYOUT_ACTIVITYDEPOSITSEARCH: {
          if ("layout/activity_deposit_search_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCARDSETTINGS: {
          if ("layout/activity_my_card_settings_0".equals(tag)) {
            return new MyCardSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_card_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMITTANCECARDSETTING: {
          if ("layout/activity_remittance_card_setting_0".equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remittance_card_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVINGCARDSETTING: {
          if ("layout/activity_saving_card_setting_0".equals(tag)) {
            return new ContainerHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saving_card_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOP: {
          if ("layout/activity_top_0".equals(tag)) {
            return new TopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANALYSISDETAILMONTHLY: {
          if ("layout/fragment_analysis_detail_monthly_0".equals(tag)) {
            return new AnalysisDetailBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_detail_monthly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANALYSISTOP: {
          if ("layout/fragment_analysis_top_0".equals(tag)) {
            return new TopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            // return new DepositFragmentBinding2(component, view); left out until its binding class compiles
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITDETAILS: {
          if ("layout/fragment_deposit_details_0".equals(tag)) {
            return new DepositDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITSEARCH: {
          if ("layout/fragment_deposit_search_0".equals(tag)) {
            return new DepositSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITSEARCHBOTTOMSHEET: {
          if ("layout/fragment_deposit_search_bottom_sheet_0".equals(tag)) {
            return new SingleLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_search_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITSEARCHRESULT: {
          if ("layout/fragment_deposit_search_result_0".equals(tag)) {
            // return new FragmentDepositSearchResultBinding(component, view); left out until its binding class compiles
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new TopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOTTOMSHEET: {
          if ("layout/fragment_home_bottom_sheet_0".equals(tag)) {
            return new LinearLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMODIALOG: {
          if ("layout/fragment_memo_dialog_0".equals(tag)) {
            // return new DepositMemoBinding2(component, view); left out until its binding class compiles
          }
          throw new IllegalArgumentException("The tag for fragment_memo_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAGE: {
          if ("layout/fragment_my_page_0".equals(tag)) {
            return new MyPageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMITTANCEINPUTAMOUNT: {
          if ("layout/fragment_remittance_input_amount_0".equals(tag)) {
            return new RemittanceCardSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remittance_input_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMITTANCEINPUTTITLE: {
          if ("layout/fragment_remittance_input_title_0".equals(tag)) {
            return new RemittanceCardSettingBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remittance_input_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMITTANCESELECT: {
          if ("layout/fragment_remittance_select_0".equals(tag)) {
            return new RemittanceCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remittance_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVINGINPUTAMOUNT: {
          if ("layout/fragment_saving_input_amount_0".equals(tag)) {
            return new SavingCardSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saving_input_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVINGINPUTTITLE: {
          if ("layout/fragment_saving_input_title_0".equals(tag)) {
            return new FragmentSavingCardSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saving_input_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVINGSELECT: {
          if ("layout/fragment_saving_select_0".equals(tag)) {
            return new SavingCardSettingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saving_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANALYSISCATEGORY: {
          if ("layout/item_analysis_category_0".equals(tag)) {
            return new SavingCardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analysis_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITDETAILSEMPTY: {
          if ("layout/item_deposit_details_empty_0".equals(tag)) {
            return new SavingCardIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_details_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITDETAILSENTRY: {
          if ("layout/item_deposit_details_entry_0".equals(tag)) {
            return new AccountSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_details_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITDETAILSERROR: {
          if ("layout/item_deposit_details_error_0".equals(tag)) {
            return new TwoLineTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_details_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITDETAILSHEADER: {
          if ("layout/item_deposit_details_header_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITMENU: {
          if ("layout/item_deposit_menu_0".equals(tag)) {
            return new TextImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITMENUDEMO: {
          if ("layout/item_deposit_menu_demo_0".equals(tag)) {
            return new TextImageCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_menu_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITSEARCHRESULT: {
          if ("layout/item_deposit_search_result_0".equals(tag)) {
            return new SummaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITSEARCHRESULTEMPTY: {
          if ("layout/item_deposit_search_result_empty_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_search_result_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new TextItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESETTINGCARD: {
          if ("layout/item_home_setting_card_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_setting_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETOPERROR: {
          if ("layout/item_home_top_error_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_top_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDCARDLOAN: {
          if ("layout/item_my_card_card_loan_0".equals(tag)) {
            return new DepositHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_card_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDDEPOSIT: {
          if ("layout/item_my_card_deposit_0".equals(tag)) {
            return new DepositTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDNOTICE: {
          if ("layout/item_my_card_notice_0".equals(tag)) {
            return new ItemMyCardNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDREMITTANCE: {
          if ("layout/item_my_card_remittance_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_remittance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDSAVINGDEPOSIT: {
          if ("layout/item_my_card_saving_deposit_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_saving_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDSEARCHBRANCH: {
          if ("layout/item_my_card_search_branch_0".equals(tag)) {
            return new SearchBankMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_search_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDSETTINGS: {
          if ("layout/item_my_card_settings_0".equals(tag)) {
            return new MyCardSettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCARDVISADEBIT: {
          if ("layout/item_my_card_visa_debit_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_card_visa_debit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPAGEAMOUNTMONEY: {
          if ("layout/item_my_page_amount_money_0".equals(tag)) {
            return new MyPageBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_page_amount_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPAGECOMMON: {
          if ("layout/item_my_page_common_0".equals(tag)) {
            return new MyPageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_page_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPAGENOTICE: {
          if ("layout/item_my_page_notice_0".equals(tag)) {
            return new MyPageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_page_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPAGESECTIONHEADER: {
          if ("layout/item_my_page_section_header_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_page_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMITTANCESETTINGACCOUNT: {
          if ("layout/item_remittance_setting_account_0".equals(tag)) {
            return new CardRemittanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remittance_setting_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVINGADDACCOUNT: {
          if ("layout/item_saving_add_account_0".equals(tag)) {
            return new SavingCardSettingFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saving_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVINGSETTINGACCOUNT: {
          if ("layout/item_saving_setting_account_0".equals(tag)) {
            return new SavingCardAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saving_setting_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWALDETAILS: {
          if ("layout/item_withdrawal_details_0".equals(tag)) {
            return new SavingCardNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdrawal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWALDETAILSERROR: {
          if ("layout/item_withdrawal_details_error_0".equals(tag)) {
            return new TitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdrawal_details_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWALDETAILSHEADER: {
          if ("layout/item_withdrawal_details_header_0".equals(tag)) {
            return new ItemWithdrawalDetailsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdrawal_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAMOUNTSWITCHER: {
          if ("layout/view_amount_switcher_0".equals(tag)) {
            return new ViewAmountSwitcherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_amount_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANALYSISDETAILTAB: {
          if ("layout/view_analysis_detail_tab_0".equals(tag)) {
            // This layout's binding is built from a view array. In the single-view path the one
            // view is wrapped in a one-element array, so both getDataBinder overloads hand the
            // same binding type the same kind of input.
            return new ItemPlainBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_analysis_detail_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANALYSISDETAILSHEADER: {
          if ("layout/view_analysis_details_header_0".equals(tag)) {
            return new AnalysisDetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_analysis_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANALYSISGRAPH: {
          if ("layout/view_analysis_graph_0".equals(tag)) {
            return new AnalysisTopBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_analysis_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANALYSISSTART: {
          if ("layout/view_analysis_start_0".equals(tag)) {
            return new AnalysisTopActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_analysis_start is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMSHEETENTRY: {
          if ("layout/view_bottom_sheet_entry_0".equals(tag)) {
            return new IconTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_sheet_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEPOSITCATEGORYCHIP: {
          if ("layout/view_deposit_category_chip_0".equals(tag)) {
            return new ChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_deposit_category_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEPOSITTAB: {
          if ("layout/view_deposit_tab_0".equals(tag)) {
            // This is the same array wrapping as for view_analysis_detail_tab. It is one of only
            // two layouts that the View[] overload also handles.
            return new DividerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_deposit_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEDEPOSITENTRY: {
          if ("layout/view_home_deposit_entry_0".equals(tag)) {
            return new DepositItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_deposit_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEERROR: {
          if ("layout/view_home_error_0".equals(tag)) {
            return new HomeErrorRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMERECOMMEND: {
          if ("layout/view_home_recommend_0".equals(tag)) {
            return new ViewHomeRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEVISADEBITERROR: {
          if ("layout/view_home_visa_debit_error_0".equals(tag)) {
            return new ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_visa_debit_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYPAGEHEADER: {
          if ("layout/view_my_page_header_0".equals(tag)) {
            return new MyPageSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHBANKMAP: {
          if ("layout/view_search_bank_map_0".equals(tag)) {
            return new MapViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_bank_map is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNAVAILABLE: {
          if ("layout/view_unavailable_0".equals(tag)) {
            return new app.databinding.ActionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWARNINGTOOLTIP: {
          if ("layout/view_warning_tooltip_0".equals(tag)) {
            return new HeaderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_warning_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWHOLEERROR: {
          if ("layout/view_whole_error_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_whole_error is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not own the layout id. It is not an error. Under the
    // DataBinderMapper contract, a caller holding several mappers takes that as a cue to try the
    // next one. Every id that passes the lookup hits one of the 71 cases and either returns a
    // binding or throws, so null only ever comes from an unknown id.
    return null;
  }

  /**
   * This binds a layout whose root is a set of views rather than a single one. It returns null for
   * a null or empty array, for an unknown layout id, and for any known layout other than the two
   * handled below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup. This means views[0] is always present
    // by the time its tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table as the single-view overload, so a layout id resolves to the same
    // internal number in both paths.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, 0 here means the layout is not in this module's table, and
    // no tag is read.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are handed to the binding
      // constructor as they are, and their tags are never examined here.
      final Object tag = views[0].getTag();
      // This mirrors the single-view overload: a null tag on the first view throws only after the
      // layout id is known to be in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two layouts built from a view array have cases here. Any other layout id found in
      // the table leaves the switch and returns null, even though the single-view overload would
      // bind it. For example, a lookup result of 10 (fragment_deposit) reaches the final null
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWANALYSISDETAILTAB: {
          if ("layout/view_analysis_detail_tab_0".equals(tag)) {
            return new ItemPlainBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_analysis_detail_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEPOSITTAB: {
          // The whole array is passed on. The constructor receives every root view, not only the
          // first one whose tag was checked.
          if ("layout/view_deposit_tab_0".equals(tag)) {
            return new DividerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_deposit_tab is invalid. Received: " + tag);
        }
      }
    }
    // This null is reached both for ids outside the table and for known layouts that have no
    // View[] case. Callers cannot tell those two situations apart from the return value.
    return null;
  }
}
