/*
 * Binds the auth layout to its view model by wiring three clicks: the toolbar itself, the toolbar
 * navigation control and the confirm button. Each gets an IndexedClickListener whose id selects a
 * case in onIndexedClick, which forwards to the matching view-model method. The listeners are
 * attached only in executeBindings, and only on a pass where invalidateAll has set bit 0x2. A view
 * model set later takes effect at click time, because each handler reads the viewModel field when
 * the click arrives.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public class AuthButtonBinding extends AuthBaseBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps view ids to indexes in the array mapBindings returns. Indexes 0 to 2 (root, toolbar,
     * confirm button, per the constructor's casts) are not located through this map.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    // Bit flags of the bindings that still have to be executed.
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.scroll_view, 3);
        viewIdMap.put(R.id.caption_text, 4);
        viewIdMap.put(R.id.second_button, 5);
        viewIdMap.put(R.id.second_layout, 6);
    }

    public AuthButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, match the highest index (6) put into viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AuthButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (ScrollView) bindings[3],
                (TextView) bindings[5],
                (Button) bindings[2],
                (TextView) bindings[4],
                (Toolbar) bindings[1]);
        // The bound views have their tags reset to null. The root is then tagged with this binding
        // under R.id.dataBinding, so the binding can be recovered from the view.
        this.contentLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x2 and schedules a rebind, so the first executeBindings pass attaches all
        // three listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is tested by no branch of executeBindings, so the rebind requested below
            // changes no view. The new model is reached through the field read in onIndexedClick.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 for the toolbar, 2 for its navigation
        // control, 3 for the confirm button. With no view model set, the click does nothing.
        switch (sourceId) {
            case 1: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onToolbarClicked();
                }
                break;
            }
            case 2: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onNavigationClicked();
                }
                break;
            }
            case 3: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onConfirmClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flagSet;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a bit set by another thread after
            // this point triggers a later pass instead of being lost.
            flagSet = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: a pass started only by setViewModel sees flags 0x1, fails this test, and
        // attaches nothing.
        if ((flagSet & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(confirmButton, thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, firstClickListener);
            ToolbarUtils.setNavigationClickListener(toolbar, secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier 0x1 bit is replaced by 0x2 alone.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0 and no LiveData is registered, so no field change can mark this
        // binding dirty.
        return false;
    }

}
