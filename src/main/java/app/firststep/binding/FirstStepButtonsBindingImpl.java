/*
 * Connects the first_step_buttons layout to a FirstStepViewModel through three click listeners.
 * The toolbar, next button and cancel button each forward a fixed index to onIndexedClick, which
 * calls the matching view model method. The constructor maps the views by index, creates the
 * listeners and calls invalidateAll, so the first executeBindings attaches them. The setter,
 * invalidateAll and executeBindings share dirtyFlags under a lock on this object. The model is
 * read at click time rather than bound, so replacing it needs no listener rebinding.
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

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepButtonsBindingImpl extends FirstStepButtonsBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Lists only views that have no binding expression, in slots 4 to 9. Slots 0 to 3, which the
     * constructor reads for the root, toolbar and buttons, are not in this map.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.scroll_view, 5);
        viewIdMap.put(R.id.title_text, 6);
        viewIdMap.put(R.id.description_text, 7);
        viewIdMap.put(R.id.biometrics_image, 8);
        viewIdMap.put(R.id.content_layout, 9);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value of -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener toolbarNavClickListener;
    private final View.OnClickListener nextClickListener;

    public FirstStepButtonsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, viewIdMap));
    }

    private FirstStepButtonsBindingImpl(DataBindingComponent bindingComponent, View view,
                                        Object[] bindingComponents) {
        super(bindingComponent, view, 0
                , (ImageView) bindingComponents[8]
                , (ConstraintLayout) bindingComponents[9]
                , (TextView) bindingComponents[7]
                , (Button) bindingComponents[2]
                , (ProgressBar) bindingComponents[4]
                , (ScrollView) bindingComponents[5]
                , (TextView) bindingComponents[6]
                , (Toolbar) bindingComponents[1]
                , (Button) bindingComponents[3]
        );
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        // These tags are cleared once the views are found. The root view is then tagged with this
        // binding under R.id.dataBinding, so the binding can be looked up from the view.
        this.nextButton.setTag(null);
        this.toolbar.setTag(null);
        this.cancelButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The second argument is the case number that onIndexedClick switches on: 3 for cancel, 1
        // for the toolbar and 2 for next.
        cancelClickListener = new IndexedClickListener(this, 3);
        toolbarNavClickListener = new IndexedClickListener(this, 1);
        nextClickListener = new IndexedClickListener(this, 2);
        // This call must follow the listener assignments, because the rebind it requests installs
        // those fields on the views.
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
            // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never
            // tests that bit anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable FirstStepViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // This sets only 0x1, which executeBindings does not test, so a new model alone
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
        // Each case reads this.viewModel when the click arrives and does nothing while it is null,
        // so clicks before setViewModel are dropped.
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


                    firstStepViewModel.emitStartDemo();
                }
                break;
            }
            case 3: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.onClickNotUseBiometrics();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a bit set while binding
            // runs is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x2L) != 0) {
            // This block runs only after invalidateAll. For example, flags 0x3 pass because 0x3 &
            // 0x2 is 0x2, while flags 0x1 from setViewModel alone skip it.
            this.nextButton.setOnClickListener(nextClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, toolbarNavClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
    }

}
