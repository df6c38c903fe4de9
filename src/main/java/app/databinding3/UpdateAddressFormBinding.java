/*
 * Declares the binding for a screen that shows an address as title text and a previous address as
 * description, under an included section header, with a button and a toolbar. The included header
 * is held as its own SectionHeaderBinding field, so the subclass can forward lifecycle,
 * invalidation and binding passes to it. A single view model is supplied through setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

public abstract class UpdateAddressFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected UpdateAddressViewModel mViewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final SectionHeaderBinding itemSectionHeader;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The barrier, scroll view, spacer and three extra text views are accepted, but only the five
     * views assigned below are kept as fields.
     */
    protected UpdateAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, Button button, ScrollView content,
        SectionHeaderBinding itemSectionHeader, View spacer, TextView titleText,
        TextView descriptionText, TextView tagName, TextView tvPoint, TextView togglePoint,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.itemSectionHeader = itemSectionHeader;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static UpdateAddressFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return (UpdateAddressFormBinding) ViewDataBinding.inflateInternal(inflater, 2131492980, root, attachToRoot, null);
    }

    public abstract void setViewModel(@Nullable UpdateAddressViewModel viewModel);
}
