package app.phoneauth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import feature.phoneauth.select.SelectPhoneHeaderViewModel;
import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of the phone list's header, above the phone rows, bound to the view model the list hands it.
 */
public class ItemPhoneAuthHeaderBinding extends RootOnlyBinding {

    @Nullable
    protected SelectPhoneHeaderViewModel viewModel;

    public ItemPhoneAuthHeaderBinding(View root) {
        super(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull
    public static ItemPhoneAuthHeaderBinding bind(@NonNull View view) {
        return new ItemPhoneAuthHeaderBinding(view);
    }

    @Nullable
    public SelectPhoneHeaderViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SelectPhoneHeaderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
