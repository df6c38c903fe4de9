/*
 * Binds a layout made of a toolbar, a button and several views mapped by id. Its two click
 * listeners share one callback, onIndexedClick, which tells them apart by index: 1 is the
 * toolbar's navigation button and asks the view model to retry, and 2 is the button and asks it to
 * resolve. The listeners are attached only on a full rebind, and they read the view model when
 * clicked, so setViewModel only marks a flag and rewires nothing.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.feature.settings.databinding.FragmentPushUnavailableBinding;
import jp.co.qualatro.rgra.feature.settings.push.PushEventsViewModel;
import listeners.IndexedClickListener;

public class PushSettingsBinding extends FragmentPushUnavailableBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps the ids of five views that have no binding tag to slots 3 through 7 of the bindings
     * array.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131297308, 3);
        viewIndexMap.put(2131297617, 4);
        viewIndexMap.put(2131296726, 5);
        viewIndexMap.put(2131297334, 6);
        viewIndexMap.put(2131296553, 7);
    }

    // bit 0: viewModel changed, bit 1: full rebind
    private long dirtyFlags = -1;
    /**
     * Index 2; attached to the button during a full rebind.
     */
    private final View.OnClickListener secondClickListener;
    /**
     * Index 1; attached as the toolbar's navigation listener during a full rebind.
     */
    private final View.OnClickListener firstClickListener;

    public PushSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has eight slots: 0 is the root, 1 the toolbar, 2 the button and 3 to 7 the
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private PushSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order, so slot 7 comes
        // first; a swapped entry would fail its cast or bind the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[7],
                (Button) bindings[2],
                (TextView) bindings[5],
                (ScrollView) bindings[3],
                (ImageView) bindings[6],
                (TextView) bindings[4],
                (Toolbar) bindings[1]);
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding as a keyed tag on the root view so the binding can be found from the
        // view.
        root.setTag(2131296689, this);
        // listeners
        secondClickListener = new IndexedClickListener(this, 2);
        firstClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit, which discards the all-ones start value.
                dirtyFlags = 0x2L;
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
    public void setViewModel(PushEventsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is never tested in executeBindings; a new model takes effect at the next
            // click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onIndexedClick(int aId, View aView) {
        // Any id other than 1 or 2 falls through the switch and does nothing.
        switch(aId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PushEventsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Skipped while no view model is set, so a click before setViewModel is
                    // dropped.
                    viewModel.requestRetry();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PushEventsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached only from the button, whose listener carries index 2.
                    viewModel.requestResolve();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind wires the listeners; if only bit 0 is set, the pass just clears it.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.button, (this.secondClickListener));
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.firstClickListener);
        }
    }
}
