/*
 * Concrete single-text row binding. setText stores the AppString and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings writes the text through setAppText whenever either bit is
 * pending. Nothing is observed, so onFieldChange always refuses and the view updates only after
 * setText or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;

public class TextItemBindingImpl extends TextItemBinding {
    private long dirtyFlags;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at index 0 and the text view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override // H6.TextItemBinding
    public void setText(AppString text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppString appString = this.text;
        // Mask 3 covers both triggers; a null text is passed through to setAppText unchanged.
        if ((dirtyFlags & 3) != 0) {
            UtilsKt.setAppText(this.textView, appString);
        }
    }
}
