/*
 * Binds an analysis-detail header to its view model: a title view showing a date, a subtitle and a
 * start icon, plus a tab strip whose selection is two-way bound. Each observed LiveData has a
 * local field id and a dirty bit: 0 is the date (bit 1), 1 the subtitle (bit 2), 2 the selected
 * tab (bit 4) and 3 the start icon (bit 8). The view-model variable is bit 16 and a full
 * invalidation is bit 32. onFieldChange and setViewModel only set bits and request a rebind;
 * executeBindings later takes and clears the bits, re-reads the affected LiveData and pushes the
 * values to the views. Tab changes flow back through tabListener into the view model, and title
 * clicks reach onIndexedClick.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;

import app.binding3.TabLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;

public class AnalysisDetailBindingImpl2 extends AnalysisDetailBinding2 implements IndexedClickListener.OnIndexedClick {
    /**
     * Forwards to onIndexedClick with source id 1, and is attached to the title view only on a
     * full rebind.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Pending update bits, always read and written under the instance lock so that a bit set while
     * executeBindings runs is not lost when that method swaps the field to zero.
     */
    private long dirtyFlags;
    private InverseBindingListener tabListener;

    public AnalysisDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AnalysisDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (TextView) bindings[1], (TabLayout) bindings[2]);
        // Reads the current tab position and stores it in the view model's selectedTab. If no view
        // model is set, or it returns no LiveData, the user's choice is dropped. Once that
        // LiveData is observed, setting it marks bit 4, so a later pass writes the same position
        // back to the tab layout.
        InverseBindingListener changeCallback = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                TabLayout tabLayout = AnalysisDetailBindingImpl2.this.tabLayout;
                // Throws NullPointerException if the tab layout field is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabLayout, "<this>");
                int selectedPosition = tabLayout.getSelectedTabPosition();
                AnalysisDetailViewModel viewModel = AnalysisDetailBindingImpl2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<Integer> selectedTab = viewModel.getSelectedTab();
                    if (selectedTab != null) {
                        selectedTab.setValue(selectedPosition);
                    }
                }
            }
        };
        this.tabListener = changeCallback;
        // -1 marks everything dirty only until invalidateAll below replaces it with the single
        // full-rebind bit 32.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        // Tags the root view with this binding under a fixed key, so the binding can later be
        // looked up from the view.
        root.setTag(2131296689, this);
        // Created here but attached to the title view only during the first executeBindings.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override // H6.AnalysisDetailBinding2
    public void setViewModel(AnalysisDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every group mask (51, 52, 56). A new view model therefore re-reads
            // all four LiveData and moves their observers to the new instances, but it does not
            // re-attach the listeners guarded by bit 32.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 on its own selects every group mask as well as the
            // listener setup.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) counts; any other field id returns false and
        // schedules nothing. The local ids map to bits as follows: 0 to 1, 1 to 2, 2 to 4 and 3 to
        // 8.
        if (localFieldId == 0) {
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            LiveData liveData2 = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId == 2) {
            MutableLiveData mutableLiveData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (localFieldId != 3) {
            return false;
        }
        LiveData liveData3 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String subtitle;
        int selectedPosition;
        Integer startIcon;
        // Takes the pending bits and clears them in one locked step; changes that arrive after
        // this point set bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AnalysisDetailViewModel viewModel = this.viewModel;
        // 63 covers bits 1 through 32. When none of them is set, all values keep their defaults
        // and none of the guarded writes below run.
        long changedFlags = dirtyFlags & 63;
        if (changedFlags != 0) {
            // 51 is bits 32, 16, 2 and 1. Title and subtitle are read together, so a date-only
            // change (bit 1) also re-resolves the subtitle.
            if ((dirtyFlags & 51) != 0) {
                LiveData<String> titleData = viewModel != null ? viewModel.getDate() : null;
                // Moves the observer registered under id 0 to the current LiveData, or removes it
                // when that is null, so that later changes call onFieldChange(0).
                updateLiveDataRegistration(0, titleData);
                title = titleData != null ? titleData.getValue() : null;
                LiveData<AppString> subtitleData = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(1, subtitleData);
                AppString subtitleString = subtitleData != null ? subtitleData.getValue() : null;
                // The AppString is resolved against the root view's context; a null subtitle stays
                // null.
                subtitle = subtitleString != null ? subtitleString.resolve(getRoot().getContext()) : null;
            } else {
                title = null;
                subtitle = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Integer> selectedTab = viewModel != null ? viewModel.getSelectedTab() : null;
                updateLiveDataRegistration(2, selectedTab);
                // safeUnbox turns a missing value into 0, so an unset selection is passed on as
                // position 0.
                selectedPosition = ViewDataBinding.safeUnbox(selectedTab != null ? selectedTab.getValue() : null);
            } else {
                selectedPosition = 0;
            }
            // 56 is bits 32, 16 and 8. The icon stays a possibly null Integer and is passed on as
            // is.
            if ((dirtyFlags & 56) != 0) {
                LiveData<Integer> startIconRes = viewModel != null ? viewModel.getStartIconRes() : null;
                updateLiveDataRegistration(3, startIconRes);
                if (startIconRes != null) {
                    startIcon = startIconRes.getValue();
                } else {
                    startIcon = null;
                }
            } else {
                startIcon = null;
            }
        } else {
            title = null;
            subtitle = null;
            selectedPosition = 0;
            startIcon = null;
        }
        // Listeners are attached only on a full rebind. setViewModel never re-attaches them,
        // because onIndexedClick and the inverse listener read this.viewModel at the moment the
        // event fires.
        if ((dirtyFlags & 32) != 0) {
            ViewClickCompat.setClickListenerCompat(this.titleView, this.clickCallback);
            TabLayoutKt.bindSelectedPosition(this.tabLayout, this.tabListener);
        }
        // Each write uses the same mask as its read above, so the defaulted null and 0 values are
        // never pushed to the views. For example, a selectedTab change sets only bit 4, so only
        // the tab position (mask 52) is rewritten.
        if ((dirtyFlags & 56) != 0) {
            UtilsKt.setStartDrawableRes(this.titleView, startIcon);
        }
        if ((dirtyFlags & 51) != 0) {
            UtilsKt.setFormattedDate(this.titleView, title, null, subtitle);
        }
        if ((dirtyFlags & 52) != 0) {
            TabLayoutKt.setSelectedPosition(this.tabLayout, selectedPosition);
        }
    }

    @Override // IndexedClickListener.OnIndexedClick
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        AnalysisDetailViewModel viewModel = this.viewModel;
        // A click that arrives before a view model is set does nothing.
        if (!((viewModel != null) & true) || viewModel == null) {
            return;
        }
        viewModel.onInfoClick();
    }
}
