/*
 * Declares the data-binding contract for a post-code search screen. It exposes the inflated views
 * as final fields and holds two nullable view-model variables, which a concrete subclass turns
 * into view updates and click handling. Callers get an instance from inflate, which asks
 * ViewDataBinding to inflate the layout and returns the binding the runtime creates for it. The
 * two setters must then be called so the subclass has view models to read.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel;

public abstract class AddressSearchBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Null until setUpdateViewModel is called.
     */
    protected UpdateAddressViewModel mUpdateViewModel;

    /**
     * Source of the LiveData values the subclass observes; null until setSearchViewModel is
     * called.
     */
    protected SearchAddressViewModel mSearchViewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final DetectableSoftKeyLayout keyboardLayout;

    @NonNull
    public final TextInputEditText postCodeInput;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextInputLayout postCodeLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in the order the subclass reads them from its mapped array; the divider and the
     * guideline are accepted, but only the seven views assigned below are kept as fields.
     */
    protected AddressSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, DetectableSoftKeyLayout keyboardLayout, View resultDivider,
        TextInputEditText postCodeInput, Guideline scopeBottom, RecyclerView addressList,
        TextView statusText, TextInputLayout postCodeLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.keyboardLayout = keyboardLayout;
        this.postCodeInput = postCodeInput;
        this.addressList = addressList;
        this.statusText = statusText;
        this.postCodeLayout = postCodeLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AddressSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the data-binding runtime creating an AddressSearchBinding subclass
        // for this layout; with attachToRoot false, root supplies layout parameters but the new
        // view is not added to it.
        return (AddressSearchBinding) ViewDataBinding.inflateInternal(inflater, 2131492989, root, attachToRoot, null);
    }

    public abstract void setUpdateViewModel(@Nullable UpdateAddressViewModel updateViewModel);

    public abstract void setSearchViewModel(@Nullable SearchAddressViewModel searchViewModel);
}
