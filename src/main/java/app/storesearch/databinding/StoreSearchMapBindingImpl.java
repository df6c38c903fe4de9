/*
 * Wires the map screen's clickable views to a StoreSearchMapViewModel. On a full bind it enables
 * dragging on the app bar and installs three IndexedClickListeners, each with its own id. Every
 * click then enters onIndexedClick, which switches on that id and calls the toolbar, navigation or
 * fab handler of the view model held at that moment. No view content depends on the model, so
 * setMapViewModel changes what clicks call without rewriting any view.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding3.AppBarLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel;

public class StoreSearchMapBindingImpl extends StoreSearchMapBinding implements IndexedClickListener.OnIndexedClick {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are found by id and placed in slots 4 to 8; slots 1 to 3 (toolbar, app bar,
        // fab) come from layout tags and slot 0 is the root.
        sViewsWithIds.put(2131297028, 4);
        sViewsWithIds.put(2131296617, 5);
        sViewsWithIds.put(2131297030, 6);
        sViewsWithIds.put(2131297175, 7);
        sViewsWithIds.put(2131297262, 8);
    }
    // 0x1: mapViewModel, 0x2: everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Held as final fields, so every full pass reuses the same listener instances.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public StoreSearchMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private StoreSearchMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[5]
            , (FloatingActionButton) bindings[3]
            , (CoordinatorLayout) bindings[4]
            , (MapView) bindings[6]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[8]
            , (Toolbar) bindings[1]
            );
        this.appBar.setTag(null);
        this.fab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // These ids must match the cases in onIndexedClick: 3 for the fab, 1 for the toolbar body,
        // 2 for toolbar navigation.
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Sets the 0x2 bit that executeBindings requires, so the first pass installs all the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public void setMapViewModel(@Nullable StoreSearchMapViewModel MapViewModel) {
        this.mapViewModel = MapViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a pass triggered by this setter
            // changes no views.
            mDirtyFlags |= 0x1L;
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
        // Only a full invalidation reaches this block; calling invalidateAll again reinstalls the
        // same listener objects.
        if ((dirtyFlags & 0x2L) != 0) {
            AppBarLayoutKt.setDragEnabled(this.appBar, true);
            ViewClickCompat.setClickListenerCompat(this.fab, mCallback3);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback2);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Example: tapping the fab delivers sourceId 3, so onFabClick runs if a model is set; an
        // id outside 1 to 3 matches no case and nothing happens.
        switch(sourceId) {
            case 1: {
                // Each case rereads the field, so a model replaced after binding is the one that
                // receives the click.
                StoreSearchMapViewModel mapViewModel = this.mapViewModel;
                // mapViewModel != null
                boolean mapViewModelJavaLangObjectNull = false;

                mapViewModelJavaLangObjectNull = (mapViewModel) != (null);
                if (mapViewModelJavaLangObjectNull) {
                    mapViewModel.onToolbarClick();
                }
                break;
            }
            case 2: {
                StoreSearchMapViewModel mapViewModel = this.mapViewModel;
                // mapViewModel != null
                boolean mapViewModelJavaLangObjectNull = false;

                mapViewModelJavaLangObjectNull = (mapViewModel) != (null);
                if (mapViewModelJavaLangObjectNull) {
                    mapViewModel.onNavigationClick();
                }
                break;
            }
            case 3: {
                StoreSearchMapViewModel mapViewModel = this.mapViewModel;
                // mapViewModel != null
                boolean mapViewModelJavaLangObjectNull = false;

                mapViewModelJavaLangObjectNull = (mapViewModel) != (null);
                if (mapViewModelJavaLangObjectNull) {
                    mapViewModel.onFabClick();
                }
                break;
            }
        }
    }
}
