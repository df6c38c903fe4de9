/*
 * Resolves data-binding classes for sixteen first-step layouts. A static table turns each layout
 * resource id into a local id from 1 to 16, and getDataBinder reads the root view's tag. The
 * switch on the local id builds the binding class paired with that layout, but only when the tag
 * is the expected string. Layouts not in the table yield null, and collectDependencies returns the
 * mappers that DataBinderMapperRegistry adds to a fresh list.
 */
package jp.co.qualatro.rgra.feature.firststep;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.firststep.binding.ButtonBarBindingImpl;
import app.firststep.binding.ConstraintFragmentContainerBinding;
import app.firststep.binding.FirstStepBindingImpl;
import app.firststep.binding.FirstStepButtonsBindingImpl;
import app.firststep.binding.FirstStepFormBindingImpl;
import app.firststep.binding.FirstStepHeaderBindingImpl;
import app.firststep.binding.FirstStepLoadingBindingImpl;
import app.firststep.binding.FirstStepWebBindingImpl;
import app.firststep.binding.FirstStepBindingImpl2;
import app.firststep.binding.InputEmailBindingImpl;
import app.firststep.binding.InputEmailDialogBindingImpl;
import app.firststep.binding.InputEmailFragmentBindingImpl;
import app.firststep.binding.FirstStepFormBindingImpl2;
import app.firststep.binding.ScrollFormBindingImpl;
import app.firststep.binding.FirstStepBinding3;
import app.firststep.binding.SimpleBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
    /**
     * Local ids follow the order of the puts below. Looking up any id not put here returns
     * SparseIntArray's default of 0, which is why getDataBinder tests for a value above 0.
     */
    private static final SparseIntArray layoutIds;

    static {
        // An initial capacity of 16 matches the sixteen entries. A new layout needs a put here, a
        // case with the next local id, and its tag string.
        SparseIntArray mapper = new SparseIntArray(16);
        mapper.put(R.layout.activity_first_step, 1);
        mapper.put(R.layout.activity_input_email, 2);
        mapper.put(R.layout.fragment_accept_terms, 3);
        mapper.put(R.layout.fragment_account_auth, 4);
        mapper.put(R.layout.fragment_input_account_info, 5);
        mapper.put(R.layout.fragment_input_customer_info, 6);
        mapper.put(R.layout.fragment_input_email, 7);
        mapper.put(R.layout.fragment_input_email_again, 8);
        mapper.put(R.layout.fragment_input_email_explanation, 9);
        mapper.put(R.layout.fragment_input_pin, 10);
        mapper.put(R.layout.fragment_setup_biometrics, 11);
        mapper.put(R.layout.fragment_setup_notification, 12);
        mapper.put(R.layout.fragment_setup_pass_code, 13);
        mapper.put(R.layout.fragment_setup_pass_code_again, 14);
        mapper.put(R.layout.fragment_setup_security, 15);
        mapper.put(R.layout.fragment_sign_up, 16);
        layoutIds = mapper;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 is only a starting size; the list holds whatever registerMappers adds.
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        DataBinderMapperRegistry.registerMappers(list);
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_input_pin maps to 10, so the tag must be the
        // fragment_input_pin string and a FirstStepFormBindingImpl2 is returned. An unlisted
        // layout id maps to 0 and goes straight to return null.
        int localId = layoutIds.get(layoutId);
        if(localId > 0) {
            // The tag is read only for layouts listed here. For those, a view without a tag ends
            // in a RuntimeException instead of a binding.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string compared with equals. A non-string tag, or
            // the tag of another layout, reaches that case's IllegalArgumentException, which
            // includes the received tag.
            switch(localId) {
                case  1: {
                    if("layout/activity_first_step_0".equals(tag)) {
                        return new SimpleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_first_step is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_input_email_0".equals(tag)) {
                        return new ConstraintFragmentContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_input_email is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_accept_terms_0".equals(tag)) {
                        return new FirstStepWebBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_accept_terms is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_account_auth_0".equals(tag)) {
                        return new FirstStepLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_auth is invalid. Received: " + tag);
                }
                // Case 5 pairs with FirstStepFormBindingImpl and case 10 with
                // FirstStepFormBindingImpl2. These are separate classes, so a view tagged for one
                // of these layouts but looked up with the other's id is rejected.
                case  5: {
                    if("layout/fragment_input_account_info_0".equals(tag)) {
                        return new FirstStepFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_account_info is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_input_customer_info_0".equals(tag)) {
                        return new FirstStepBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_customer_info is invalid. Received: " + tag);
                }
                // Cases 7, 8 and 9 cover three email layouts with three different binding classes.
                // A view inflated from fragment_input_email_again but looked up with
                // fragment_input_email's id fails here instead of binding the wrong class.
                case  7: {
                    if("layout/fragment_input_email_0".equals(tag)) {
                        return new InputEmailDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_email is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_input_email_again_0".equals(tag)) {
                        return new InputEmailFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_email_again is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_input_email_explanation_0".equals(tag)) {
                        return new InputEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_email_explanation is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/fragment_input_pin_0".equals(tag)) {
                        return new FirstStepFormBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input_pin is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_setup_biometrics_0".equals(tag)) {
                        return new FirstStepButtonsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setup_biometrics is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_setup_notification_0".equals(tag)) {
                        return new FirstStepHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setup_notification is invalid. Received: " + tag);
                }
                // Cases 13 and 14 bind the two pass-code layouts to different classes,
                // FirstStepBindingImpl and FirstStepBinding3, so the two screens do not share a
                // binding type.
                case  13: {
                    if("layout/fragment_setup_pass_code_0".equals(tag)) {
                        return new FirstStepBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setup_pass_code is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/fragment_setup_pass_code_again_0".equals(tag)) {
                        return new FirstStepBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setup_pass_code_again is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/fragment_setup_security_0".equals(tag)) {
                        return new ScrollFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setup_security is invalid. Received: " + tag);
                }
                // The last table entry. A layout added after it takes local id 17 and needs a
                // matching case.
                case  16: {
                    if("layout/fragment_sign_up_0".equals(tag)) {
                        return new ButtonBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the table, since every case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localId = layoutIds.get(layoutId);
        // For a listed layout, the first view must carry a tag or a RuntimeException follows. With
        // a tag, the method still returns null, as it does on every path.
        if(localId > 0) {
            // No merged layouts here; only the tag of the first view is validated.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
