/*
 * Declares the abstract binding for a screen with a toolbar and an included warning view. inflate
 * builds it from a layout through the data binding library. Subclasses must implement the two
 * setters, which store a DialogSpec or an UpdateAddressViewModel and schedule a rebind. The
 * toolbar and the included ActionBinding come from the subclass constructor and stay fixed for the
 * binding's life.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

import app.ui.binding.ActionBinding;

public abstract class ActivityUpdateAddressBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @SuppressWarnings("unused")
    protected ActivityUpdateAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar
            , ActionBinding fullscreenWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.fullscreenWarning = fullscreenWarning;
    }

    @NonNull
    public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the library returning the generated subclass registered for this
        // layout id.
        return (ActivityUpdateAddressBinding) inflateInternal(inflater, 2131493072, root, attachToRoot, null);
    }

    @Nullable protected DialogSpec warningState;
    @Nullable protected UpdateAddressViewModel viewModel;
    @NonNull public final ActionBinding fullscreenWarning;
    @NonNull public final Toolbar toolbar;

    public abstract void setWarningState(@Nullable DialogSpec warningState);
    public abstract void setViewModel(@Nullable UpdateAddressViewModel viewModel);
}
