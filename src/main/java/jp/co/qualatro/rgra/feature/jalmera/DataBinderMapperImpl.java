/*
 * Maps this module's data-binding layout resource ids to the binding classes that wrap an inflated
 * view. A static table turns each R.layout id into a local code from 1 to 14. getDataBinder looks
 * up that code, requires the root view's tag to equal the one expected "layout/<name>_0" string,
 * and builds the matching binding. collectDependencies supplies further mappers through
 * DataBinderMapperRegistry. The table and the switch must change together: a layout added to only
 * one of them ends in a null result.
 */
package jp.co.qualatro.rgra.feature.jalmera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.jalmera.databinding.ActivityApplyJalmeRaCardBinding;
import app.jalmera.databinding.ApplyJalmeRaCardBindingImpl;
import app.jalmera.databinding.ContentHeaderBindingImpl;
import app.jalmera.databinding.ContentTitleBindingImpl;
import app.jalmera.databinding.FeatureTitleBindingImpl;
import app.jalmera.databinding.FragmentApplyJalmeRaCardConfirmBinding;
import app.jalmera.databinding.FragmentApplyJalmeRaCardEnterInfoBinding;
import app.jalmera.databinding.FragmentApplyJalmeRaCardEnterPinBinding;
import app.jalmera.databinding.FragmentApplyJalmeRaCardExplanationBinding;
import app.jalmera.databinding.JalmeRaHeaderBindingImpl;
import app.jalmera.databinding.JalmeRaTermsBindingImpl;
import app.jalmera.databinding.ViewFeatureThreeBinding;
import app.jalmera.databinding.ViewFeatureTitleBinding;
import app.jalmera.databinding.ViewFeatureTwoBinding;
import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * reads 0 as an unknown layout. Each value must be unique and handled by exactly one case.
     */
    private static final int LAYOUT_ACTIVITYAPPLYVISADEBITCARD = 1;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDCONFIRM = 2;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERINFO = 3;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERPIN = 4;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDEXPLANATION = 5;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDSELECTOCCUPATION = 6;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDTERMS = 7;
    private static final int LAYOUT_FRAGMENTAPPLYVISADEBITCARDUNAVAILABLE = 8;
    private static final int LAYOUT_VIEWFEATUREFIVE = 9;
    private static final int LAYOUT_VIEWFEATUREFOUR = 10;
    private static final int LAYOUT_VIEWFEATUREONE = 11;
    private static final int LAYOUT_VIEWFEATURETHREE = 12;
    private static final int LAYOUT_VIEWFEATURETITLE = 13;
    private static final int LAYOUT_VIEWFEATURETWO = 14;

    /**
     * Sized for the fourteen entries put in the static block.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(14);

    static {
        // Keys are R.layout ids and values are local codes. For example, R.layout.view_feature_two
        // maps to 14, which is LAYOUT_VIEWFEATURETWO.
        layoutCodes.put(R.layout.activity_apply_visa_debit_card, LAYOUT_ACTIVITYAPPLYVISADEBITCARD);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_confirm, LAYOUT_FRAGMENTAPPLYVISADEBITCARDCONFIRM);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_enter_info, LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERINFO);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_enter_pin, LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERPIN);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_explanation, LAYOUT_FRAGMENTAPPLYVISADEBITCARDEXPLANATION);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_select_occupation, LAYOUT_FRAGMENTAPPLYVISADEBITCARDSELECTOCCUPATION);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_terms, LAYOUT_FRAGMENTAPPLYVISADEBITCARDTERMS);
        layoutCodes.put(R.layout.fragment_apply_visa_debit_card_unavailable, LAYOUT_FRAGMENTAPPLYVISADEBITCARDUNAVAILABLE);
        layoutCodes.put(R.layout.view_feature_five, LAYOUT_VIEWFEATUREFIVE);
        layoutCodes.put(R.layout.view_feature_four, LAYOUT_VIEWFEATUREFOUR);
        layoutCodes.put(R.layout.view_feature_one, LAYOUT_VIEWFEATUREONE);
        layoutCodes.put(R.layout.view_feature_three, LAYOUT_VIEWFEATURETHREE);
        layoutCodes.put(R.layout.view_feature_title, LAYOUT_VIEWFEATURETITLE);
        layoutCodes.put(R.layout.view_feature_two, LAYOUT_VIEWFEATURETWO);
    }

    /**
     * The list starts empty and is passed to DataBinderMapperRegistry.registerMappers. Whatever it
     * holds after that call is returned. The capacity of 2 is only an initial size.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
        DataBinderMapperRegistry.registerMappers(mappers);
        return mappers;
    }

    /**
     * Builds the binding for a single root view. It translates layoutId to a local code, rejects a
     * view with no tag, then checks the tag against the one string that code accepts. Example:
     * R.layout.view_feature_two gives code 14. A tag of "layout/view_feature_two_0" yields a
     * ViewFeatureTwoBinding, and any other non-null tag throws IllegalArgumentException naming the
     * received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from layoutCodes gives 0 here and goes straight to the null return at the
        // end.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag raises a plain RuntimeException. A tag that is present but wrong
            // raises IllegalArgumentException in its case below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Each case pairs one exact tag string with one binding constructor. equals is
                // called on the literal, so a tag that is not an equal String fails the match
                // instead of throwing a NullPointerException or ClassCastException.
                case  LAYOUT_ACTIVITYAPPLYVISADEBITCARD: {
                    if ("layout/activity_apply_visa_debit_card_0".equals(tag)) {
                        // The binding is built from the caller's bindingComponent and the given
                        // view; no inflation happens in this method.
                        return new ActivityApplyJalmeRaCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_apply_visa_debit_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDCONFIRM: {
                    if ("layout/fragment_apply_visa_debit_card_confirm_0".equals(tag)) {
                        return new FragmentApplyJalmeRaCardConfirmBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERINFO: {
                    if ("layout/fragment_apply_visa_debit_card_enter_info_0".equals(tag)) {
                        return new FragmentApplyJalmeRaCardEnterInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_enter_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDENTERPIN: {
                    if ("layout/fragment_apply_visa_debit_card_enter_pin_0".equals(tag)) {
                        return new FragmentApplyJalmeRaCardEnterPinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_enter_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDEXPLANATION: {
                    if ("layout/fragment_apply_visa_debit_card_explanation_0".equals(tag)) {
                        return new FragmentApplyJalmeRaCardExplanationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_explanation is invalid. Received: " + tag);
                }
                // From here on, the binding class name does not follow the layout name; for
                // example, select_occupation builds ApplyJalmeRaCardBindingImpl. Check this
                // switch before renaming a layout or a binding.
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDSELECTOCCUPATION: {
                    if ("layout/fragment_apply_visa_debit_card_select_occupation_0".equals(tag)) {
                        return new ApplyJalmeRaCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_select_occupation is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDTERMS: {
                    if ("layout/fragment_apply_visa_debit_card_terms_0".equals(tag)) {
                        return new JalmeRaTermsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYVISADEBITCARDUNAVAILABLE: {
                    if ("layout/fragment_apply_visa_debit_card_unavailable_0".equals(tag)) {
                        // The unavailable layout builds JalmeRaHeaderBindingImpl, not a class
                        // named after the layout.
                        return new JalmeRaHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_visa_debit_card_unavailable is invalid. Received: " + tag);
                }
                // view_feature_five, four and one build ContentHeaderBindingImpl,
                // FeatureTitleBindingImpl and ContentTitleBindingImpl. The three, title and two
                // cases below use bindings named after their layouts again.
                case  LAYOUT_VIEWFEATUREFIVE: {
                    if ("layout/view_feature_five_0".equals(tag)) {
                        return new ContentHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_five is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFEATUREFOUR: {
                    if ("layout/view_feature_four_0".equals(tag)) {
                        return new FeatureTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_four is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFEATUREONE: {
                    if ("layout/view_feature_one_0".equals(tag)) {
                        return new ContentTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_one is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFEATURETHREE: {
                    if ("layout/view_feature_three_0".equals(tag)) {
                        return new ViewFeatureThreeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_three is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFEATURETITLE: {
                    if ("layout/view_feature_title_0".equals(tag)) {
                        return new ViewFeatureTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_title is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFEATURETWO: {
                    if ("layout/view_feature_two_0".equals(tag)) {
                        return new ViewFeatureTwoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_feature_two is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutCodes, since every stored code matches a case
        // that returns or throws.
        return null;
    }

    /**
     * Multi-root overload. A null or empty array returns null before any lookup. For a known
     * layout, only views[0] is checked for a tag, and the remaining views are not inspected.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: an unknown id yields 0 and skips the tag check.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
