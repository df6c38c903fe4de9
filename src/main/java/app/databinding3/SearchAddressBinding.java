/*
 * Declares the abstract binding for a layout that is attached to an existing view through bind().
 * It exposes the title TextView and a view-model slot, which subclasses fill through setViewModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel;

public abstract class SearchAddressBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @SuppressWarnings("unused")
    protected SearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buttonClear
        , TextView titleText
        , TextView updButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View view) {
        // Passes a null component; the cast relies on the library binding this view to the
        // generated subclass for the given layout id.
        return (SearchAddressBinding) bind(null, view, 2131493077);
    }

    @Nullable protected SearchAddressViewModel viewModel;
    @NonNull public final TextView titleText;

    public abstract void setViewModel(@Nullable SearchAddressViewModel viewModel);
}
