/*
 * Holds final references to a list and a toolbar, plus a view-model slot that a subclass fills
 * through setViewModel. inflate builds the layout through the data-binding framework and casts the
 * result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public abstract class FixedDepositTopBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    protected FixedDepositTopViewModel viewModel;

    protected FixedDepositTopBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FixedDepositTopViewModel viewModel);

    /**
     * With attachToRoot true the views are added to root; a layout that yields another binding
     * type fails the cast.
     */
    public static FixedDepositTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FixedDepositTopBinding) ViewDataBinding.inflateInternal(inflater, 2131493002, root, attachToRoot, null);
    }
}
