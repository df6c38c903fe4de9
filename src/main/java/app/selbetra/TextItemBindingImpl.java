/*
 * Writes either a string or an empty item's state message into one text view. Each setter marks
 * its own bit and requests a rebind. When both inputs are dirty in the same pass, the item's
 * message is written last and replaces the string.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;

public class TextItemBindingImpl extends TextItemBinding {
    // bit 0: text, bit 1: full rebind, bit 2: item
    private long dirtyFlags = -1;

    public TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(2131296689, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is bit 1 here, so it matches both the 0x3 and 0x6 tests
                // below.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setItem(emptyitem.EmptyItemViewModel item) {
        this.item = item;
        synchronized(this) {
            // Sets bit 2, which executeBindings tests together with the full-rebind bit.
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Text = this.text;

        // Matches a text change or a full rebind; a null string is passed straight to the adapter.
        if (((dirtyFlags & 0x3L) != 0)) {
                TextBindingAdapter.setText(this.textView, Text);
        }
        // Example: a full rebind with an item set writes the string first and then replaces it
        // with the item's message, resolved against the text view's context; with a null item the
        // string stays.
        if (((dirtyFlags & 0x6L) != 0) && item != null) {
                TextBindingAdapter.setText(this.textView, item.getState().getMessage().resolve(textView.getContext()));
        }
    }
}
