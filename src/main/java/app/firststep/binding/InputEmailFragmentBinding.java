/*
 * Declares the abstract binding for a second email layout with the same views as the dialog
 * binding. It exposes the edit text, its input layout, the submit button and the toolbar, and
 * holds the InputEmailViewModel in mViewModel for a subclass's setViewModel. It inflates the
 * layout through the data binding library.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class InputEmailFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText emailEditText;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    public final com.google.android.material.floatingactionbutton.FloatingActionButton submitFab;

    public final androidx.appcompat.widget.Toolbar toolbar;

    protected jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel mViewModel;

    protected InputEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText emailEditText
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton submitFab
        , android.widget.ScrollView scrollView
        , android.widget.TextView textView2
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // _localFieldCount is passed through unchanged; the subclass supplies 4, one per observed
        // LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;

        this.submitFab = submitFab;

        this.toolbar = toolbar;

    }

    public abstract void setViewModel(jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel);

    public static InputEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast relies on the binding created for this fixed layout id being a subclass of this
        // type; attachToRoot decides whether the inflated view is added to root.
        return ((InputEmailFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131493011, root, attachToRoot, null));
    }
}
