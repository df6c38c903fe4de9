/*
 * Abstract binding for the logging-out screen, exposing the logout button and holding the
 * LoggingOutViewModel its click is sent to. inflate builds the concrete binding; setViewModel must
 * run before a click can reach the view model.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutViewModel;

public abstract class LoggingOutBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // variable
    protected LoggingOutViewModel viewModel;

    @NonNull
    // views
    public final Button logoutButton;

    protected LoggingOutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button logoutButton, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.logoutButton = logoutButton;
    }

    @NonNull
    public static LoggingOutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached (null parent, attachToParent false), so the caller attaches the root.
        return (LoggingOutBinding) ViewDataBinding.inflateInternal(inflater, 2131492914, null, false, null);
    }

    public abstract void setViewModel(@Nullable LoggingOutViewModel viewModel);
}
