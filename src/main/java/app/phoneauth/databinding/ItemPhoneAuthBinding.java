/*
 * Holds the views of one inflated layout (two image views and a label) together with a nullable
 * SelectPhoneContentViewModel. How that model reaches the views is left to a subclass through
 * setModel. The view fields are final and assigned once in the constructor, after the base class
 * has been given the binding component, root and observed-field count.
 */
package app.phoneauth.databinding;

import androidx.databinding.ViewDataBinding;

import feature.phoneauth.select.SelectPhoneContentViewModel;

public abstract class ItemPhoneAuthBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Stays null until something assigns it; getModel returns it as is, so callers must handle
     * null.
     */
    @androidx.annotation.Nullable
    protected SelectPhoneContentViewModel model;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconFirst;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconSecond;
    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    //////////////////////////////////////////////////////////////////////
    // binding constructors
    //////////////////////////////////////////////////////////////////////

    protected  ItemPhoneAuthBinding(
        @androidx.annotation.Nullable final java.lang.Object _bindingComponent,
        @androidx.annotation.NonNull final android.view.View _root,
        final int _localFieldCount
        , @androidx.annotation.NonNull final android.widget.ImageView iconFirstField
        , @androidx.annotation.NonNull final android.widget.ImageView iconSecondField
        , @androidx.annotation.NonNull final android.widget.TextView labelField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirstField;
        this.iconSecond = iconSecondField;
        this.label = labelField;
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////

    @androidx.annotation.Nullable
    public static ItemPhoneAuthBinding bind(@androidx.annotation.NonNull final android.view.View _view) {
        // Binds an already inflated view by layout resource id, with no binding component; the
        // cast holds only if the view was inflated from that layout, and the result may be null as
        // annotated.
        return (ItemPhoneAuthBinding) ViewDataBinding.bind(null, _view, 2131493139);
    }

    @androidx.annotation.Nullable
    public SelectPhoneContentViewModel getModel() {
        return model;
    }

    /**
     * Left to a subclass to store the model and apply it to the three views; null is allowed.
     */
    public abstract void setModel(
            @androidx.annotation.Nullable SelectPhoneContentViewModel model
    );
}
