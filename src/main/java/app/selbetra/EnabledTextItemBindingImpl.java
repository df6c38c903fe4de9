/*
 * Pushes the text and enabled variables into a single text view. Each setter sets its own dirty
 * bit and requests a rebind. executeBindings then updates only the properties whose bit, or the
 * full-rebind bit, is set.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;

public class EnabledTextItemBindingImpl extends EnabledTextItemBinding {
    // bit 0: text, bit 1: enabled, bit 2: full rebind
    private long dirtyFlags = -1;

    public EnabledTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has two slots, the root layout at 0 and the text view at 1; no views are
        // mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EnabledTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Leaves only the full-rebind bit, so the first pass applies both the text and the
                // enabled state.
                dirtyFlags = 0x4L;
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
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them in one locked step, so a setter that runs
        // during the pass schedules another rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Text = this.text;
        boolean Enabled = this.enabled;

        // Matches a text change or a full rebind. For example, setEnabled(false) alone sets 0x2,
        // skips this block and leaves the current text as it is.
        if (((dirtyFlags & 0x5L) != 0)) {
                TextBindingAdapter.setText(this.textView, Text);
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            // Matches an enabled change or a full rebind; the field is false until setEnabled is
            // called, so a first full rebind disables the view.
            this.textView.setEnabled(Enabled);
        }
    }
}
