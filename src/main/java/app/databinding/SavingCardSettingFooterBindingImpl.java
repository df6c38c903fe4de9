/*
 * Sends taps on the footer's root layout to the presenter's onClickFooter. The click listener is
 * installed once, on the setup pass marked by bit 0x2. Setting the presenter marks bit 0x1, which
 * no view update reads, because the presenter is looked up only when a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardActions;

public class SavingCardSettingFooterBindingImpl extends SavingCardSettingFooterBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * footer_text is found by id and put into slot 1, even though it has no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.footer_text, 1);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mClickListener1;

    public SavingCardSettingFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SavingCardSettingFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so nothing observable is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296689, this);
        // listeners
        mClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the setup bit that attaches the click listener to the root layout.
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
    public void setPresenter(SavingCardActions Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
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

        // Only the setup bit matters here; a presenter change alone leaves the views as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewClickCompat.setClickListenerCompat(this.mboundView0, mClickListener1);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Taps are ignored while no presenter is set. sourceId needs no check because listener 1
        // is the only one.
        SavingCardActions presenter = mPresenter;

        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClickFooter();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
