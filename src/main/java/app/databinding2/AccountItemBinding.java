/*
 * Declares the abstract binding for a row with two divider views and an interest TextView. The
 * implementation reads the protected term model and list view model fields, which only the
 * abstract setters change. bind(View) attaches a binding to a view that is already inflated.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.fixeddeposit.term.FixedDepositAddTermModel;
import app.fixeddeposit.term.InterestListViewModel;

public abstract class AccountItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FixedDepositAddTermModel firstItem;
    public final View itemDivider1;
    public final View itemDivider2;
    public final TextView itemInterest;
    protected InterestListViewModel secondItem;

    protected AccountItemBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrier, View itemDivider1, TextView itemInterest, View itemDivider2) {
        super(bindingComponent, view, localFieldCount);
        this.itemDivider1 = itemDivider1;
        this.itemInterest = itemInterest;
        this.itemDivider2 = itemDivider2;
    }

    /**
     * The layout id passed to ViewDataBinding.bind decides which generated implementation is
     * built. The cast assumes the view was inflated from that layout.
     */
    public static AccountItemBinding bind(View view) {
        return (AccountItemBinding) ViewDataBinding.bind(null, view, 2131493093);
    }

    public abstract void setFirstItem(FixedDepositAddTermModel fixedDepositAddTermModel);

    public abstract void setSecondItem(InterestListViewModel interestListViewModel);
}
