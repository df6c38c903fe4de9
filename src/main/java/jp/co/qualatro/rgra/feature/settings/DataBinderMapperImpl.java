/*
 * Turns a layout resource id and an inflated view into the matching data-binding object for the
 * settings screens. getDataBinder maps the id to a local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * which the static block fills. It then requires the root view's tag to equal the expected
 * "layout/<name>_0" string before constructing that case's binding class. Ids missing from the
 * table yield null, and collectDependencies supplies further mappers through
 * DataBinderMapperRegistry. The multi-view variant only validates a tag and never builds a
 * binding.
 */
package jp.co.qualatro.rgra.feature.settings;

import app.selbetra.CardUsageSettingsBindingImpl;
import app.selbetra.ChangePasscodeBindingImpl;
import app.selbetra.ChangeRemittanceLimitBinding2;
import app.selbetra.ChangeRemittanceLimitBindingImpl;
import app.selbetra.ContainerBindingImpl;
import app.selbetra.EnabledTextItemBindingImpl;
import app.selbetra.FragmentContainerBindingImpl;
import selbetra.FragmentPushSettingsBindingImpl;
import selbetra.InputRemittanceLimitBindingImpl;
import app.selbetra.LanguageSettingsBindingImpl;
import app.selbetra.LicensesBindingImpl;
import app.selbetra.LoggingOutBindingImpl;
import app.selbetra.LogoutBindingImpl;
import app.selbetra.PushSettingsBinding;
import app.selbetra.RemittanceLimitTopBindingImpl;
import app.selbetra.SettingCheckRowBindingImpl;
import app.selbetra.SettingRowBindingImpl;
import app.selbetra.SettingsBindingImpl;
import app.selbetra.SimpleContainerBindingImpl;
import app.selbetra.SwitchItemBindingImpl;
import app.selbetra.TextItemBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only mean
   * the id belongs to no layout here. The > 0 checks in both getDataBinder methods rely on this.
   */
  private static final int LAYOUT_ACTIVITYCARDUSAGESETTINGS = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSCODE = 2;

  private static final int LAYOUT_ACTIVITYCHANGEREMITTANCELIMIT = 3;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 4;

  private static final int LAYOUT_ACTIVITYLICENSES = 5;

  private static final int LAYOUT_ACTIVITYLOGGINGOUT = 6;

  private static final int LAYOUT_ACTIVITYLOGOUT = 7;

  private static final int LAYOUT_ACTIVITYPUSH = 8;

  private static final int LAYOUT_ACTIVITYREMITTANCELIMITTOP = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_DIALOGLOGOUT = 11;

  private static final int LAYOUT_FRAGMENTCHANGEPASSCODE = 12;

  private static final int LAYOUT_FRAGMENTCONFIRMREMITTANCELIMIT = 13;

  private static final int LAYOUT_FRAGMENTINPUTREMITTANCELIMIT = 14;

  private static final int LAYOUT_FRAGMENTPUSHSETTINGS = 15;

  private static final int LAYOUT_FRAGMENTPUSHUNAVAILABLE = 16;

  private static final int LAYOUT_ITEMPUSH = 17;

  private static final int LAYOUT_ITEMSETTINGSFOOTER = 18;

  private static final int LAYOUT_ITEMSETTINGSHEADER = 19;

  private static final int LAYOUT_ITEMSETTINGSTOGGLE = 20;

  /**
   * The highest index, 21, equals the number of layouts and the initial capacity of the lookup
   * below. A new layout needs a new index, a put in the static block and a switch case; without
   * the put its id maps to 0, and without the case it falls through to null.
   */
  private static final int LAYOUT_ITEMSETTINGSTOGGLEWITHCAUTION = 21;

  /**
   * Maps layout resource ids to the local layout indices.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs one resource id with one index. A repeated id would replace the earlier
    // pairing without any error, and the order of the puts has no effect on lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492898, LAYOUT_ACTIVITYCARDUSAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492899, LAYOUT_ACTIVITYCHANGEPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492901, LAYOUT_ACTIVITYCHANGEREMITTANCELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492911, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492912, LAYOUT_ACTIVITYLICENSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492914, LAYOUT_ACTIVITYLOGGINGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492915, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492923, LAYOUT_ACTIVITYPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492925, LAYOUT_ACTIVITYREMITTANCELIMITTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492930, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492958, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492979, LAYOUT_FRAGMENTCHANGEPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131492983, LAYOUT_FRAGMENTCONFIRMREMITTANCELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493014, LAYOUT_FRAGMENTINPUTREMITTANCELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493039, LAYOUT_FRAGMENTPUSHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493040, LAYOUT_FRAGMENTPUSHUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493131, LAYOUT_ITEMPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493144, LAYOUT_ITEMSETTINGSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493145, LAYOUT_ITEMSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493146, LAYOUT_ITEMSETTINGSTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131493147, LAYOUT_ITEMSETTINGSTOGGLEWITHCAUTION);
  }

  /**
   * Collects the mappers of dependent modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 is only a starting size; the list grows if the registry adds more mappers.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    DataBinderMapperRegistry.registerMappers(result);
    return result;
  }

  /**
   * Creates the binding for a single view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that the static block paired with LAYOUT_ACTIVITYSETTINGS yields 10, and case
    // 10 runs. A view tagged "layout/activity_settings_0" then gets a SettingsBindingImpl. An
    // unlisted id yields 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found in the table, so views of layouts not listed
      // here are not required to carry one.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any tag string is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDUSAGESETTINGS: {
          // Calling equals on the literal means a tag of another type, or a different string,
          // fails the match and reaches the throw, whose message includes the tag's toString.
          if ("layout/activity_card_usage_settings_0".equals(tag)) {
            return new CardUsageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_usage_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSCODE: {
          if ("layout/activity_change_passcode_0".equals(tag)) {
            // This layout builds SimpleContainerBindingImpl. ChangePasscodeBindingImpl belongs to
            // fragment_change_passcode below, so the class for a layout cannot be inferred from
            // the names.
            return new SimpleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_passcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEREMITTANCELIMIT: {
          if ("layout/activity_change_remittance_limit_0".equals(tag)) {
            // ChangeRemittanceLimitBinding2 serves the activity layout, while
            // ChangeRemittanceLimitBindingImpl is built for fragment_confirm_remittance_limit.
            return new ChangeRemittanceLimitBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_remittance_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new LanguageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSES: {
          if ("layout/activity_licenses_0".equals(tag)) {
            return new LicensesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_licenses is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGGINGOUT: {
          if ("layout/activity_logging_out_0".equals(tag)) {
            return new LoggingOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logging_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSH: {
          if ("layout/activity_push_0".equals(tag)) {
            // activity_push builds FragmentContainerBindingImpl. PushSettingsBinding goes to
            // fragment_push_unavailable, and FragmentPushSettingsBindingImpl, imported from the
            // selbetra package rather than app.selbetra, goes to fragment_push_settings.
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMITTANCELIMITTOP: {
          if ("layout/activity_remittance_limit_top_0".equals(tag)) {
            return new RemittanceLimitTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remittance_limit_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUT: {
          if ("layout/dialog_logout_0".equals(tag)) {
            return new LogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSCODE: {
          if ("layout/fragment_change_passcode_0".equals(tag)) {
            return new ChangePasscodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_passcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMREMITTANCELIMIT: {
          if ("layout/fragment_confirm_remittance_limit_0".equals(tag)) {
            return new ChangeRemittanceLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_remittance_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTREMITTANCELIMIT: {
          if ("layout/fragment_input_remittance_limit_0".equals(tag)) {
            return new InputRemittanceLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_remittance_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHSETTINGS: {
          if ("layout/fragment_push_settings_0".equals(tag)) {
            return new FragmentPushSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHUNAVAILABLE: {
          if ("layout/fragment_push_unavailable_0".equals(tag)) {
            return new PushSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSH: {
          if ("layout/item_push_0".equals(tag)) {
            return new SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push is invalid. Received: " + tag);
        }
        // The footer and header items use TextItemBindingImpl and EnabledTextItemBindingImpl
        // respectively, and the two toggle layouts use SettingRowBindingImpl and
        // SettingCheckRowBindingImpl.
        case  LAYOUT_ITEMSETTINGSFOOTER: {
          if ("layout/item_settings_footer_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSHEADER: {
          if ("layout/item_settings_header_0".equals(tag)) {
            return new EnabledTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTOGGLE: {
          if ("layout/item_settings_toggle_0".equals(tag)) {
            return new SettingRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTOGGLEWITHCAUTION: {
          if ("layout/item_settings_toggle_with_caution_0".equals(tag)) {
            return new SettingCheckRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_toggle_with_caution is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for index 0, since every index from 1 to 21 has a case that either returns or
    // throws; null tells the caller this mapper has no binding for the id.
    return null;
  }

  /**
   * Creates the binding for multiple root views; none of this module's layouts have one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for ids in this table. Even a tagged view
      // ends at the null below, because no case here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
