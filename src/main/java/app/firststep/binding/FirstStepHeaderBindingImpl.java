/*
 * Wires the first_step_header layout to a FirstStepViewModel through two click listeners. The
 * action button and the toolbar forward fixed indices to onIndexedClick, which calls
 * emitFinishEvent or onClickClose on the current model. The constructor maps the views, creates
 * the listeners and calls invalidateAll, so the first executeBindings installs them. No model data
 * is bound to the views; the model is looked up only when a click arrives.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepHeaderBindingImpl extends FirstStepHeaderBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Slots 3 to 8 are views without binding expressions. Slots 0 to 2 hold the root, the toolbar
     * and the action button, which the constructor reads.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.progress_bar, 3);
        viewIdMap.put(R.id.scroll_view, 4);
        viewIdMap.put(R.id.title_text, 5);
        viewIdMap.put(R.id.description_text, 6);
        viewIdMap.put(R.id.setup_image, 7);
        viewIdMap.put(R.id.content_layout, 8);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The value -1 sets every bit
     * until invalidateAll assigns 0x2.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener toolbarNavClickListener;

    public FirstStepHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private FirstStepHeaderBindingImpl(DataBindingComponent bindingComponent, View view,
                                       Object[] bindingComponents) {
        // The count of observed fields is 0, so none of the view model's properties are observed
        // here.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindingComponents[8]
                , (Button) bindingComponents[2]
                , (TextView) bindingComponents[6]
                , (ProgressBar) bindingComponents[3]
                , (ScrollView) bindingComponents[4]
                , (ImageView) bindingComponents[7]
                , (TextView) bindingComponents[5]
                , (Toolbar) bindingComponents[1]
        );
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Index 2 selects emitFinishEvent and index 1 selects onClickClose in onIndexedClick.
        actionClickListener = new IndexedClickListener(this, 2);
        toolbarNavClickListener = new IndexedClickListener(this, 1);
        // This call must follow the listener assignments, because the rebind it requests hands
        // both listeners to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever handled.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable FirstStepViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings ignores 0x1, so setting the model only requests a rebind that
            // changes no view. The handlers use the new model from the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * This is used from the data-bound generated code from the layout XML file.
     */
    @Override
    public final void onIndexedClick(int id, View view) {
        // Both cases skip the call when no model is set, so clicks before setViewModel do nothing.
        switch (id) {
            case 1: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.onClickClose();
                }
                break;
            }
            case 2: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.emitFinishEvent();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so no bit set during
            // binding is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full invalidation (bit 0x2) attaches the listeners. For example, flags 0x1
            // give 0x1 & 0x2 = 0 and skip this block.
            ViewClickCompat.setClickListenerCompat(this.actionButton, actionClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, toolbarNavClickListener);
        }
    }

}
