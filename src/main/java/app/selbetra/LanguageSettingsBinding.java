/*
 * Abstract binding for the language settings screen, exposing the button and toolbar and holding
 * the LanguageViewModel that the concrete subclass routes clicks to. inflate builds the binding
 * for its layout, and setViewModel must be called for clicks to reach a view model.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.language.LanguageViewModel;

public abstract class LanguageSettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // variable
    protected LanguageViewModel viewModel;

    @NonNull
    // views
    public final Button button;

    @NonNull
    public final Toolbar toolbar;

    protected LanguageSettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView textView, @NonNull Button button, @NonNull ScrollView scrollView, @NonNull View lineView, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached (null parent, attachToParent false); the caller attaches the root.
        return (LanguageSettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131492911, null, false, null);
    }

    public abstract void setViewModel(@Nullable LanguageViewModel viewModel);
}
