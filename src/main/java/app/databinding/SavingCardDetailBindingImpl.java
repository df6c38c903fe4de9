/*
 * Fills a saving card detail row from six LiveData values on its view model and forwards taps on
 * the row to that model. Setting the view model, or a full refresh, re-reads and re-registers all
 * six streams. A change in one stream marks only its own bit, so executeBindings re-reads that
 * stream and updates the one view it feeds. Values are first read into locals and then applied to
 * views, each behind the same mask used to read it.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.analysis.category.AnalysisCategoryViewModel;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.common.AppString;

public class SavingCardDetailBindingImpl extends SavingCardDetailBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Two views with ids but no binding expressions land in slots 7 and 8 of the nine-slot
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0x1 to 0x20 mark changes in LiveData local fields 0 to 5, 0x40 marks a new view model
     * and 0x80 a full refresh, and the constructor's invalidateAll replaces this starting value
     * with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback10;

    static {
        sViewsWithIds.put(2131297165, 7);
        sViewsWithIds.put(2131297649, 8);
    }

    public SavingCardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SavingCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six local fields, one for each LiveData slot passed to
        // updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (Space) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
        );
        this.labelView.setTag(null);
        this.labelView2.setTag(null);
        this.logoView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueView2.setTag(null);
        root.setTag(2131296689, this);
        // Built with this binding as its handler and attached to the root layout on a full refresh
        // only.
        mCallback10 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(AnalysisCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is inside every per-stream mask from 0xc1 to 0xe0, so a new view model rebinds
            // all six views and moves every LiveData registration to the new model's streams.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AnalysisCategoryViewModel viewModel = mViewModel;
        // A tap while no view model is set is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitSelection();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a change that arrives mid-pass set new bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        // viewModel
        AnalysisCategoryViewModel viewModel = mViewModel;
        AppString.StringVal totalAmount;
        String sampleDeterminedAmountString;
        AppString.StringId memoLabel;
        AppString.StringId totalAmountLabel;
        String targetPercentString;
        int iconId;
        // 0xff covers every bit, so when nothing is dirty the read phase is skipped and all locals
        // default to null or 0.
        if ((0xffL & dirtyFlags) != 0L) {
            // Worked example: 0xc1 is 0x80 | 0x40 | 0x1. If only the amount text stream changes,
            // dirtyFlags is 0x1, so this block runs and the other five are skipped with null
            // locals. Those nulls are never applied, because the write phase tests the same masks.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<String> viewModelSampleDeterminedAmountString;
                if (viewModel != null) {
                    viewModelSampleDeterminedAmountString = viewModel.getAmountText();
                } else {
                    viewModelSampleDeterminedAmountString = null;
                }
                // Registration is redone even for a null stream, which drops the observer on slot
                // 0 when the view model has been cleared.
                updateLiveDataRegistration(0, viewModelSampleDeterminedAmountString);
                if (viewModelSampleDeterminedAmountString != null) {
                    sampleDeterminedAmountString = viewModelSampleDeterminedAmountString.getValue();
                } else {
                    sampleDeterminedAmountString = null;
                }
            } else {
                sampleDeterminedAmountString = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData<String> viewModelTargetPercentString;
                if (viewModel != null) {
                    viewModelTargetPercentString = viewModel.getDescription();
                } else {
                    viewModelTargetPercentString = null;
                }
                updateLiveDataRegistration(1, viewModelTargetPercentString);
                if (viewModelTargetPercentString != null) {
                    targetPercentString = viewModelTargetPercentString.getValue();
                } else {
                    targetPercentString = null;
                }
            } else {
                targetPercentString = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData<AppString.StringId> viewModelTotalAmountLabel;
                if (viewModel != null) {
                    viewModelTotalAmountLabel = viewModel.getTotalLabel();
                } else {
                    viewModelTotalAmountLabel = null;
                }
                updateLiveDataRegistration(2, viewModelTotalAmountLabel);
                if (viewModelTotalAmountLabel != null) {
                    totalAmountLabel = viewModelTotalAmountLabel.getValue();
                } else {
                    totalAmountLabel = null;
                }
            } else {
                totalAmountLabel = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData<AppString.StringVal> viewModelTotalAmount;
                if (viewModel != null) {
                    viewModelTotalAmount = viewModel.getTitle();
                } else {
                    viewModelTotalAmount = null;
                }
                updateLiveDataRegistration(3, viewModelTotalAmount);
                if (viewModelTotalAmount != null) {
                    totalAmount = viewModelTotalAmount.getValue();
                } else {
                    totalAmount = null;
                }
            } else {
                totalAmount = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<Integer> viewModelIconId;
                if (viewModel != null) {
                    viewModelIconId = viewModel.getIconResId();
                } else {
                    viewModelIconId = null;
                }
                updateLiveDataRegistration(4, viewModelIconId);
                // safeUnbox turns a missing stream or a null value into 0, so logoView then
                // receives resource id 0.
                iconId = ViewDataBinding.safeUnbox(viewModelIconId != null ? viewModelIconId.getValue() : null);
            } else {
                iconId = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<AppString.StringId> viewModelMemoLabel;
                if (viewModel != null) {
                    viewModelMemoLabel = viewModel.getMemoLabel();
                } else {
                    viewModelMemoLabel = null;
                }
                updateLiveDataRegistration(5, viewModelMemoLabel);
                if (viewModelMemoLabel != null) {
                    memoLabel = viewModelMemoLabel.getValue();
                } else {
                    memoLabel = null;
                }
            } else {
                memoLabel = null;
            }
        } else {
            totalAmountLabel = null;
            memoLabel = null;
            iconId = 0;
            targetPercentString = null;
            totalAmount = null;
            sampleDeterminedAmountString = null;
        }
        // The write phase maps the description to labelView, the title to labelView2, the icon to
        // logoView, the total label to titleView, the memo label to valueView and the amount text
        // to valueView2. Each view is set on its own stream bit, the view-model bit or the
        // full-refresh bit.
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, targetPercentString);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            UtilsKt.setAppText(this.labelView2, totalAmount);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.logoView.setImageResource(iconId);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            UtilsKt.setAppText(this.titleView, totalAmountLabel);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            UtilsKt.setAppText(this.valueView, memoLabel);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // The listener never changes, so it is attached on a full refresh only, and a later
            // view model is picked up at tap time through mViewModel.
            ViewClickCompat.setClickListenerCompat(this.mboundView0, this.mCallback10);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView2, sampleDeterminedAmountString);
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
        // Overwrites the bits with 0x80 alone, and because 0x80 is in every mask the next pass
        // re-reads all six streams and rewrites every view.
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Receives the local field id of a registered LiveData. Each case marks that stream's bit
        // and returns true, which requests a rebind, while unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSampleDeterminedAmountString((LiveData<String>) variable, fieldId);
            }
            case 1: {
                return onChangeViewModelTargetPercentString((LiveData<String>) variable, fieldId);
            }
            case 2: {
                return onChangeViewModelTotalAmountLabel((LiveData<AppString.StringId>) variable, fieldId);
            }
            case 3: {
                return onChangeViewModelTotalAmount((LiveData<AppString.StringVal>) variable, fieldId);
            }
            case 4: {
                return onChangeViewModelIconId((LiveData<Integer>) variable, fieldId);
            }
            case 5: {
                return onChangeViewModelMemoLabel((LiveData<AppString.StringId>) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelSampleDeterminedAmountString(LiveData<String> ViewModelSampleDeterminedAmountString, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the field; any other id returns false and
        // leaves the views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2 so the next pass re-reads the description stream and rewrites labelView only.
     */
    private boolean onChangeViewModelTargetPercentString(LiveData<String> ViewModelTargetPercentString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4 so only the total label stream is re-read and only titleView is rewritten.
     */
    private boolean onChangeViewModelTotalAmountLabel(LiveData<AppString.StringId> ViewModelTotalAmountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8 so only the title stream is re-read and only labelView2 is rewritten.
     */
    private boolean onChangeViewModelTotalAmount(LiveData<AppString.StringVal> ViewModelTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10 so only the icon stream is re-read and only logoView gets a new image resource.
     */
    private boolean onChangeViewModelIconId(LiveData<Integer> ViewModelIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20 so only the memo label stream is re-read and only valueView is rewritten.
     */
    private boolean onChangeViewModelMemoLabel(LiveData<AppString.StringId> ViewModelMemoLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
