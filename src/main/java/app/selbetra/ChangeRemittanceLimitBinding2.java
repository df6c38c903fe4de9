/*
 * Binds the change-remittance-limit screen, whose root is a DetectableSoftKeyLayout, and forwards
 * soft-key visibility changes to ChangeRemittanceLimitViewModel.onSoftKeyVisibilityChanged. The
 * constructor maps the views, stores this binding as a keyed tag on root and calls invalidateAll.
 * The first executeBindings pass then attaches switchListener through
 * TlsHandshakeUtils.attachKeyListener. setViewModel only marks a bit and requests a rebind. The
 * listener reads this.viewModel when each event arrives, so a swapped view model is used without
 * attaching the listener again.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.TlsHandshakeUtils;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel;

import listeners.SoftKeyForwarder;

public class ChangeRemittanceLimitBinding2 extends ChangeRemittanceLimitBinding implements SoftKeyForwarder.SoftKeyTarget {

    /**
     * Maps a view id to slot 1 of the bindings array, the FrameLayout passed to the superclass;
     * slot 0, the soft-key layout, is filled by mapBindings from the layout's own binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final DetectableSoftKeyLayout softKeyLayout;
    // listeners
    @NonNull
    private final DetectableSoftKeyLayout.SoftKeyListener switchListener;

    // other fields
    private long dirtyFlags = -1L;

    public ChangeRemittanceLimitBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChangeRemittanceLimitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.softKeyLayout = (DetectableSoftKeyLayout) bindings[0];
        this.softKeyLayout.setTag(null);
        root.setTag(2131296689, this);
        // Built after the views are assigned and before invalidateAll, so the listener exists by
        // the time the first executeBindings pass attaches it.
        this.switchListener = new SoftKeyForwarder(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChangeRemittanceLimitViewModel viewModel) {
        this.viewModel = viewModel;
        // Set under the lock so the bit cannot be lost between executeBindings reading the flags
        // and clearing them.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Listener Stub Implementations
    public final void onSwitchChanged(int index, boolean isChecked) {
        // Copied to a local so a concurrent setViewModel cannot change it between the null check
        // and the call; a null view model drops the event.
        ChangeRemittanceLimitViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSoftKeyVisibilityChanged(isChecked);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock; bits set after this point stay for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only 0x2, set by invalidateAll, attaches the listener; setViewModel's 0x1 leaves it as
        // is, since the listener already reads the current view model.
        if ((dirtyFlags & 2L) != 0L) {
            TlsHandshakeUtils.attachKeyListener(this.softKeyLayout, this.switchListener);
        }
    }

    static {
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        intArray.put(2131296631, 1);
    }
}
