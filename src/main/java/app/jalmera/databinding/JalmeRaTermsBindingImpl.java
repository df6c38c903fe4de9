/*
 * Connects the terms screen's two buttons and the toolbar's click and navigation to four
 * view-model events. No values are bound, so the initial bit is the only dirty bit that changes
 * any view. The four listeners are attached on the initial pass and all route to onIndexedClick.
 * That method picks the event by index and reads the view model at click time.
 */
package app.jalmera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

import listeners.IndexedClickListener;

public class JalmeRaTermsBindingImpl extends JalmeRaTermsBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The WebView takes slot 4 and the bottom layout slot 5; slots 0 to 3 are the root,
        // toolbar, decline button and accept button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
    }
    // Dirty bit 0x1 is the view model, 0x2 the initial binding
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback3; // viewModel.emitDeclineEvent()
    private final View.OnClickListener mCallback4; // viewModel.emitOccupationEvent()
    private final View.OnClickListener mCallback2; // viewModel.emitPinNavigation()
    private final View.OnClickListener mCallback1; // viewModel.emitNextEvent()


    public JalmeRaTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private JalmeRaTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (Button) bindings[2]
            , (Toolbar) bindings[1]
            , (WebView) bindings[4]
            );
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Accept is index 4, decline 3, the toolbar's debounced click 1 and its navigation click
        // 2.
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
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
    public void setViewModel(@Nullable ApplyJalmeRaCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only requests a pass; executeBindings reads 0x2 alone, so swapping the model
            // reattaches nothing, and the listeners use the new model on their next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The buttons use plain setOnClickListener, while the toolbar goes through the
        // ToolbarUtils debounced and navigation helpers; all four are set only while 0x2 is
        // pending.
        if ((dirtyFlags & 0x2L) != 0) {
            this.acceptButton.setOnClickListener(mCallback4);
            this.declineButton.setOnClickListener(mCallback3);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback2);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Each case reads the view model at click time, and with none set any of the four clicks
        // does nothing. Example: tapping accept passes index 4 and calls emitOccupationEvent.
        switch(sourceId) {
            case 4: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitOccupationEvent();
                }
                break;
            }
            case 2: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitPinNavigation();
                }
                break;
            }
            case 1: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitNextEvent();
                }
                break;
            }
            case 3: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitDeclineEvent();
                }
                break;
            }
        }
    }
}
