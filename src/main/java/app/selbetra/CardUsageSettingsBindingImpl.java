/*
 * Wires the toolbar's navigation click to the view model's close request. The constructor maps the
 * layout's views, clears their binding tags and forces a full rebind. The click listener is
 * attached only during that full rebind, and it reads the view model at click time, so a later
 * setViewModel needs no rewiring.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsViewModel;

public class CardUsageSettingsBindingImpl extends CardUsageSettingsBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps the id of the one view that has no binding tag to slot 2 of the bindings array, which
     * is where the recycler view is cast from.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131297263, 2);
    }

    // bit 0: viewModel, bit 1: full rebind
    private long dirtyFlags = -1;
    /**
     * Delivers clicks to onIndexedClick with id 1; it is created once and reused by every rebind.
     */
    private final View.OnClickListener backClickListener;

    public CardUsageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root layout at 0, the toolbar at 1 and the recycler view
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private CardUsageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding as a keyed tag on the root view, so the binding can later be found
        // from the view.
        root.setTag(2131296689, this);
        // listeners
        backClickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also clears the all-ones start value; only the
                // full-rebind bit is left, and that is the bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including a full-rebind request that has not run yet.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CardUsageSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0, which never reaches the listener block in executeBindings; the new
            // model is picked up when the next click reads the field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never request a rebind.
        return false;
    }

    @Override
    public final void onIndexedClick(int aId, View aView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CardUsageSettingsViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel, or after the model is set to null, does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.requestClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only on a full rebind; bit 0 from setViewModel alone is cleared here without any
        // effect.
        if ((dirtyFlags & 0x2L) != 0) {
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.backClickListener);
        }
    }
}
