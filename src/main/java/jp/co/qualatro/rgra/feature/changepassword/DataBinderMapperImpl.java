/*
 * Maps the single change-password layout to its generated binding. A static table turns the layout
 * id into a local id, the root view's tag is checked, and a ChangePasswordBindingImpl is built
 * only for the expected tag. Dependent mappers come from DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.changepassword;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ChangePasswordBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
    /**
     * Keys are layout resource ids and values are local ids starting at 1. A missing key reads as
     * 0, which getDataBinder treats as not handled here.
     */
    private static final SparseIntArray layoutIds;

    static {
        SparseIntArray mapper = new SparseIntArray(1);
        mapper.put(R.layout.activity_change_password, 1);
        layoutIds = mapper;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        DataBinderMapperRegistry.registerMappers(list);
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_change_password gives 1, while any other id gives 0 and falls
        // through to return null.
        int localId = layoutIds.get(layoutId);
        if(localId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localId) {
                case  1: {
                    if("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBindingImpl(bindingComponent, view);
                    }
                    // A view whose tag is present but not the expected string is rejected, and the
                    // message includes the received tag.
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Every path ends in null. For a listed layout it still throws when the first view carries
        // no tag.
        if(views == null || views.length == 0) {
            return null;
        }
        int localId = layoutIds.get(layoutId);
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
