/*
 * Binds a single button to a PasscodeLogoutViewModel: a click calls onClickConfirm on whatever
 * model is current at that moment. No LiveData is observed, so the local field count is 0 and
 * onFieldChange always returns false. Bit 1 marks a new model and bit 2 a full invalidate.
 */
package app.passcode.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutViewModel;

public class PasscodeLogoutFragmentBindingImpl extends PasscodeLogoutFragmentBinding implements IndexedClickListener.OnIndexedClick {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297617, 2);
        sViewsWithIds.put(2131296726, 3);
        sViewsWithIds.put(2131296924, 4);
    }

    private final View.OnClickListener mCallback11;
    private long mDirtyFlags = -1L;

    public PasscodeLogoutFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PasscodeLogoutFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                              final View root, final Object[] bindings) {
        // Slot 1 is the logout button and slot 0 the root layout. Only these two views have their
        // tags cleared.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[2]);
        this.logoutButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view under a resource-id key. Listener id 1 routes
        // logout clicks to onIndexedClick.
        root.setTag(2131296689, this);
        this.mCallback11 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final PasscodeLogoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The id is ignored because this is the only listener. A null model turns the click into a
     * no-op.
     */
    @Override
    public final void onIndexedClick(final int id, final View v) {
        final PasscodeLogoutViewModel viewModel = mViewModel;
        final boolean viewModelIsNull = viewModel != null;
        if (viewModelIsNull) viewModel.onClickConfirm();
    }

    /**
     * Only bit 2 is tested, so setViewModel (bit 1) alone changes no view. The listener reads
     * mViewModel at click time.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.logoutButton, mCallback11);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Overwriting the flags with 2 makes the next pass reattach the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
}
