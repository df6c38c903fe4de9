/*
 * Declares the abstract binding for a layout with a confirm button. It keeps the button as a
 * public field and the view model in a protected field, leaves setViewModel to a subclass, and
 * inflates the layout through the data binding library.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class InputEmailButtonBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final android.widget.Button confirmButton;

    protected jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel;

    protected InputEmailButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , android.widget.ImageView imageView
        , android.widget.ScrollView scrollView
        , android.view.View view
        , android.widget.TextView textView
        , android.widget.TextView textView2
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel);

    public static InputEmailButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes the binding created for this fixed layout id is a subclass of this
        // type; no binding component is passed.
        return ((InputEmailButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131493012, root, attachToRoot, null));
    }
}
