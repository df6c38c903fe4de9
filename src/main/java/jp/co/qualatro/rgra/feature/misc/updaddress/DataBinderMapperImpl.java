/*
 * Turns this module's layout resource ids into data-binding objects. A static SparseIntArray maps
 * each R.layout id to a local constant from 1 to 6. getDataBinder looks the id up, checks that the
 * root view's tag is the expected layout/<name>_0 string and builds the matching binding class.
 * collectDependencies returns the mappers that DataBinderMapperRegistry adds.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ActivityUpdateAddressBindingImpl;
import app.databinding3.AddressSearchBindingImpl;
import app.databinding3.FragmentHostBindingImpl;
import app.databinding3.SearchAddressBindingImpl;
import app.databinding3.UpdateAddressContentBindingImpl;
import app.databinding3.UpdateAddressFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {

    /**
     * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
     * layout this mapper does not know.
     */
    private static final int LAYOUT_ACTIVITYUPDATEADDRESS = 1;

    private static final int LAYOUT_FRAGMENTCONFIRMADDRESS = 2;

    private static final int LAYOUT_FRAGMENTENTERADDRESS = 3;

    private static final int LAYOUT_FRAGMENTENTERADDRESSDETAILS = 4;

    private static final int LAYOUT_FRAGMENTUPDATEADDRESSUNAVAILABLE = 5;

    private static final int LAYOUT_ITEMADDRESSEMPTY = 6;

    /**
     * Filled once in the static block below and only read afterwards.
     */
    private static final android.util.SparseIntArray layoutIds = new  android.util.SparseIntArray(6);

    static {
        layoutIds.put(jp.co.qualatro.rgra.feature.misc.updaddress.R.layout.activity_update_address, LAYOUT_ACTIVITYUPDATEADDRESS);
        layoutIds.put(jp.co.qualatro.rgra.feature.misc.updaddress.R.layout.fragment_confirm_address, LAYOUT_FRAGMENTCONFIRMADDRESS);
        layoutIds.put(jp.co.qualatro.rgra.feature.misc.updaddress.R.layout.fragment_enter_address, LAYOUT_FRAGMENTENTERADDRESS);
        layoutIds.put(jp.co.qualatro.rgra.feature.misc.updaddress.R.layout.fragment_enter_address_details, LAYOUT_FRAGMENTENTERADDRESSDETAILS);
        // Unqualified R resolves to this package's R, the same class named in full in the lines
        // above.
        layoutIds.put(R.layout.fragment_update_address_unavailable, LAYOUT_FRAGMENTUPDATEADDRESSUNAVAILABLE);
        layoutIds.put(R.layout.item_address_empty, LAYOUT_ITEMADDRESSEMPTY);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The capacity of 2 is only an initial size; the list grows with whatever registerMappers
        // adds.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        DataBinderMapperRegistry.registerMappers(result);
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id not in layoutIds yields 0, skips the whole branch and ends at return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout recognised here must have a tagged root view; an untagged view is an error
            // rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYUPDATEADDRESS: {
                    // Only the _0 tag is accepted. Any other tag for a known layout throws
                    // IllegalArgumentException naming the layout and the tag received.
                    if("layout/activity_update_address_0".equals(tag)) {
                        return new ActivityUpdateAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for activity_update_address is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTCONFIRMADDRESS: {
                    if("layout/fragment_confirm_address_0".equals(tag)) {
                        return new UpdateAddressFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_confirm_address is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTENTERADDRESS: {
                    if("layout/fragment_enter_address_0".equals(tag)) {
                        return new AddressSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_enter_address is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTENTERADDRESSDETAILS: {
                    if("layout/fragment_enter_address_details_0".equals(tag)) {
                        return new UpdateAddressContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_enter_address_details is invalid. Received: " + tag));
                }
                case  LAYOUT_FRAGMENTUPDATEADDRESSUNAVAILABLE: {
                    if("layout/fragment_update_address_unavailable_0".equals(tag)) {
                        return new FragmentHostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for fragment_update_address_unavailable is invalid. Received: " + tag));
                }
                case  LAYOUT_ITEMADDRESSEMPTY: {
                    if("layout/item_address_empty_0".equals(tag)) {
                        return new SearchAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(("The tag for item_address_empty is invalid. Received: " + tag));
                }
            }
        }
        // Reached only for layout ids this mapper does not map.
        return null;
    }

    /**
     * Multi-view overload: it returns null for a null or empty array and in every other case,
     * after checking that a known layout's first view is tagged. It throws if that view is
     * untagged; this mapper builds no binding from several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
