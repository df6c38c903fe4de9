/*
 * Binds one register entry from a RegisterItemState. setViewModel sets bit 1 and invalidateAll
 * sets bit 2, and each requests a rebind. executeBindings takes and clears the bits, writes the
 * label when either bit is set, and installs the root's click listener only on a full rebind. The
 * listener reads the current state at click time, so later setViewModel calls need no new
 * listener.
 */
package app.binding.spinner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterItemState;

/**
 * Binding of item_register: one register entry shows its model's description, and a click hands
 * the entry's model on through refresh. Dirty bits: 1 view model, 2 full rebind.
 */
public class RegisterItemBinding2 extends RegisterItemBinding {
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public RegisterItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings yields three views: indexes 1 and 2 become the icon and the label, and all
        // three then have their tags cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RegisterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickListener = view -> {
            // A click with no state set does nothing.
            RegisterItemState state = this.viewModel;
            if (state != null) {
                state.refresh();
            }
        };
        invalidateAll();
    }

    @Override
    public void setViewModel(RegisterItemState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterItemState state = this.viewModel;
        // Example: a setViewModel before the first pass leaves 0x3, so the label and the listener
        // are both set. A later call leaves 0x1 and updates only the label, and a null state
        // clears the label.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                this.labelText.setText(state.getModel().getDescription());
            } else {
                this.labelText.setText(null);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            getRoot().setOnClickListener(mClickListener);
        }
    }
}
