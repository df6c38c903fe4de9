/*
 * Holds final references to two buttons, a toolbar and a WebView, plus a view-model slot filled by
 * a subclass's setViewModel. inflate builds the layout through the data-binding framework and
 * casts the result, so that layout must produce a subclass of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public abstract class FixedDepositAddWebBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final Toolbar toolbar;

    public final WebView webView;

    /**
     * Holds the model last passed to the subclass's setViewModel; it may be null.
     */
    protected FixedDepositAddViewModel viewModel;

    protected FixedDepositAddWebBinding(Object bindingComponent, View root, int localFieldCount
        , Button firstButton, Button secondButton
        , ConstraintLayout infoboard, Toolbar toolbar
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(FixedDepositAddViewModel viewModel);

    /**
     * With attachToRoot true the inflated views are added to root; a layout that yields another
     * binding type fails the cast.
     */
    public static FixedDepositAddWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FixedDepositAddWebBinding) ViewDataBinding.inflateInternal(inflater, 2131492999, root, attachToRoot, null);
    }
}
