/*
 * Renders a summary card from one view model that exposes seven LiveData values, plus two included
 * layouts: an error view (header) and a recommend view (actions). Each LiveData sits in its own
 * observable slot, and each emission ORs one bit into mDirtyFlags. executeBindings then re-reads
 * only the values whose own bit, the summary bit 512 or the full-rebind bit 1024 is set, and
 * writes only to the matching views. The includes receive the same model, lifecycle owner and
 * invalidation, and they run their own bindings at the end of every pass. Taps on the card root
 * and on the icon go back to the model through two indexed click listeners.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.lanrotro.details.LanroTroDetailsViewModel;
import app.mycard.ui.MyCardItemPresenter;

/**
 * Binds a LanroTroDetailsViewModel to the deposit summary card and its two included layouts. Dirty
 * bits: 1 subtitle, 2 header binding, 4 recommend, 8 title, 16 date, 32 hasError, 64 badge, 128
 * icon, 256 actions binding, 512 summary, 1024 full rebind. Bits 2048 to 65536 are set only inside
 * l(), from the values read.
 */
public class DepositHomeBindingImpl extends DepositSummaryBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Include table sized for the 16 entries of the mapped bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewIds;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 1024.
     */
    private long mDirtyFlags = -1;

    static {
        // The view at index 0 holds the recommend include at index 9, and the view at index 1
        // holds the error include at index 8; each entry also names the layout resource to
        // inflate.
        sIncludes.setIncludes(0, new String[]{"view_home_recommend"}, new int[]{9}, new int[]{2131493258});
        sIncludes.setIncludes(1, new String[]{"view_home_error"}, new int[]{8}, new int[]{2131493257});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Views found by id are placed at indices 10 to 15 of the bindings array.
        sparseIntArray.put(2131296580, 10);
        sparseIntArray.put(2131297601, 11);
        sparseIntArray.put(2131297564, 12);
        sparseIntArray.put(2131297562, 13);
        sparseIntArray.put(2131296929, 14);
        sparseIntArray.put(2131296749, 15);
    }

    /**
     * Bit 512 is part of every value mask, so a new summary makes the next pass fetch and
     * re-register all seven LiveData from it and hand it to both includes.
     */
    @Override
    public void setSummary(LanroTroDetailsViewModel depositCardViewModel) {
        this.summary = depositCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Works in three phases: read the values whose masks match, derive strings and visibility,
     * then write only to the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LanroTroDetailsViewModel summaryModel = this.summary;
        String subtitleText;
        boolean subtitleMissing;
        boolean recommendVisible;
        String titleText;
        boolean titleMissing;
        String dateText;
        LanroTroDetailsViewModel boundSummary;
        LiveData<Boolean> errorLiveData;
        Boolean errorValue;
        boolean badgeEnabled;
        boolean iconHidden;
        boolean hasError;
        // 1789 is every own bit except 2 and 256, plus 512 and 1024. Changes that happen only
        // inside an include (bits 2 and 256) skip all reads here and reach the includes through
        // executeBindingsOn at the end.
        if ((dirtyFlags & 1789) != 0) {
            // 1537 is 1|512|1024; each value below uses the same pattern, its own bit ORed with
            // 1536.
            long subtitleChanged = dirtyFlags & 1537;
            if (subtitleChanged != 0) {
                LiveData<String> subtitleLiveData = summaryModel != null ? summaryModel.getBalanceText() : null;
                updateLiveDataRegistration(0, subtitleLiveData);
                subtitleText = subtitleLiveData != null ? subtitleLiveData.getValue() : null;
                subtitleMissing = subtitleText == null;
                if (subtitleChanged != 0) {
                    // Records in an extra bit whether the subtitle was null. Of the extra bits set
                    // in this method (2048 to 65536), only 65536 is read later.
                    dirtyFlags |= subtitleMissing ? 16384L : 8192L;
                }
            } else {
                subtitleMissing = false;
                subtitleText = null;
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData<Boolean> recommendLiveData = summaryModel != null ? summaryModel.isEditable() : null;
                updateLiveDataRegistration(2, recommendLiveData);
                recommendVisible = ViewDataBinding.safeUnbox(recommendLiveData != null ? recommendLiveData.getValue() : null);
            } else {
                recommendVisible = false;
            }
            long titleChanged = dirtyFlags & 1544;
            if (titleChanged != 0) {
                LiveData<String> titleLiveData = summaryModel != null ? summaryModel.getAmountText() : null;
                updateLiveDataRegistration(3, titleLiveData);
                titleText = titleLiveData != null ? titleLiveData.getValue() : null;
                titleMissing = titleText == null;
                if (titleChanged != 0) {
                    dirtyFlags |= titleMissing ? 4096L : 2048L;
                }
            } else {
                titleText = null;
                titleMissing = false;
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData<String> dateLiveData = summaryModel != null ? summaryModel.getStateSummary() : null;
                updateLiveDataRegistration(4, dateLiveData);
                dateText = dateLiveData != null ? dateLiveData.getValue() : null;
            } else {
                dateText = null;
            }
            // The model is handed to the includes only when the summary bit or the full-rebind bit
            // is dirty; a null summary hands them null.
            if ((dirtyFlags & 1536) != 0 && summaryModel != null) {
                boundSummary = summaryModel;
            } else {
                boundSummary = null;
            }
            if ((dirtyFlags & 1568) != 0) {
                errorLiveData = summaryModel != null ? summaryModel.getCanDismiss() : null;
                updateLiveDataRegistration(5, errorLiveData);
                errorValue = errorLiveData != null ? errorLiveData.getValue() : null;
                hasError = ViewDataBinding.safeUnbox(errorValue);
            } else {
                errorLiveData = null;
                errorValue = null;
                hasError = false;
            }
            long badgeChanged = dirtyFlags & 1632;
            if (badgeChanged != 0) {
                LiveData<Boolean> badgeLiveData = summaryModel != null ? summaryModel.isDetailsVisible() : null;
                updateLiveDataRegistration(6, badgeLiveData);
                badgeEnabled = ViewDataBinding.safeUnbox(badgeLiveData != null ? badgeLiveData.getValue() : null);
                if (badgeChanged != 0) {
                    dirtyFlags |= badgeEnabled ? 65536L : 32768L;
                }
            } else {
                badgeEnabled = false;
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData<Boolean> iconLiveData = summaryModel != null ? summaryModel.isLoanCard() : null;
                updateLiveDataRegistration(7, iconLiveData);
                // A null or false value makes the icon invisible; only true shows it.
                iconHidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(iconLiveData != null ? iconLiveData.getValue() : null));
            } else {
                iconHidden = false;
            }
        } else {
            iconHidden = false;
            recommendVisible = false;
            titleText = null;
            titleMissing = false;
            badgeEnabled = false;
            dateText = null;
            subtitleText = null;
            boundSummary = null;
            errorLiveData = null;
            errorValue = null;
            subtitleMissing = false;
            hasError = false;
        }
        long titleFlags = dirtyFlags & 1544;
        String title;
        if (titleFlags != 0) {
            // A null amount is replaced by a fallback string resource, and the result is placed
            // into a format resource, so an amount of "12,000" becomes getString(format,
            // "12,000").
            String titleValue = titleMissing ? this.titleView.getResources().getString(2131887109) : titleText;
            title = this.titleView.getResources().getString(2131886301, titleValue);
        } else {
            title = null;
        }
        long subtitleFlags = dirtyFlags & 1537;
        if (subtitleFlags != 0) {
            // A null balance shows the same fallback string that the title uses.
            if (subtitleMissing) {
                subtitleText = this.subtitleView.getResources().getString(2131887109);
            }
        } else {
            subtitleText = null;
        }
        // The badge is shown only while it is enabled and no error is present.
        boolean badgeVisible;
        // Bit 65536 is set only when the badge LiveData read true. The error LiveData is fetched
        // and registered again because, when only bit 64 is dirty, 64 & 1568 = 0 and the earlier
        // block left hasError false. Example: the badge emits true while the error is true, so 64
        // adds 65536, hasError reads true, and badgeVisible is false.
        if ((dirtyFlags & 65536) != 0) {
            if (summaryModel != null) {
                errorLiveData = summaryModel.getCanDismiss();
            }
            updateLiveDataRegistration(5, errorLiveData);
            hasError = ViewDataBinding.safeUnbox(errorLiveData != null ? errorLiveData.getValue() : errorValue);
            badgeVisible = !hasError;
        } else {
            badgeVisible = false;
        }
        long badgeFlags = dirtyFlags & 1632;
        // Forces false when the badge was not dirty or read false.
        if (badgeFlags == 0 || !badgeEnabled) {
            badgeVisible = false;
        }
        if ((dirtyFlags & 1664) != 0) {
            ViewKt.setInvisible(this.icon, iconHidden);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind: id 2 on the
        // icon and id 1 on the card root.
        if ((dirtyFlags & 1024) != 0) {
            ViewClickCompat.setClickListenerCompat(this.icon, this.secondClickListener);
            ViewClickCompat.setClickListenerCompat(this.root, this.firstClickListener);
        }
        // An error shows the error include and hides the group in the same step.
        if ((dirtyFlags & 1568) != 0) {
            ViewKt.setVisible(this.header.getRoot(), hasError);
            ViewKt.setInvisible(this.group, hasError);
        }
        if ((dirtyFlags & 1536) != 0) {
            // This must run before executeBindingsOn below, so that the includes bind against the
            // new model in the same pass.
            this.header.setActions(boundSummary);
            this.actions.setModel(boundSummary);
        }
        if (badgeFlags != 0) {
            ViewKt.setVisible(this.badge, badgeVisible);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 1552) != 0) {
            TextView amountView = this.amountView;
            UtilsKt.setFormattedDate(amountView, dateText, null, amountView.getResources().getString(2131887124));
        }
        if ((dirtyFlags & 1540) != 0) {
            // The actions include's visibility comes from isEditable.
            ViewKt.setVisible(this.actions.getRoot(), recommendVisible);
        }
        // Runs on every pass whatever the flags, so work pending inside the includes is applied.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.actions);
    }

    /**
     * Also invalidates both includes, so a full rebind repaints them as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        this.header.invalidateAll();
        this.actions.invalidateAll();
        requestRebind();
    }

    /**
     * Forwarded so that LiveData inside the includes is observed with the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.actions.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work if this binding or either include has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return this.actions.hasPendingBindings();
    }

    /**
     * Slots 0 and 2 to 7 hold the summary's LiveData as registered in executeBindings: 0 balance
     * text, 2 editable, 3 amount text, 4 state summary, 5 can-dismiss, 6 details visible, 7 loan
     * card. Slots 1 and 8 are cast to the error and actions bindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSummarySubtitleText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeHeader((ErrorViewBinding) object, fieldId);
            case 2:
                return onChangeSummaryRecommendVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSummaryTitleText((LiveData<String>) object, fieldId);
            case 4:
                return onChangeSummaryDateText((LiveData<String>) object, fieldId);
            case 5:
                return onChangeSummaryHasError((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeSummaryBadgeVisible((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeSummaryIconVisible((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeActions((GuidelineTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below accepts only fieldId 0 and ORs its slot's bit into mDirtyFlags, returning
     * true so a rebind follows: slot 0 sets 1, 1 sets 2, 2 sets 4, 3 sets 8, 4 sets 16, 5 sets 32,
     * 6 sets 64, 7 sets 128 and 8 sets 256.
     */
    private boolean onChangeSummaryIconVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeSummaryDateText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeHeader(ErrorViewBinding errorViewBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSummaryHasError(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSummaryTitleText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSummaryRecommendVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSummarySubtitleText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSummaryBadgeVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeActions(GuidelineTextBinding guidelineTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    public DepositHomeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewIds));
    }

    /**
     * 9 is the number of observable slots, numbered 0 to 8 in onFieldChange; the includes are
     * taken from indices 8 and 9, as set up in sIncludes.
     */
    private DepositHomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 9, (ImageView) bindings[4], (CardView) bindings[10], (View) bindings[15], (ErrorViewBinding) bindings[8], (Group) bindings[7], (ImageView) bindings[14], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[2], (GuidelineTextBinding) bindings[9]);
        this.icon.setTag((Object) null);
        setContainedBinding(this.header);
        this.group.setTag((Object) null);
        this.badge.setTag((Object) null);
        this.root.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.amountView.setTag((Object) null);
        setContainedBinding(this.actions);
        view.setTag(2131296689, this);
        // Id 1 is attached to the card root and id 2 to the icon in executeBindings;
        // onIndexedClick switches on these ids.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Id 1 calls onClick and id 2 calls onRefresh on the current summary; any other id, or a null
     * summary, does nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            MyCardItemPresenter myCardItemPresenter = this.summary;
            if (!(myCardItemPresenter != null ? true : false)) {
                return;
            }
            myCardItemPresenter.onRefresh();
            return;
        }
        MyCardItemPresenter presenter = this.summary;
        if (!(presenter != null ? true : false)) {
            return;
        }
        presenter.onClick();
    }
}
