/*
 * Connects an email screen to an InputEmailViewModel through a single click listener on the
 * confirm button; a click calls clearEmail on the current model. The constructor maps the views,
 * creates the listener and calls invalidateAll, so the first executeBindings attaches it. No model
 * data is bound to any view.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ViewClickCompat;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel;

public class InputEmailBindingImpl extends InputEmailButtonBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Slots 2 to 7, including the toolbar, are looked up by id. Slots 0 and 1 hold the root and
     * the confirm button.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.scroll_view_email, 3);
        viewIdMap.put(R.id.title_text, 4);
        viewIdMap.put(R.id.text_email_description, 5);
        viewIdMap.put(R.id.email_image, 6);
        viewIdMap.put(R.id.spacer, 7);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The value -1 sets every bit
     * until invalidateAll assigns 0x2.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener clickListener;

    public InputEmailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private InputEmailBindingImpl(DataBindingComponent bindingComponent, View view,
                                  Object[] bindingComponents) {
        // The count of observed fields is 0. The views are handed over in the superclass's
        // parameter order, not in slot order.
        super(bindingComponent, view, 0
                , (Button) bindingComponents[1]
                , (ImageView) bindingComponents[6]
                , (ScrollView) bindingComponents[3]
                , (View) bindingComponents[7]
                , (TextView) bindingComponents[5]
                , (TextView) bindingComponents[4]
                , (Toolbar) bindingComponents[2]
        );
        this.confirmButton.setTag(null);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // onIndexedClick ignores this index because there is only one action.
        clickListener = new IndexedClickListener(this, 1);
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
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable InputEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set, and executeBindings does not test it. A new model therefore
            // takes effect at the next click without rebinding the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * This is used from the data-bound generated code from the layout XML file.
     */
    @Override
    public final void onIndexedClick(int ignore, View view) {
        // InputEmailViewModel
        InputEmailViewModel viewModel = this.viewModel;
        // The model is read when the click arrives; with no model set, the click is dropped.
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearEmail();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so bits set during binding survive
            // to the next pass.
            this.dirtyFlags = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only when bit 0x2 is set, which invalidateAll ensures
            // during construction.
            ViewClickCompat.setClickListenerCompat(this.confirmButton, clickListener);
        }
    }

}
