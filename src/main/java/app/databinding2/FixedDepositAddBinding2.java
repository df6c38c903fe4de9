/*
 * Holds final references to a submit button, a list and a toolbar, plus a view-model slot that a
 * subclass fills through setViewModel. inflate builds the layout through the data-binding
 * framework and casts the result, so that layout must produce a subclass of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public abstract class FixedDepositAddBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Button submitButton;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Holds whichever view model a subclass's setViewModel last received; it may be null.
     */
    protected FixedDepositAddViewModel viewModel;

    protected FixedDepositAddBinding2(Object bindingComponent, View root, int localFieldCount
        , FrameLayout flWarningContainer, Button submitButton
        , RecyclerView recyclerView, View vDivider
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FixedDepositAddViewModel viewModel);

    /**
     * With attachToRoot true the inflated views are added to root; a layout that yields a
     * different binding type makes the cast throw ClassCastException.
     */
    public static FixedDepositAddBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FixedDepositAddBinding2) ViewDataBinding.inflateInternal(inflater, 2131492998, root, attachToRoot, null);
    }
}
