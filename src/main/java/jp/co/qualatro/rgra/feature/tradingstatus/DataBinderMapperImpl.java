/*
 * Maps the trading status feature's data-binding layouts to their ViewDataBinding classes. A
 * static table turns each R.layout id into a local number from 1 to 8. getDataBinder looks the id
 * up, requires the root view to carry the tag for that layout, and constructs the matching
 * binding. It returns null for layouts not in the table. The multi-view overload never builds a
 * binding, and collectDependencies returns the mappers that DataBinderMapperRegistry adds.
 */
package jp.co.qualatro.rgra.feature.tradingstatus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.spinner.DetailsItemBindingImpl;
import app.binding.spinner.FabListBindingImpl;
import app.binding.spinner.FabRecyclerBindingImpl;
import app.binding.spinner.FragmentContainerBindingImpl;
import app.binding.spinner.RegisterItemBinding2;
import app.binding.spinner.RegisterListBindingImpl;
import app.binding.spinner.SavingsSpinnerBinding;
import app.binding.spinner.ScrollStatusBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.DataBinderMapperRegistry;

public class DataBinderMapperImpl extends jp.co.qualatro.rgra.app.BaseDataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get yields 0 for an absent key, which
     * getDataBinder treats as unregistered.
     */
    private static final int LAYOUT_ACTIVITYTRADINGSTATUS = 1;
    private static final int LAYOUT_FRAGMENTINFORMATION = 2;
    private static final int LAYOUT_FRAGMENTREGISTER = 3;
    private static final int LAYOUT_FRAGMENTSELECTOCCUPATION = 4;
    private static final int LAYOUT_FRAGMENTSELECTPURPOSE = 5;
    private static final int LAYOUT_ITEMHEADER = 6;
    private static final int LAYOUT_ITEMREGISTER = 7;
    private static final int LAYOUT_ITEMSELFEMPLOYEDCONTENT = 8;

    /**
     * Initial capacity matches the eight entries put below; it is filled once in the static
     * initializer and only read afterwards.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Example: a view inflated from R.layout.activity_trading_status maps to 1 and takes the
        // first switch case, while any id missing here maps to 0.
        layoutIds.put(R.layout.activity_trading_status, LAYOUT_ACTIVITYTRADINGSTATUS);
        layoutIds.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
        layoutIds.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
        layoutIds.put(R.layout.fragment_select_occupation, LAYOUT_FRAGMENTSELECTOCCUPATION);
        layoutIds.put(R.layout.fragment_select_purpose, LAYOUT_FRAGMENTSELECTPURPOSE);
        layoutIds.put(R.layout.item_header, LAYOUT_ITEMHEADER);
        layoutIds.put(R.layout.item_register, LAYOUT_ITEMREGISTER);
        layoutIds.put(R.layout.item_self_employed_content, LAYOUT_ITEMSELFEMPLOYEDCONTENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 is only a starting size; the list grows if registerMappers adds more.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Which mappers the list holds depends entirely on
        // DataBinderMapperRegistry.registerMappers.
        DataBinderMapperRegistry.registerMappers(result);
        return result;
    }

    /**
     * 入力された layoutId の レイアウトファイルから View の子階層ルートにあたる
     * ViewDataBinding インスタンスを作成して返す
     *
     * @return ViewDataBinding
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // layoutId に対応する内部番号
        int localizedLayoutId = layoutIds.get(layoutId);
        // 内部番号が"0"以下(未登録)の場合はnullを返す
        if(localizedLayoutId > 0) {
            // レイアウトファイルの タグ情報 を取得
            final Object tag = view.getTag();
            // タグ設定が無い場合は例外を投げる
            if(tag == null) {
                // The tag is the only key the cases below use to confirm the layout, so without it
                // no binding class could be chosen.
                throw new RuntimeException("view must have a tag");
            }
            // 生成する ViewDataBinding インスタンスクラスの振り分け作成
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYTRADINGSTATUS: {
                    // Only this exact tag with the _0 suffix is accepted; calling equals on the
                    // literal means a non-String tag simply fails the match instead of throwing.
                    if ("layout/activity_trading_status_0".equals(tag)) {
                        // The binding class is fixed by this pairing alone, not by the layout's
                        // name.
                        return new FragmentContainerBindingImpl(bindingComponent, view);
                    }
                    // A tag from another layout reaches here and throws, quoting the received tag.
                    // An example is layout/fragment_register_0 on a view looked up as
                    // activity_trading_status.
                    throw new IllegalArgumentException("The tag for activity_trading_status is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTINFORMATION: {
                    if ("layout/fragment_information_0".equals(tag)) {
                        return new ScrollStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREGISTER: {
                    if ("layout/fragment_register_0".equals(tag)) {
                        return new RegisterListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSELECTOCCUPATION: {
                    if ("layout/fragment_select_occupation_0".equals(tag)) {
                        return new FabListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_occupation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSELECTPURPOSE: {
                    if ("layout/fragment_select_purpose_0".equals(tag)) {
                        return new FabRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_purpose is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMHEADER: {
                    if ("layout/item_header_0".equals(tag)) {
                        return new DetailsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMREGISTER: {
                    if ("layout/item_register_0".equals(tag)) {
                        return new RegisterItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_register is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSELFEMPLOYEDCONTENT: {
                    if ("layout/item_self_employed_content_0".equals(tag)) {
                        return new SavingsSpinnerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_self_employed_content is invalid. Received: " + tag);
                }

            }
        }
        // Reached only for unregistered ids: every value in the table has a case that returns or
        // throws.
        return null;
    }

    /**
     * 複数 View からの ViewDataBinding は作成しない。
     * 登録済みの layoutId で先頭の View にタグが無い場合は例外を投げる
     *
     * @return 常に null
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is inspected. For example, a registered id with a tagged views[0] returns
        // null, while the same id with an untagged views[0] falls through to the throw.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
