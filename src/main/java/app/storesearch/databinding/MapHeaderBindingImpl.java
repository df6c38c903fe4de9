/*
 * Binds a header's title and subtitle AppStrings and its action button to a
 * StoreSearchMapViewModel. Each setter stores its value, ORs its own dirty bit and requests a
 * rebind. executeBindings pushes through UtilsKt.setAppText only the texts whose bits are set. The
 * action view gets a single IndexedClickListener on full invalidation, and that listener calls
 * onIndexedClick, which reads the current view model at click time.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel;

public class MapHeaderBindingImpl extends MapHeaderBinding implements IndexedClickListener.OnIndexedClick {

    // 0x1: subtitle, 0x2: viewModel, 0x4: title, 0x8: everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener mCallback4;

    public MapHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private MapHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(2131296689, this);
        // The index 1 is handed back as sourceId; onIndexedClick ignores it because this binding
        // has only one click source.
        this.mCallback4 = new IndexedClickListener(this, 1);
        // Sets only the 0x8 everything bit, which satisfies all three masks in executeBindings, so
        // the first pass installs the listener and writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable AppString Title) {
        this.headerTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable AppString Subtitle) {
        this.headerSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable StoreSearchMapViewModel ViewModel) {
        this.mapViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings because no view text depends on the
            // view model; it still makes hasPendingBindings report true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppString headerSubtitle = this.headerSubtitle;
        AppString headerTitle = this.headerTitle;
        // Masks: 0x8 alone for the listener, 0xc (title or everything) for the title, 0x9
        // (subtitle or everything) for the subtitle. Example: after only setTitle the flags are
        // 0x4, so only the title text is rewritten and the subtitle keeps its last value.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            UtilsKt.setAppText(this.titleView, headerTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            UtilsKt.setAppText(this.subtitleView, headerSubtitle);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // mapViewModel != null
        boolean mapViewModelJavaLangObjectNull = false;
        StoreSearchMapViewModel mapViewModel = this.mapViewModel;

        mapViewModelJavaLangObjectNull = (mapViewModel) != (null);
        if (mapViewModelJavaLangObjectNull) {
            mapViewModel.onHeaderActionClick();
        }
    }
}
