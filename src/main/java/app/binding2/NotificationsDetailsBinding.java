/*
 * Abstract binding for a notification detail screen. It exposes the toolbar and web view and holds
 * the view model that NotificationsDetailsBindingImpl calls when the toolbar navigation is
 * clicked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsViewModel;

public abstract class NotificationsDetailsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public static NotificationsDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through. The layout therefore takes its
        // layout parameters from root even when it is not attached.
        return (NotificationsDetailsBinding) ViewDataBinding.inflateInternal(inflater, 2131493026, root, attachToRoot, null);
    }

    public final Toolbar toolbar;
    public final WebView webView;
    /**
     * Null until setViewModel is called, and the subclass checks for null before using it.
     */
    protected NotificationsDetailsViewModel viewModel;

    /**
     * The views arrive already resolved from the subclass's bindings array; this constructor only
     * stores them.
     */
    protected NotificationsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(NotificationsDetailsViewModel viewModel);
}
