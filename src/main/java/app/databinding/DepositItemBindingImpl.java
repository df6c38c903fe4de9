/*
 * Binds one deposit entry row from a plain model. It has no observable slots, so the row changes
 * only when setViewModel is called or the binding is invalidated. mDirtyFlags uses bit 1 for a new
 * model and bit 2 for a full rebind. executeBindings copies the model's title, amount, date,
 * divider flag and text color into the views, and sets scaled text sizes only on a full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.binding3.ViewKt;
import app.helpers.UtilsKt;
import app.home.deposit.HomeDepositEntryModel;
import jp.co.qualatro.rgra.common.util.DateTimeFormat;

public class DepositItemBindingImpl extends DepositValueBinding {
    private long mDirtyFlags = -1;

    /**
     * There are no observable slots (0 is passed to super), so no field change ever needs a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DepositItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six views, no includes and no id map, so every bound view is found by its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private DepositItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[5], (EmojiTextView) bindings[1]);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.valueView.setTag((Object) null);
        this.divider.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.emojiText.setTag((Object) null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(HomeDepositEntryModel homeDepositEntryModel) {
        this.viewModel = homeDepositEntryModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeDepositEntryModel homeDepositEntryModel = this.viewModel;
        boolean dividerVisible = false;
        int textColor = 0;
        String title = null;
        String date = null;
        String label = null;
        // 3 is 1|2, so either a new model or a full rebind re-reads every value. With a null
        // model, everything keeps its default: null title, date and label, color 0 and a hidden
        // divider.
        if ((dirtyFlags & 3) != 0) {
            if (homeDepositEntryModel != null) {
                date = homeDepositEntryModel.getDate();
                label = homeDepositEntryModel.getAmount();
                title = homeDepositEntryModel.getTitle();
                dividerVisible = homeDepositEntryModel.getShowDivider();
                textColor = homeDepositEntryModel.getTextColor();
            }
            // A color resource id of 0 is passed on as color value 0 instead of being looked up;
            // any other id is resolved to a color int through the context.
            textColor = textColor != 0 ? getRoot().getContext().getColor(textColor) : 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(textColor);
            this.subtitleView.setTextColor(textColor);
            UtilsKt.setFormattedDate(this.valueView, date, DateTimeFormat.YEAR_MONTH_DAY, this.valueView.getResources().getString(2131887240));
            ViewKt.setVisible(this.divider, dividerVisible);
            TextViewBindingAdapter.setText(this.emojiText, label);
        }
        // The text sizes depend on no model value, so they are set only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            UtilsKt.setScaledTextSize(this.titleView, this.titleView.getResources().getDimension(2131165812));
            UtilsKt.setScaledTextSize(this.subtitleView, this.subtitleView.getResources().getDimension(2131165806));
        }
    }

    /**
     * Sets bit 2 alone, which still passes mask 3, so a full rebind also re-reads the model.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
