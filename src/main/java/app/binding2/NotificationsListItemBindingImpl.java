/*
 * Renders one notification row. setViewModel and setHidden store their value, set a dirty bit and
 * request a rebind. executeBindings later pushes the date, title and subtitle into the text views
 * and the hidden state to the icon. Each group of views is rewritten only when its own bit or bit
 * 4 is set.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ViewKt;

import jp.co.qualatro.rgra.feature.notifications.list.NotificationItemModel;

public class NotificationsListItemBindingImpl extends NotificationsListItemBinding {

    /**
     * -1 sets every bit, so the first execution writes all views.
     */
    private long mDirtyFlags = -1L;
    public NotificationsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the subtitle view, 3 the date view and 4 the
        // title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // ビューの対応付けは super より前に一度だけ行う
    private NotificationsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (ImageView) bindings[1]);

        firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondText.setTag(null);
        titleText.setTag(null);
        this.icon.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0 ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches both the 5 and 6 masks in executeBindings, so one full rebind
            // refreshes the texts and the icon.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) { dirtyFlags = mDirtyFlags;   mDirtyFlags = 0L; }

        boolean invisible = false;
        String formattedDate;
        String title;
        String subtitle;
        // Both fields are read into locals once, so a single pass uses one snapshot of the model
        // and the hidden flag.
        NotificationItemModel currentViewModel = this.viewModel;
        boolean isHidden = this.hidden;

        // 1: viewModel, 2: hidden, 4: 全体の再バインド
        long viewModelDirty = dirtyFlags & 5L;
        if (viewModelDirty != 0) {
            // A null model yields null for all three texts, which clears them.
            if (currentViewModel != null) {
                formattedDate = currentViewModel.getFormattedDate();
                title = currentViewModel.getTitle();
                subtitle = currentViewModel.getSubtitle();
            } else {
                formattedDate = null;
                title = null;
                subtitle = null;
            }
        } else {
            title = null;
            formattedDate = null;
            subtitle = null;
        }

        // Example: setHidden(true) alone leaves the flags at 2. 2 & 5 is 0, so the texts are
        // untouched, while 2 & 6 is 2, so invisible becomes false and that false goes to
        // ViewKt.setInvisible.
        long hiddenDirty = dirtyFlags & 6L;
        if (hiddenDirty != 0) {
            invisible = !isHidden;
        }

        // Texts are written only when the model group is dirty. A hidden-only change therefore
        // never overwrites them with the nulls assigned above.
        if (viewModelDirty != 0) {
            TextViewBindingAdapter.setText(this.firstText, formattedDate);
            TextViewBindingAdapter.setText(this.secondText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (hiddenDirty != 0) {
            ViewKt.setInvisible(this.icon, invisible);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object value, int bindingState) {
        return false;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            // ORs in bit 2, so a pending model change is kept for the same pass.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setViewModel(NotificationItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs in bit 1, so a pending hidden change is kept for the same pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
}
