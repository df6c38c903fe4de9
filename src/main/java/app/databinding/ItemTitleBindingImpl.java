/*
 * Binds a popup view model's title and message LiveData to two text views, and makes a third view
 * hide the popup when clicked. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and clears them under the object lock,
 * then refreshes only the views whose bits are set. Bit 1 marks the message data, bit 2 the title
 * data, bit 4 a new view model and bit 8 the one-time setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import app.popup.BusyPopupModel;
import jp.co.qualatro.rgra.common.AppString;

public class ItemTitleBindingImpl extends SummaryTextBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces the value with
     * 8 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickCallback;

    public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views: index 0 is the root ConstraintLayout, 1 the value text,
        // 2 the title text and 3 the subtitle text, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 holds the message
        // and slot 1 the title.
        super(bindingComponent, root, 2, (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[3]);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(2131296689, this);
        // Callback id 1 routes clicks to onIndexedClick; the callback is attached to the subtitle
        // view only during the setup pass.
        this.mClickCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(BusyPopupModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int callbackId, View clickedView) {
        BusyPopupModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.hide();
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BusyPopupModel viewModel = this.viewModel;
        AppString title = null;
        AppString message;
        // Mask 13 is message, new model or setup; mask 14 is title, new model or setup. For
        // example, after setViewModel alone the flags are 4, so both texts are re-read.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<AppString> messageData;
                if (viewModel != null) {
                    messageData = viewModel.getMessage();
                } else {
                    messageData = null;
                }

                // Moves the slot 0 observer to the current message LiveData, or drops it when
                // there is none, so later changes reach onFieldChange.
                this.updateLiveDataRegistration(0, messageData);
                if (messageData != null) {
                    message = messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData<AppString> titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }

                this.updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                }
            }
        } else {
            message = null;
        }

        if ((14L & dirtyFlags) != 0L) {
            UtilsKt.setAppText(this.titleText, title);
        }

        if ((dirtyFlags & 13L) != 0L) {
            UtilsKt.setAppText(this.valueText, message);
        }

        // Only invalidateAll sets bit 8, so the listener is attached once per full invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            this.subtitleText.setOnClickListener(this.mClickCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so earlier bits are dropped. Bit 8 alone still
            // refreshes every view.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 1 and slot 1 to bit 2. Only field id 0 counts as a change; any other
        // id or slot returns false and schedules nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            } else {
                LiveData title = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            LiveData message = (LiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
