/*
 * Binds the deposit screen's views to a DepositViewModel and a TopViewModel. It feeds LiveData
 * values into a toolbar, a row of five included tab item bindings, an amount switcher, a label and
 * an error overlay. Setters and LiveData callbacks only OR bits into pendingFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock, reads only the model
 * values whose bits are set, and updates only the matching views. Clicks, menu items and tab
 * selection flow the other way into the deposit model, and every pass ends by running the included
 * bindings.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import listeners.IndexedClickListener;
import callback.MenuItemCallback;
import app.binding3.TabLayoutKt;
import app.binding3.ViewKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.common.CheckableConstraintLayout;
import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView;
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel;

/**
 * Serves as the target of the indexed click and menu callbacks built in the constructor, so this
 * one object routes each view event to whichever deposit model is current.
 */
public class DepositFragmentBinding2 extends DepositFragmentBinding implements IndexedClickListener.OnIndexedClick, MenuItemCallback.Listener {
    /**
     * Tells mapBindings which included layouts sit under which parent slots, so it can create the
     * child bindings.
     */
    private static final IncludedLayouts bindingMap;
    /**
     * Maps the ids of views that have no binding expressions to their slots, 16 to 19, in the
     * bindings array.
     */
    private static final SparseIntArray viewIdMap;
    // Writes the tab selected in the layout back to the view model.
    private InverseBindingListener changeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            TabLayout layout = DepositFragmentBinding2.this.tabLayout;
            int position = layout.h();
            DepositViewModel model = DepositFragmentBinding2.this.depositModel;
            // The position is dropped when no deposit model is set or the model exposes no
            // selected-tab LiveData. Writing it notifies the observer registered under local field
            // 3, which sets bit 8, so executeBindings later pushes the position back to the tab
            // layout.
            if (model != null) {
                androidx.lifecycle.MutableLiveData<Integer> selectedTab = model.getSelectedTab();
                if (selectedTab != null) {
                    selectedTab.setValue(position);
                }
            }
        }
    };
    /**
     * Each click listener and the menu listener carries a fixed id that reaches onIndexedClick or
     * onMenuItemClick. All are created once in the constructor and attached only during a
     * full-refresh pass.
     */
    private final View.OnClickListener onFirstClickListener;
    private final Toolbar.OnMenuItemClickListener onMenuListener;
    private final View.OnClickListener onSecondClickListener;
    private final View.OnClickListener onThirdClickListener;
    /**
     * Dirty bits, guarded by this object's lock. Bits 0 to 13 mirror local field ids 0 to 13
     * (value 1 << id), 0x4000 marks a new top model, 0x8000 a new deposit model, and 0x10000 a
     * full refresh requested by invalidateAll.
     */
    private long pendingFlags;

    static {
        // Twenty slots in all. Slot 0 holds one include that fills slot 15, and slot 3 holds five
        // includes that fill slots 10 to 14; four of them use the same layout and one uses
        // another.
        bindingMap = new IncludedLayouts(20);
        bindingMap.setIncludes(0, new String[]{"view_whole_error"}, new int[]{15}, new int[]{2131493267});
        bindingMap.setIncludes(3, new String[]{"item_deposit_menu", "item_deposit_menu", "item_deposit_menu", "item_deposit_menu", "item_deposit_menu_demo"}, new int[]{10, 11, 12, 13, 14}, new int[]{2131493085, 2131493085, 2131493085, 2131493085, 2131493086});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296485, 16);
        viewIdMap.put(2131296617, 17);
        viewIdMap.put(2131297199, 18);
        viewIdMap.put(2131296810, 19);
    }

    /**
     * mapBindings walks the inflated tree once and returns the 20-slot array that the private
     * constructor casts into typed fields.
     */
    public DepositFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, bindingMap, viewIdMap));
    }

    private DepositFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its position in the superclass constructor expects, so the
        // include table above and these casts must change together. The 14 is the local field
        // count, matching ids 0 to 13 handled in onFieldChange.
        super(bindingComponent, root, 14, (CheckableConstraintLayout) bindings[4], (AmountSwitcherView) bindings[5],
                (ImageView) bindings[6], (AppBarLayout) bindings[16], (TextView) bindings[7],
                (CollapsingToolbarLayout) bindings[17], (ConstraintLayout) bindings[0],
                (FloatingActionButton) bindings[19], (CoordinatorLayout) bindings[3], (TextImageBinding) bindings[12],
                (TextImageCheckBinding) bindings[14], (TextImageBinding) bindings[13], (TextImageBinding) bindings[11],
                (TextImageBinding) bindings[10], (ViewPager2) bindings[18], (TabLayout) bindings[8],
                (Toolbar) bindings[1], (View) bindings[9], (View) bindings[2], (SummaryTextBinding) bindings[15]);
        // This all-ones start value is replaced by invalidateAll at the end of the constructor,
        // which leaves only the full-refresh bit.
        this.pendingFlags = -1L;
        // Clears the tags that mapBindings read to locate these views.
        this.container.setTag(null);
        this.amountSwitcher.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.content.setTag(null);
        this.coordinator.setTag(null);
        // Marks each included binding as contained by this one, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(this.tab1);
        setContainedBinding(this.tab2);
        setContainedBinding(this.tab3);
        setContainedBinding(this.tab4);
        setContainedBinding(this.tab5);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        setContainedBinding(this.wholeError);
        // Stores this binding on the root view under a tag key, so it can be looked up from the
        // view later.
        root.setTag(2131296689, this);
        // The ids 4, 2 and 3 given here are the cases onIndexedClick switches on, so the label,
        // amount switcher and icon listeners map to those cases once attached.
        this.onFirstClickListener = new IndexedClickListener(this, 4);
        // onMenuItemClick ignores this id and uses only the clicked item.
        this.onMenuListener = new MenuItemCallback(this, 1);
        this.onSecondClickListener = new IndexedClickListener(this, 2);
        this.onThirdClickListener = new IndexedClickListener(this, 3);
        // Schedules the first full pass, which attaches the listeners and sets the fixed tab
        // content.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the owner to all six included bindings, so their LiveData observers follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.tab5.setLifecycleOwner(lifecycleOwner);
        this.tab4.setLifecycleOwner(lifecycleOwner);
        this.tab1.setLifecycleOwner(lifecycleOwner);
        this.tab3.setLifecycleOwner(lifecycleOwner);
        this.tab2.setLifecycleOwner(lifecycleOwner);
        this.wholeError.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.databinding.DepositFragmentBinding
    public void setTopModel(TopViewModel model) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new model. Bit 0x4000 re-runs only the toolbar menu visibility step.
        this.topModel = model;
        synchronized (this) {
            this.pendingFlags |= 16384L;
        }
        this.d(34);
        this.requestRebind();
    }

    @Override // app.databinding.DepositFragmentBinding
    public void setDepositModel(DepositViewModel model) {
        // Bit 0x8000 is part of every deposit-dependent mask. A new model therefore re-reads all
        // its LiveData and registers observers on the new instances.
        this.depositModel = model;
        synchronized (this) {
            this.pendingFlags |= 32768L;
        }
        this.d(38);
        this.requestRebind();
    }

    @Override // callback.MenuItemCallback.Listener
    public final boolean onMenuItemClick(int sourceId, MenuItem target) {
        DepositViewModel model = this.depositModel;
        return model != null && model.onMenuItemClick(target);
    }

    @Override // IndexedClickListener.OnIndexedClick
    public final void onIndexedClick(int id, View root) {
        if (id != 2) {
            if (id != 3) {
                if (id == 4) {
                    DepositViewModel model = this.depositModel;
                    if (!(model == null)) {
                        model.onLabelClick();
                    }
                }
            } else {
                DepositViewModel model = this.depositModel;
                if (!(model == null)) {
                    model.onAmountSwitchClick();
                }
            }
        } else {
            DepositViewModel model = this.depositModel;
            if (!(model == null)) {
                model.onAmountSwitchClick();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        TopViewModel topViewModel = this.topModel;
        DepositViewModel viewModel = this.depositModel;
        boolean menuItemsVisible;
        // 0x14000 is the top-model bit plus the full-refresh bit. Menu items show unless the top
        // model reports demo mode, and they also show when there is no top model; isDemo()
        // returning true gives false.
        if ((dirtyFlags & 0x14000L) != 0L) {
            menuItemsVisible = !(topViewModel != null ? topViewModel.isDemo() : false);
        } else {
            menuItemsVisible = false;
        }
        String amount;
        boolean menuVisible;
        boolean demoEnabled;
        Integer labelIcon;
        String labelText;
        String labelDescription;
        boolean errorVisible;
        boolean contentVisible;
        int selectedTab;
        Drawable demoIcon;
        boolean checked;
        // 0x1972d is the union of every deposit-derived mask below: bits 0, 2, 3, 5, 8, 9, 10 and
        // 12 plus 0x8000 and 0x10000. When none of these is set, every value keeps its default,
        // and no deposit step runs because each step's mask lies inside this union.
        if ((0x1972dL & dirtyFlags) != 0L) {
            // Each block fetches its LiveData and registers it under a local field id whose change
            // sets the same bit; for example, amount is registered under id 0 and tested by bit 1
            // in 0x18001. It then reads the current value, which is null if the model or the
            // LiveData is absent.
            if ((dirtyFlags & 0x18001L) != 0L) {
                LiveData<String> amountData;
                if (viewModel != null) {
                    amountData = viewModel.getAmount();
                } else {
                    amountData = null;
                }
                // Registering a different LiveData under the same id also removes the observer
                // from the one the previous model supplied.
                this.updateLiveDataRegistration(0, amountData);
                if (amountData != null) {
                    amount = amountData.getValue();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData<Boolean> menuVisibleData;
                if (viewModel != null) {
                    menuVisibleData = viewModel.getMenuVisible();
                } else {
                    menuVisibleData = null;
                }
                this.updateLiveDataRegistration(2, menuVisibleData);
                // safeUnbox turns a missing or null Boolean into false, so the tab row stays
                // hidden until the model supplies true.
                menuVisible = ViewDataBinding.safeUnbox(menuVisibleData != null ? menuVisibleData.getValue() : null);
            } else {
                menuVisible = false;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                LiveData selectedTabData;
                if (viewModel != null) {
                    selectedTabData = viewModel.getSelectedTab();
                } else {
                    selectedTabData = null;
                }
                this.updateLiveDataRegistration(3, selectedTabData);
                // A null position becomes 0, which selects the first tab.
                selectedTab = ViewDataBinding.safeUnbox(selectedTabData != null ? (Integer) selectedTabData.getValue() : null);
            } else {
                selectedTab = 0;
            }
            long demoFlags = dirtyFlags & 0x18000L;
            // Demo state is a plain value rather than LiveData, so it is re-read only for a new
            // model or a full refresh. It chooses which of two drawables tab2 shows.
            if (demoFlags != 0L) {
                if (viewModel != null) {
                    demoEnabled = viewModel.isDemoEnabled();
                } else {
                    demoEnabled = false;
                }
                if (demoFlags != 0L) {
                    dirtyFlags |= demoEnabled ? 262144L : 131072L;
                }
                demoIcon = AppCompatResources.getDrawable(this.getRoot().getContext(), demoEnabled ? 2131231065 : 2131231064);
            } else {
                demoIcon = null;
                demoEnabled = false;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData<Boolean> checkedData;
                if (viewModel != null) {
                    checkedData = viewModel.getChecked();
                } else {
                    checkedData = null;
                }
                this.updateLiveDataRegistration(5, checkedData);
                checked = ViewDataBinding.safeUnbox(checkedData != null ? checkedData.getValue() : null);
            } else {
                checked = false;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                LiveData<Integer> labelIconData;
                if (viewModel != null) {
                    labelIconData = viewModel.getLabelIcon();
                } else {
                    labelIconData = null;
                }
                this.updateLiveDataRegistration(8, labelIconData);
                if (labelIconData != null) {
                    labelIcon = labelIconData.getValue();
                } else {
                    labelIcon = null;
                }
            } else {
                labelIcon = null;
            }
            // Text and description share one mask because the label is set from both at once. The
            // description is an AppString resolved against the root context and stays null when
            // absent.
            if ((dirtyFlags & 0x19200L) != 0L) {
                LiveData<AppString> labelDescriptionData;
                LiveData<String> labelTextData;
                if (viewModel != null) {
                    labelDescriptionData = viewModel.getLabelDescription();
                    labelTextData = viewModel.getLabelText();
                } else {
                    labelTextData = null;
                    labelDescriptionData = null;
                }
                this.updateLiveDataRegistration(9, labelDescriptionData);
                this.updateLiveDataRegistration(12, labelTextData);
                AppString description;
                if (labelDescriptionData != null) {
                    description = labelDescriptionData.getValue();
                } else {
                    description = null;
                }
                labelText = labelTextData != null ? labelTextData.getValue() : null;
                if (description != null) {
                    labelDescription = description.getString(this.getRoot().getContext());
                } else {
                    labelDescription = null;
                }
            } else {
                labelText = null;
                labelDescription = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData<Boolean> errorVisibleData;
                if (viewModel != null) {
                    errorVisibleData = viewModel.getErrorVisible();
                } else {
                    errorVisibleData = null;
                }
                this.updateLiveDataRegistration(10, errorVisibleData);
                errorVisible = ViewDataBinding.safeUnbox(errorVisibleData != null ? errorVisibleData.getValue() : null);
                // Content and error overlay are exact opposites: with no error value, errorVisible
                // is false and the content is shown.
                contentVisible = ViewDataBinding.safeUnbox(!errorVisible);
            } else {
                errorVisible = false;
                contentVisible = false;
            }
        } else {
            // These are the defaults for a pass with no deposit-related bit. None of them reaches
            // a view, since every write below is guarded by a mask inside that union.
            errorVisible = false;
            contentVisible = false;
            demoIcon = null;
            amount = null;
            menuVisible = false;
            checked = false;
            selectedTab = 0;
            labelIcon = null;
            labelText = null;
            labelDescription = null;
            demoEnabled = false;
        }

        if ((dirtyFlags & 0x18020L) != 0L) {
            this.container.setChecked(checked);
        }

        // Runs only on a full refresh. It wires the click and menu listeners, sets fixed icons and
        // text for tabs 1, 3, 4 and 5 and text for tab2, and hooks tab selection to
        // changeCallback. tab2's icon comes from the demo step instead.
        if ((0x10000L & dirtyFlags) != 0L) {
            this.amountSwitcher.setOnClickListener(this.onSecondClickListener);
            this.icon.setOnClickListener(this.onThirdClickListener);
            ViewClickCompat.setClickListenerCompat(this.label, this.onFirstClickListener);
            this.tab1.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231067));
            this.tab1.setText(this.getRoot().getResources().getString(2131886290));
            this.tab2.setText(this.getRoot().getResources().getString(2131886080));
            this.tab3.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231066));
            this.tab3.setText(this.getRoot().getResources().getString(2131886288));
            this.tab4.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231068));
            this.tab4.setText(this.getRoot().getResources().getString(2131886289));
            this.tab5.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231069));
            this.tab5.setText(this.getRoot().getResources().getString(2131886291));
            TabLayoutKt.bindSelectedPosition(this.tabLayout, this.changeCallback);
            ToolbarUtils.setOnMenuItemClickListenerDebounced(this.toolbar, this.onMenuListener);
        }

        if ((dirtyFlags & 0x18001L) != 0L) {
            this.amountSwitcher.setAmount(amount);
        }

        if ((dirtyFlags & 0x18100L) != 0L) {
            UtilsKt.setStartDrawableRes(this.label, labelIcon);
        }

        if ((dirtyFlags & 0x19200L) != 0L) {
            // The label receives text and resolved description together, with null as the middle
            // argument.
            UtilsKt.setFormattedDate(this.label, labelText, null, labelDescription);
        }

        if ((0x18400L & dirtyFlags) != 0L) {
            ViewKt.setVisible(this.coordinator, contentVisible);
            ViewKt.setVisible(this.wholeError.getRoot(), errorVisible);
        }

        // All five tab items and both dividers share one visibility value.
        if ((dirtyFlags & 0x18004L) != 0L) {
            ViewKt.setVisible(this.tab1.getRoot(), menuVisible);
            ViewKt.setVisible(this.tab2.getRoot(), menuVisible);
            ViewKt.setVisible(this.tab3.getRoot(), menuVisible);
            ViewKt.setVisible(this.tab4.getRoot(), menuVisible);
            ViewKt.setVisible(this.tab5.getRoot(), menuVisible);
            ViewKt.setVisible(this.divider1, menuVisible);
            ViewKt.setVisible(this.divider2, menuVisible);
        }

        // Runs for a new deposit model or a full refresh. It sets tab2's demo icon and checked
        // state and passes the same deposit model to the error binding.
        if ((0x18000L & dirtyFlags) != 0L) {
            this.tab2.setIcon(demoIcon);
            this.tab2.setChecked(demoEnabled);
            this.wholeError.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x18008L) != 0L) {
            TabLayoutKt.setSelectedPosition(this.tabLayout, selectedTab);
        }

        if ((dirtyFlags & 0x14000L) != 0L) {
            ToolbarUtils.setMenuItemsVisible(this.toolbar, menuItemsVisible);
        }

        // Children run last, after this pass has set their inputs, so they show the values just
        // pushed into them.
        ViewDataBinding.executeBindingsOn(this.tab5);
        ViewDataBinding.executeBindingsOn(this.tab4);
        ViewDataBinding.executeBindingsOn(this.tab1);
        ViewDataBinding.executeBindingsOn(this.tab3);
        ViewDataBinding.executeBindingsOn(this.tab2);
        ViewDataBinding.executeBindingsOn(this.wholeError);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }

        if (this.tab5.hasPendingBindings()) {
            return true;
        } else if (this.tab4.hasPendingBindings()) {
            return true;
        } else if (this.tab1.hasPendingBindings()) {
            return true;
        } else if (this.tab3.hasPendingBindings()) {
            return true;
        } else if (this.tab2.hasPendingBindings()) {
            return true;
        } else if (this.wholeError.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Replaces rather than ORs the flags. The full-refresh bit alone passes every mask in
        // executeBindings; for example, 0x10000 & 0x18001 is non-zero.
        synchronized (this) {
            this.pendingFlags = 65536L;
        }

        this.tab5.invalidateAll();
        this.tab4.invalidateAll();
        this.tab1.invalidateAll();
        this.tab3.invalidateAll();
        this.tab2.invalidateAll();
        this.wholeError.invalidateAll();
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 1L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 1: {
                TextImageBinding tabBinding = (TextImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 2L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 4L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 8L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 4: {
                TextImageCheckBinding tabBinding = (TextImageCheckBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 16L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 32L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 6: {
                SummaryTextBinding errorBinding = (SummaryTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 64L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 7: {
                TextImageBinding tabBinding = (TextImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 128L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 256L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 512L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 1024L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 11: {
                TextImageBinding tabBinding = (TextImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 2048L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 12: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 4096L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            case 13: {
                TextImageBinding tabBinding = (TextImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 8192L;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
            default:
                return false;
        }
    }
}
