/*
 * Holds the recycler view of fragment_misc_top, found by id at construction, and a view model that
 * is only stored and returned. Setting the view model changes no view and requests no rebind, so
 * the list has to be filled through recyclerView directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.app.RootOnlyBinding;
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel;

/**
 * Binding of fragment_misc_top: the list of the registered address, phones and e-mail address. The
 * layout binds no expression, so the view model is only held.
 */
public class FragmentMiscTopBinding extends RootOnlyBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected MiscViewModel viewModel;

    public FragmentMiscTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static FragmentMiscTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params for the inflated view even when attachToRoot is false.
        return new FragmentMiscTopBinding(null, inflater.inflate(R.layout.fragment_misc_top, root, attachToRoot));
    }

    public void setViewModel(@Nullable MiscViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public MiscViewModel getViewModel() {
        return viewModel;
    }
}
