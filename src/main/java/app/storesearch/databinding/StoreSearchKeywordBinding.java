/*
 * Abstract binding for the keyword search layout. It exposes the empty text, hint text, keyword
 * list and input field, plus a view model that subclasses assign.
 */
package app.storesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordViewModel;

public abstract class StoreSearchKeywordBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView emptyText;

    public final TextView hintText;

    /**
     * This class sets no adapter or layout manager on this list.
     */
    public final RecyclerView keywordList;

    public final TextInputEditText keywordInput;

    /**
     * Set through the abstract setViewModel; it stays null until a subclass assigns it.
     */
    protected StoreSearchKeywordViewModel viewModel;

    public abstract void setViewModel(StoreSearchKeywordViewModel storeSearchKeywordViewModel);

    /**
     * The first two TextViews become emptyText and hintText, in that order. The TextInputLayout
     * and ConstraintLayout arguments are not stored, so only the inner TextInputEditText is
     * reachable.
     */
    protected StoreSearchKeywordBinding(Object obj, View view, int localFieldCount, TextView textView, TextView textView2, RecyclerView recyclerView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.emptyText = textView;
        this.hintText = textView2;
        this.keywordList = recyclerView;
        this.keywordInput = textInputEditText;
    }

    public static StoreSearchKeywordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Static read kept for its class initialization side effect.
        // Uses the caller's parent and attachToRoot flag. The final null selects no binding
        // component.
        return (StoreSearchKeywordBinding) ViewDataBinding.inflateInternal(inflater, 2131493067, root, attachToRoot, null);
    }
}
