package app.phoneauth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import feature.phoneauth.select.SelectPhoneFooterListener;
import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of the phone list's footer, below the phone rows, bound to the view model the list hands it.
 */
public class ItemPhoneAuthFooterBinding extends RootOnlyBinding {

    @Nullable
    protected SelectPhoneFooterListener viewModel;

    public ItemPhoneAuthFooterBinding(View root) {
        super(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull
    public static ItemPhoneAuthFooterBinding bind(@NonNull View view) {
        return new ItemPhoneAuthFooterBinding(view);
    }

    @Nullable
    public SelectPhoneFooterListener getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SelectPhoneFooterListener viewModel) {
        this.viewModel = viewModel;
    }
}
