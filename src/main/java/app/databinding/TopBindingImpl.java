/*
 * Binds the top screen to its view model: the title view's background, color and visibility, the
 * visibility of the divider and overlay, bottom-navigation tab selection, and three click
 * handlers. Two LiveData are observed: the home tab at local id 0 (bit 1) and demo mode at id 1
 * (bit 2). The view-model variable is bit 4 and a full invalidation is bit 8. Setters and change
 * callbacks only set bits; executeBindings takes them, reads just the values whose masks match and
 * applies those. Clicks and tab selections arrive with a source id from 1 to 4 and are routed to
 * the current view model when the event fires.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import callback.TabCallback;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.Tab;
import jp.co.qualatro.rgra.feature.top.TopMarker;
import jp.co.qualatro.rgra.feature.top.TopViewModel;

public class TopBindingImpl extends TopBinding2 implements IndexedClickListener.OnIndexedClick, TabCallback.TabHandler {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Source id 1, attached to the title view; calls onClickCloseDemoButton.
     */
    private final View.OnClickListener refreshCallback;
    /**
     * Source id 2, attached to the divider view; calls requestAppReview.
     */
    private final View.OnClickListener retryCallback;
    /**
     * Source id 4, attached to the overlay view; also calls requestAppReview.
     */
    private final View.OnClickListener tabCallback;
    /**
     * A TabCallback built with this binding and source id 3; the navigation listener passes each
     * matching Tab to it.
     */
    private final TopMarker listener;

    static {
        // Slots 5 to 8 hold views without expressions; the constructor casts slot 5 to the
        // fragment container.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.navHost, 5);
        sparseIntArray.put(2131296887, 6);
        sparseIntArray.put(2131297164, 7);
        sparseIntArray.put(2131297720, 8);
    }

    public TopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the navigation bar, 1 the title, 2 the divider and 4 the overlay; slots 5 to 8
        // come from sViewsWithIds.
        super(bindingComponent, root, 2, (BottomNavigationView) bindings[3], (TextView) bindings[1], (View) bindings[2], (FragmentContainerView) bindings[5], (Guideline) bindings[6], (View) bindings[7], (View) bindings[4], (FrameLayout) bindings[8]);
        this.dirtyFlags = -1L;
        this.navigation.setTag(null);
        this.titleView.setTag(null);
        this.divider.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.overlay.setTag(null);
        root.setTag(2131296689, this);
        // The callbacks are created after the views are tagged and are attached only during the
        // first executeBindings.
        this.tabCallback = new IndexedClickListener(this, 4);
        this.listener = new TabCallback(this, 3);
        this.refreshCallback = new IndexedClickListener(this, 1);
        this.retryCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override // H6.TopBinding2
    public void setViewModel(TopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is part of every value mask (13, 14, 12), so a new view model re-reads both
            // LiveData and the plain isDemo value.
            this.dirtyFlags |= 4;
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
            // Bit 8 on its own also selects every mask, including the one-time listener setup.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a whole-value change. Local id 0 (home tab) sets bit 1, local id 1 (demo
        // mode) sets bit 2, and anything else is refused.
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
        if (localFieldId != 1) {
            return false;
        }
        LiveData liveData2 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean demoMode;
        boolean isDemo;
        Drawable drawable;
        int textColor;
        long dirtyFlags;
        long extraFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TopViewModel topViewModel = this.viewModel;
        // 15 means any of the four bits is set; otherwise all values keep their defaults and
        // nothing below runs.
        if ((15 & dirtyFlags) != 0) {
            // 13 is bits 8, 4 and 1: the home-tab LiveData is re-read when it changes, when the
            // view model changes, or on full invalidation.
            long homeFlags = dirtyFlags & 13;
            if (homeFlags != 0) {
                LiveData<Boolean> homeTab = topViewModel != null ? topViewModel.getHomeTab() : null;
                updateLiveDataRegistration(0, homeTab);
                // A null or unset value unboxes to false, which selects the non-home drawable and
                // color.
                boolean isHome = ViewDataBinding.safeUnbox(homeTab != null ? homeTab.getValue() : null);
                if (homeFlags != 0) {
                    if (isHome) {
                        dirtyFlags |= 32;
                        extraFlags = 128;
                    } else {
                        dirtyFlags |= 16;
                        extraFlags = 64;
                    }
                    dirtyFlags |= extraFlags;
                }
                // For example, when isHome is true the first drawable and the first color resource
                // are used, and when it is false the second of each; both are loaded from the
                // title view's context.
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleView.getContext(), isHome ? 2131230905 : 2131230906);
                textColor = ViewDataBinding.getColorFromResource(this.titleView, isHome ? 2131100307 : 2131100308);
            } else {
                drawable = null;
                textColor = 0;
            }
            // 14 is bits 8, 4 and 2. The demo-mode LiveData is registered again under id 1, so its
            // changes set bit 2.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> demoModeData = topViewModel != null ? topViewModel.getDemoMode() : null;
                updateLiveDataRegistration(1, demoModeData);
                demoMode = ViewDataBinding.safeUnbox(demoModeData != null ? demoModeData.getValue() : null);
            } else {
                demoMode = false;
            }
            // isDemo comes from a plain getter and is not observed. It is refreshed only when bit
            // 8 or bit 4 is set, and it falls back to false when no view model is set.
            isDemo = (dirtyFlags & 12) != 0 ? topViewModel != null ? topViewModel.isDemo() : false : false;
        } else {
            demoMode = false;
            isDemo = false;
            drawable = null;
            textColor = 0;
        }
        // Listener setup runs only on full invalidation. It is not repeated for a new view model,
        // because every handler reads this.viewModel when it fires.
        if ((8 & dirtyFlags) != 0) {
            BottomNavigationView navigationView = this.navigation;
            TopMarker listener = this.listener;
            // The Kotlin null checks throw NullPointerException if the navigation view or the
            // listener is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationView, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
            // Each selection scans all Tab values and forwards every one whose id equals the menu
            // item id. Returning true lets the item show as selected even when no tab matches.
            navigationView.setOnItemSelectedListener(item -> {
                for (Tab tab : Tab.values()) {
                    if (tab.getId() == item.getItemId()) {
                        listener.onTabSelected(tab);
                    }
                }
                return true;
            });
            this.titleView.setOnClickListener(this.refreshCallback);
            ViewClickCompat.setClickListenerCompat(this.divider, this.retryCallback);
            ViewClickCompat.setClickListenerCompat(this.overlay, this.tabCallback);
        }
        // Each write uses the mask of its read, so the default values are never applied.
        if ((dirtyFlags & 13) != 0) {
            this.titleView.setBackground(drawable);
            this.titleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 12) != 0) {
            ViewKt.setVisible(this.titleView, isDemo);
        }
        // For example, a demo-mode change alone sets bit 2; 2 & 13 and 2 & 12 are both 0, so only
        // the divider and overlay visibility are rewritten.
        if ((dirtyFlags & 14) != 0) {
            View view = this.divider;
            ViewKt.setVisible(view, demoMode);
            ViewKt.setVisible(this.overlay, demoMode);
        }
    }

    @Override // IndexedClickListener.OnIndexedClick
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        TopViewModel viewModel;
        // Dispatch by source id: 1 calls onClickCloseDemoButton, while 2 and 4 call
        // requestAppReview. With no view model every click is ignored. Id 3 is used only by the
        // tab callback.
        if (sourceId != 1) {
            if (sourceId == 2) {
                TopViewModel viewModel2 = this.viewModel;
                if ((viewModel2 != null) & true) {
                    viewModel2.requestAppReview();
                    return;
                }
                return;
            }
            if (sourceId == 4 && (viewModel = this.viewModel) != null) {
                viewModel.requestAppReview();
                return;
            }
            return;
        }
        TopViewModel viewModel3 = this.viewModel;
        if (!((viewModel3 != null) & true) || viewModel3 == null) {
            return;
        }
        viewModel3.onClickCloseDemoButton();
    }

    @Override // callback.TabCallback.TabHandler
    public final void onTabSelected(int sourceId, Tab tab) {
        TopViewModel viewModel = this.viewModel;
        // A tab chosen before setViewModel is dropped; otherwise the tab is passed to the view
        // model's selectTab.
        if (!((viewModel != null) & true) || viewModel == null) {
            return;
        }
        viewModel.selectTab(tab);
    }
}
