/*
 * Fills a deposit search-result row from its item model: title, memo subtitle, formatted amount
 * and date text, plus a title and date color chosen by whether the entry is a deposit. The item is
 * a plain variable and is not observed, so the only triggers are setItem (bit 1) and invalidateAll
 * (bit 2), and onFieldChange always refuses. executeBindings swaps out the pending bits, reads
 * every field from the item once and writes all the views together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;
import app.fixeddeposit.search.DepositSearchResultItemModel;

public class SummaryItemBindingImpl extends SummaryItemBinding {
    private long dirtyFlags;

    public SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the constructor's parameter order: slot 4 becomes the title
        // view, 2 the value view, 3 the subtitle, 1 the amount and 5 the date view.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override // H6.SummaryItemBinding
    public void setItem(DepositSearchResultItemModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 is inside the read mask 3, so every setItem redraws the whole row, even when
            // the same item is passed again.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String subtitle;
        String title;
        boolean highlighted;
        String amount;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DepositSearchResultItemModel depositSearchResultItemModel = this.item;
        int titleColor = 0;
        int dateColor = 0;
        AppString value = null;
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            // A null item leaves all text null and highlighted false, so the row is cleared and
            // drawn with the non-deposit colors.
            if (depositSearchResultItemModel != null) {
                subtitle = depositSearchResultItemModel.getMemo();
                // The date is an AppString and is written to the value view through setAppText.
                value = depositSearchResultItemModel.getDate();
                title = depositSearchResultItemModel.getTitle();
                String amountText = depositSearchResultItemModel.getFormattedAmount();
                highlighted = depositSearchResultItemModel.isDeposit();
                amount = amountText;
            } else {
                subtitle = null;
                title = null;
                amount = null;
                highlighted = false;
            }
            if (changedFlags != 0) {
                if (highlighted) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }
            // For example, when isDeposit is true both colors come from the first color resource,
            // and when it is false both come from the second. The title and date views always
            // share one color.
            if (highlighted) {
                TextView textView = this.titleView;
                titleColor = ViewDataBinding.getColorFromResource(textView, 2131100307);
                dateColor = ViewDataBinding.getColorFromResource(this.dateView, 2131100307);
            } else {
                TextView textView2 = this.titleView;
                titleColor = ViewDataBinding.getColorFromResource(textView2, 2131100304);
                dateColor = ViewDataBinding.getColorFromResource(this.dateView, 2131100304);
            }
        } else {
            subtitle = null;
            title = null;
            amount = null;
        }
        // All six writes share mask 3, so a pass with no pending bits leaves the row untouched.
        // The date view receives only its color here.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(titleColor);
            UtilsKt.setAppText(this.valueView, value);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.amountView, amount);
            this.dateView.setTextColor(dateColor);
        }
    }
}
