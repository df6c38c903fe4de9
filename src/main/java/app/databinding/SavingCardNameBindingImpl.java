/*
 * Fills a saving card name row from four LiveData strings on a withdrawal detail view model and
 * scales the text size of two views. A new view model or a full refresh re-reads and re-registers
 * all four streams. A change in one stream marks only its own bit, so executeBindings re-reads
 * that stream and sets the text of the view it feeds. Text sizes are applied only on a full
 * refresh.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.lifecycle.LiveData;

import app.helpers.UtilsKt;
import app.withdrawal.ui.WithdrawalDetailViewModel;

public class SavingCardNameBindingImpl extends SavingCardNameBinding {

    /**
     * Bits 0x1 to 0x8 mark changes in LiveData local fields 0 to 3, 0x10 marks a new view model
     * and 0x20 a full refresh, and the constructor's invalidateAll replaces this starting value
     * with 0x20.
     */
    private long mDirtyFlags = -1L;

    public SavingCardNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SavingCardNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (EmojiTextView) bindings[3]
                , (TextView) bindings[2]
                , (EmojiTextView) bindings[1]
        );
        this.amountEdit.setTag(null);
        this.nameView.setTag(null);
        this.noticeView.setTag(null);
        this.nameEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.requiredTextView.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(WithdrawalDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every per-stream mask from 0x31 to 0x38, so a new model refreshes all
            // four texts and moves each registration to the new model's streams.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving mid-pass sets new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        // viewModel
        WithdrawalDetailViewModel viewModel = mViewModel;
        String viewModelNameEditText;
        String viewModelRequiredText;
        String viewModelNoticeText;
        String viewModelAmountEditText;
        // 0x3f is the union of all bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Worked example: 0x31 is 0x20 | 0x10 | 0x1. A title text change alone gives
            // dirtyFlags 0x1, so only this block runs and only nameEdit is rewritten. The nulls
            // left in the other locals are never applied, because the write phase repeats these
            // masks.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getTitleText();
                } else {
                    data = null;
                }
                // Registering a null stream releases any observer on slot 0, which happens when
                // the view model is cleared to null.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    viewModelNameEditText = data.getValue();
                } else {
                    viewModelNameEditText = null;
                }
            } else {
                viewModelNameEditText = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getSubtitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    viewModelRequiredText = data.getValue();
                } else {
                    viewModelRequiredText = null;
                }
            } else {
                viewModelRequiredText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getAmountText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    viewModelAmountEditText = data.getValue();
                } else {
                    viewModelAmountEditText = null;
                }
            } else {
                viewModelAmountEditText = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getDateText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    viewModelNoticeText = data.getValue();
                } else {
                    viewModelNoticeText = null;
                }
            } else {
                viewModelNoticeText = null;
            }
        } else {
            viewModelNoticeText = null;
            viewModelNameEditText = null;
            viewModelRequiredText = null;
            viewModelAmountEditText = null;
        }
        // The title text goes to nameEdit, the subtitle text to requiredTextView, the amount text
        // to amountEdit and the date text to noticeView, while nameView receives no text here.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountEditText);
        }
        // Runs only on a full refresh, because the sizes come from two dimension resources and not
        // from the view model, so a model change leaves them as they were set.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextView amountEdit = this.amountEdit;
            UtilsKt.setScaledTextSize(amountEdit, amountEdit.getResources().getDimension(2131165812));
            TextView nameView = this.nameView;
            UtilsKt.setScaledTextSize(nameView, nameView.getResources().getDimension(2131165806));
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.noticeView, viewModelNoticeText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameEditText);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.requiredTextView, viewModelRequiredText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits with 0x20, which sits in every mask, so the next pass re-reads
            // all streams, rewrites all texts and reapplies both text sizes.
            mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Sends a change from registered LiveData slots 0 to 3 to its handler. A true result
        // requests a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelNameEditText((LiveData<String>) variable, fieldId);
            }
            case 1: {
                return onChangeViewModelRequiredText((LiveData<String>) variable, fieldId);
            }
            case 2: {
                return onChangeViewModelAmountEditText((LiveData<String>) variable, fieldId);
            }
            case 3: {
                return onChangeViewModelNoticeText((LiveData<String>) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelNameEditText(LiveData<String> ViewModelNameEditText, int fieldId) {
        // Only the whole-value change id 0 marks bit 0x1, and any other id returns false and
        // requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequiredText(LiveData<String> ViewModelRequiredText, int fieldId) {
        // Marks 0x2 so only requiredTextView is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountEditText(LiveData<String> ViewModelAmountEditText, int fieldId) {
        // Marks 0x4 so only amountEdit's text is refreshed, and its text size stays as it was set.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoticeText(LiveData<String> ViewModelNoticeText, int fieldId) {
        // Marks 0x8 so only noticeView is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
