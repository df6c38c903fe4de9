/*
 * Binds the two-button auth layout to its view model through three clicks: the toolbar, the back
 * button and the next button. Each is an IndexedClickListener whose id picks a case in
 * onIndexedClick, which calls the matching view-model method. executeBindings attaches the
 * listeners only when invalidateAll's bit 0x2 is set. The handlers read the viewModel field at
 * click time, so a model set after binding is used without re-attaching anything.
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

public class AuthDualButtonBinding extends AuthDualBaseBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Holds indexes for the views not found another way. Indexes 0 to 3 are filled without this
     * map and are cast in the constructor below.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // Bit flags of the bindings that still have to be executed.
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.scroll_view, 4);
        viewIdMap.put(R.id.caption_text, 5);
        viewIdMap.put(R.id.second_button, 6);
        viewIdMap.put(R.id.second_layout, 7);
    }

    public AuthDualButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7; the highest, 7, belongs to second_layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private AuthDualButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array positions decide which view lands in which field: 0 becomes contentLayout, 1 the
        // toolbar, 2 backButton and 3 nextButton.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[7],
                (Button) bindings[2],
                (ConstraintLayout) bindings[0],
                (ScrollView) bindings[4],
                (TextView) bindings[6],
                (Button) bindings[3],
                (TextView) bindings[5],
                (Toolbar) bindings[1]);
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        this.nextButton.setTag(null);
        this.toolbar.setTag(null);
        // The root is tagged with this binding under R.id.dataBinding so it can be found from the
        // view; the bound views' own tags are cleared just above.
        root.setTag(R.id.dataBinding, this);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Sets bit 0x2 and schedules a rebind, so the first pass attaches the back, next and
        // toolbar listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No branch of executeBindings tests 0x1, so this rebind leaves the views as they are.
            // The new model is used through the field read in onIndexedClick.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId matches the listener id: 1 is the toolbar, 2 the back button, 3 the next
        // button. Each case does nothing if no view model has been set.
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
                    viewModel.onBackClicked();
                }
                break;
            }
            case 3: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flagSet;
        synchronized (this) {
            // Copying and clearing under the lock means a bit set concurrently after this point is
            // kept for the next pass.
            flagSet = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: flags 0x1 from setViewModel alone fail this test, so only an invalidateAll pass
        // (0x2) attaches the three listeners.
        if ((flagSet & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(backButton, secondClickListener);
            ViewClickCompat.setClickListenerCompat(nextButton, thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is set, until executeBindings clears them.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, dropping a pending 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field (count 0), so every change is ignored.
        return false;
    }

}
