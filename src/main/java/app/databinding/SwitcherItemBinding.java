/*
 * Maps the root and five views by id into six slots and keeps slots 1 to 5 as public fields for
 * the code that drives the switcher, while slot 0, the root, is used only as the binding's root.
 * The root is tagged with this binding so the binding can be found from the view. Since nothing is
 * bound, invalidation and passes are no-ops, and no pass is ever pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;

/**
 * Binding of view_amount_switcher (AmountSwitcherView): the switcher between the amount and its
 * masked label, and the views AmountSwitcherView sizes. The layout declares no variables, so a
 * binding pass has nothing to set.
 */
public class SwitcherItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.switcher_view, 1);
        VIEW_IDS.put(R.id.first_view, 2);
        VIEW_IDS.put(R.id.label_view, 3);
        VIEW_IDS.put(R.id.amount_width_base, 4);
        VIEW_IDS.put(R.id.second_view, 5);
    }

    public final ViewSwitcher switcherView;
    public final TextView firstView;
    public final TextView labelView;
    public final View amountWidthBase;
    public final TextView secondView;

    public SwitcherItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, and each id fills the slot index that VIEW_IDS gives it, 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private SwitcherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switcherView = (ViewSwitcher) bindings[1];
        this.firstView = (TextView) bindings[2];
        this.labelView = (TextView) bindings[3];
        this.amountWidthBase = (View) bindings[4];
        this.secondView = (TextView) bindings[5];
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
