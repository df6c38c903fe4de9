/*
 * Declares the icon and title views of the selectable-content row and its bindable
 * SelectableViewModel, leaving the setter to the concrete binding. bind asks data binding for the
 * binding registered for item_selectable_content and casts the result, so the view must have been
 * inflated from that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.list.SelectableViewModel;

import jp.co.qualatro.rgra.R;

/**
 * Binding of item_selectable_content: an icon and a title, bound to a selectable item's view model.
 */
public abstract class SelectableContentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @Bindable
    protected SelectableViewModel viewModel;

    protected SelectableContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @Nullable
    public SelectableViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SelectableViewModel viewModel);

    @NonNull
    public static SelectableContentBinding bind(@NonNull View view) {
        return (SelectableContentBinding) ViewDataBinding.bind(null, view, R.layout.item_selectable_content);
    }
}
