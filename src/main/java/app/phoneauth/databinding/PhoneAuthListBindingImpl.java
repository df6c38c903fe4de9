/*
 * Drives a list layout from a PhoneAuthViewModel. Five Boolean LiveData values set the enabled
 * state and visibility of the login and logout buttons and the refreshing state of the swipe
 * layout, while click and refresh listeners call model methods. Each LiveData is observed as a
 * local field with index 0 to 4, and a change sets its dirty bit through onFieldChange.
 * executeBindings then re-reads a value only when its own bit, the view-model bit or the
 * full-invalidate bit is set. Listeners are attached once, on the full invalidate that the
 * constructor requests.
 */
package app.phoneauth.databinding;

import android.view.View;

import listeners.IndexedClickListener;
import callback.OnRefreshCallback;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.binding3.ViewKt;

import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public class PhoneAuthListBindingImpl extends PhoneAuthListBinding implements IndexedClickListener.OnIndexedClick, OnRefreshCallback.Listener {

    /**
     * Maps two view ids to slots 5 and 6, which become the RecyclerView and the content button.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297262, 5);
        sViewsWithIds.put(2131296991, 6);
    }
    /**
     * Bits: 0x1 phoneLoading, 0x2 phoneSelectable, 0x4 phoneVisible, 0x8 phoneSelected, 0x10
     * telAuthEnabled, 0x20 view model, 0x40 full invalidate.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    public  PhoneAuthListBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private  PhoneAuthListBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root,
            @androidx.annotation.NonNull Object[] bindings
    ) {
        // A local field count of 5 gives one observer slot for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.loginButton.setTag(null);
        this.logoutButton.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Index 3 becomes the logout listener, 1 the toolbar listener and 4 the login listener,
        // matching the cases in onIndexedClick.
        firstClickListener = new IndexedClickListener(this, 3);
        secondClickListener = new IndexedClickListener(this, 1);
        thirdClickListener = new IndexedClickListener(this, 4);
        // refreshList ignores the index it receives.
        refreshListener = new OnRefreshCallback(this, 2);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////
    @Override
    protected boolean onFieldChange(
            int        bindingFieldIndex,
            @androidx.annotation.Nullable java.lang.Object   bindingField,
            int        fieldId
    ) {
        // Indices match the updateLiveDataRegistration calls: 0 loading, 1 selectable, 2 visible,
        // 3 selected, 4 tel auth enabled. Any other index reports no change.
        switch (bindingFieldIndex) {
            case 0 :
                return onChangeViewModelPhoneLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) bindingField, fieldId);
            case 1 :
                return onChangeViewModelPhoneSelectable((androidx.lifecycle.LiveData<java.lang.Boolean>) bindingField, fieldId);
            case 2 :
                return onChangeViewModelPhoneVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) bindingField, fieldId);
            case 3 :
                return onChangeViewModelPhoneSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) bindingField, fieldId);
            case 4 :
                return onChangeViewModelTelAuthEnabled((androidx.lifecycle.MutableLiveData) bindingField, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneLoading, int fieldId) {
        // A LiveData reports its changes with fieldId 0, so only that marks the value dirty.
        // Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneSelectable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneSelectable, int fieldId) {
        // Bit 0x2 is read through mask 0x62 to set logoutButton's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneVisible, int fieldId) {
        // Bit 0x4 is read through mask 0x64 to set loginButton's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneSelected, int fieldId) {
        // Bit 0x8 is read through mask 0x68 to set loginButton's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTelAuthEnabled(androidx.lifecycle.MutableLiveData ViewModelTelAuthEnabled, int fieldId) {
        // Bit 0x10 is read through mask 0x70 to set the swipe layout's refreshing state.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    //////////////////////////////////////////////////////////////////////
    // binding accessors
    //////////////////////////////////////////////////////////////////////

    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every LiveData mask, so a new model re-fetches and re-registers
            // all five values on the next pass without reattaching the listeners.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    //////////////////////////////////////////////////////////////////////
    // callbacks
    //////////////////////////////////////////////////////////////////////

    @Override
    public final  void onIndexedClick(int variableIndex, android.view.View view) {
        // Index 3 (logout button) calls sendAuthCode(false), index 4 (login button) calls
        // sendAuthCode(true) and index 1 (toolbar) calls dismiss. Each case does nothing while the
        // model is null.
        switch(variableIndex) {
        case 1: {
            // viewModel.dismiss()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.dismiss();
            }
            break;
        }
        case 3: {
            // viewModel.sendAuthCode(false)
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.sendAuthCode(false);
            }
            break;
        }
        case 4: {
            // viewModel.sendAuthCode(true)
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.sendAuthCode(true);
            }
            break;
        }
        }
    }

    /**
     * Reached from the swipe layout's refresh listener; it asks the model to reload only when one
     * is set.
     */
    public final  void refreshList(int variableIndex) {
        // refreshLayout.setOnRefreshListener -> viewModel.refreshPhoneList()
        final var viewModel = this.viewModel;
        final var viewModelNotNull  = viewModel != null;
        if (viewModelNotNull) {
            viewModel.refreshPhoneList();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null or false, but a view is written only under the same mask that
        // recomputed its value, so a skipped read never overwrites a view.
        androidx.lifecycle.LiveData<java.lang.Boolean>         viewModelPhoneLoading = null;
        java.lang.Boolean         viewModelPhoneLoadingGetValue = null;
        boolean         viewModelPhoneLoadingGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneSelectable = null;
        java.lang.Boolean viewModelPhoneSelectableGetValue = null;
        boolean viewModelPhoneSelectableGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean>       viewModelPhoneVisible = null;
        java.lang.Boolean       viewModelPhoneVisibleGetValue = null;
        boolean       viewModelPhoneVisibleGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean>       viewModelPhoneSelected = null;
        java.lang.Boolean       viewModelPhoneSelectedGetValue = null;
        boolean       viewModelPhoneSelectedGetValueUnboxed = false;
        androidx.lifecycle.LiveData      viewModelTelAuthEnabled = null;
        java.lang.Boolean      viewModelTelAuthEnabledGetValue = null;
        boolean      viewModelTelAuthEnabledGetValueUnboxed = false;
        PhoneAuthViewModel viewModel = this.viewModel;
        boolean        phoneLoading = false;
        boolean       phoneSelectable = false;
        boolean       phoneVisible = false;
        // 0x7f covers every bit, so this test skips the reads only when nothing is dirty.
        long viewModelFlags = (0x7fL & dirtyFlags);

        if (viewModelFlags != 0) {
            // Mask 0x61 is phoneLoading (0x1), the view model (0x20) and a full invalidate (0x40).
            // With flags 0x20 after setViewModel alone, every mask here passes. With flags 0x1
            // from a phoneLoading change alone, only this one passes.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneLoading = viewModel.getPhoneLoading();
                } else {
                    viewModelPhoneLoading = null;
                }
                // Registering in slot 0 replaces any observer on an earlier LiveData in that slot;
                // passing null when there is no model removes it.
                updateLiveDataRegistration(0, viewModelPhoneLoading);


                if (viewModelPhoneLoading != null) {
                    viewModelPhoneLoadingGetValue = viewModelPhoneLoading.getValue();
                }
                // safeUnbox turns a null or unset value into false, so a missing model shows as
                // false.
                phoneLoading = safeUnbox(viewModelPhoneLoadingGetValue);

                viewModelPhoneLoadingGetValueUnboxed = phoneLoading;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneSelectable = viewModel.getPhoneSelectable();
                } else {
                    viewModelPhoneSelectable = null;
                }
                updateLiveDataRegistration(1, viewModelPhoneSelectable);


                if (viewModelPhoneSelectable != null) {
                    viewModelPhoneSelectableGetValue = viewModelPhoneSelectable.getValue();
                }
                phoneSelectable = safeUnbox(viewModelPhoneSelectableGetValue);

                viewModelPhoneSelectableGetValueUnboxed = phoneSelectable;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneVisible = viewModel.getPhoneVisible();
                } else {
                    viewModelPhoneVisible = null;
                }
                updateLiveDataRegistration(2, viewModelPhoneVisible);


                if (viewModelPhoneVisible != null) {
                    viewModelPhoneVisibleGetValue = viewModelPhoneVisible.getValue();
                }
                phoneVisible = safeUnbox(viewModelPhoneVisibleGetValue);

                viewModelPhoneVisibleGetValueUnboxed = phoneVisible;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneSelected = viewModel.getPhoneSelected();
                } else {
                    viewModelPhoneSelected = null;
                }
                updateLiveDataRegistration(3, viewModelPhoneSelected);


                if (viewModelPhoneSelected != null) {
                    viewModelPhoneSelectedGetValue = viewModelPhoneSelected.getValue();
                }
                boolean  phoneSelected = (safeUnbox(viewModelPhoneSelectedGetValue));

                viewModelPhoneSelectedGetValueUnboxed = phoneSelected;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    viewModelTelAuthEnabled = viewModel.getTelAuthEnabled();
                } else {
                    viewModelTelAuthEnabled = null;
                }
                updateLiveDataRegistration(4, viewModelTelAuthEnabled);


                if (viewModelTelAuthEnabled != null) {
                    // The LiveData is raw, so its value is cast; it must be a Boolean or null for
                    // the cast to succeed.
                    viewModelTelAuthEnabledGetValue = (java.lang.Boolean) viewModelTelAuthEnabled.getValue();
                }
                boolean  telAuthEnabled = (safeUnbox(viewModelTelAuthEnabledGetValue));

                viewModelTelAuthEnabledGetValueUnboxed = telAuthEnabled;
            }
        }
        // loginButton's enabled state follows phoneSelected, written only when mask 0x68 matched.
        if ((dirtyFlags & 0x68L) != 0) {
            loginButton.setEnabled(viewModelPhoneSelectedGetValueUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // loginButton's visibility follows phoneVisible, through the ViewKt helper.
            ViewKt.setVisible(this.loginButton, viewModelPhoneVisibleGetValueUnboxed);
        }
        // Only a full invalidate sets the listeners. The login button gets the sendAuthCode(true)
        // listener, the logout button the sendAuthCode(false) one, the swipe layout the refresh
        // listener, and the toolbar a debounced dismiss.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.loginButton, this.thirdClickListener);
            ViewClickCompat.setClickListenerCompat(this.logoutButton, this.firstClickListener);
            refreshLayout.setOnRefreshListener(this.refreshListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.secondClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            logoutButton.setEnabled(viewModelPhoneSelectableGetValueUnboxed);
        }
        // logoutButton's visibility follows phoneLoading.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewKt.setVisible(this.logoutButton, viewModelPhoneLoadingGetValueUnboxed);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The swipe layout's refreshing indicator follows telAuthEnabled.
            refreshLayout.setRefreshing(viewModelTelAuthEnabledGetValueUnboxed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the -1 start value, but 0x40 alone still matches
            // every mask in executeBindings, so all values are read and all listeners attached.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
