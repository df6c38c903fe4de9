/*
 * Maps transaction-history layout resources to their data-binding classes. The static table turns
 * a layout id into a small case number. getDataBinder then checks the root view's tag against the
 * string expected for that layout and builds the matching binding, or throws when the tag differs.
 * Layout ids outside the table yield null. collectDependencies returns further mappers filled in
 * by DataBinderMapperRegistry.
 */
package jp.co.qualatro.rgra.feature.transactionhistory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.transactionhistory.binding.EmptyStateBindingImpl;
import app.transactionhistory.binding.IconTextItemBindingImpl;
import app.transactionhistory.binding.TransactionHistoryBindingImpl;
import app.transactionhistory.binding.TransactionItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {
    /**
     * Sized for its four entries. SparseIntArray.get returns 0 for a missing key, so the case
     * numbers start at 1.
     */
    private static final SparseIntArray layoutIdToType = new SparseIntArray(4);

    static {
        layoutIdToType.put(R.layout.activity_transaction_history, 1);
        layoutIdToType.put(R.layout.item_transaction_history, 2);
        layoutIdToType.put(R.layout.item_transaction_history_empty, 3);
        layoutIdToType.put(R.layout.item_transaction_history_header, 4);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        // The list starts empty, so its contents depend entirely on what registerMappers adds.
        DataBinderMapperRegistry.registerMappers(result);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdToType.get(layoutId);
        // Example: item_transaction_history maps to 2. A root tagged
        // layout/item_transaction_history_0 yields TransactionItemBindingImpl, and any other tag
        // throws IllegalArgumentException. An unmapped layout id gives 0 and falls through to
        // null.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag is rejected before the switch, so each case only ever compares a non-null
            // tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_transaction_history_0".equals(tag)) {
                        return new TransactionHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transaction_history is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/item_transaction_history_0".equals(tag)) {
                        return new TransactionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/item_transaction_history_empty_0".equals(tag)) {
                        return new IconTextItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_history_empty is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/item_transaction_history_header_0".equals(tag)) {
                        return new EmptyStateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_history_header is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null without consulting the table.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToType.get(layoutId);
        // Only the tag of views[0] is checked, and a null tag throws. Otherwise every path through
        // this overload returns null, since no case here builds a multi-view binding.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
