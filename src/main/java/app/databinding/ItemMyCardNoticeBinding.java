/*
 * Shows the notice model's title LiveData in the card's text view and makes a tap on the card call
 * the model's onClick. setModel and LiveData changes set dirty bits under this binding's monitor
 * and ask for a rebind. executeBindings takes and clears the bits, re-registers the LiveData in
 * slot 0 and sets the text, and attaches the click listener only on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;

import mycard.notice.NoticeViewModel;

/**
 * Binding of item_my_card_notice: the notice card shows its model's message. Dirty bits: 1
 * noticeTitle (LiveData slot 0), 2 model, 4 full rebind.
 */
public class ItemMyCardNoticeBinding extends CardTextBinding {
    private long mDirtyFlags = -1L;

    public ItemMyCardNoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemMyCardNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with only the full-rebind bit. For example, construction leaves
        // 4, setModel then makes it 6, and the next pass runs both branches.
        invalidateAll();
    }

    @Override
    public void setModel(NoticeViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0's LiveData, reported with field id 0, marks the title dirty; returning true
        // is what makes the base class schedule a rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            NoticeViewModel model = this.model;
            LiveData<AppString> message = model != null ? model.getNoticeTitle() : null;
            // Registering null when there is no model drops the observer on a previous model's
            // LiveData.
            updateLiveDataRegistration(0, message);
            UtilsKt.setAppText(this.titleText, message != null ? message.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A tap on the card opens its notice (the model's onClick), as the other cards do.
            ViewClickCompat.setClickListenerCompat(this.cardView, v -> { if (this.model != null) this.model.onClick(); });
        }
    }
}
