/*
 * Implements the binding: the constructor maps four views, tags the root with this binding and
 * schedules a full pass. The only bound behaviour is a click listener on the title, attached on
 * that full pass. The listener calls onTitleClick on the view model if one is set at click time.
 * No observables are registered, so onFieldChange never has anything to react to.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel;

public class SearchAddressBindingImpl extends SearchAddressBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids carry no binding expression; mapBindings places them in slots 2 and
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297617, 2);
        sViewsWithIds.put(2131296726, 3);
    }
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is the view model and 0x2 a full pass; -1 holds only until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("unused")
    public SearchAddressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    @SuppressWarnings("unused") private SearchAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SearchAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The view model only matters at click time, so bit 0x1 leads to no work in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SearchAddressViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onTitleClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full pass attaches the listener, which is built once in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.titleText, mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the super constructor, so no change can arrive here.
        return false;
    }
}
