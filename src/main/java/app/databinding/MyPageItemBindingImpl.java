/*
 * Binds a notice row. The item supplies the icon and title resources, the position drives a
 * subtitle that shows the number only when it is above zero, and a tap on the row sends the item
 * to the view model. Dirty bits are 0x1 item, 0x2 position, 0x4 view model and 0x8 full refresh.
 * Bits 0x10 and 0x20 are set during executeBindings to record which side of position > 0 was
 * taken. The click listener is installed on the full-refresh pass and reads its inputs at tap
 * time.
 */
package app.databinding;

import app.binding3.ViewKt;

import app.adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.mypage.item.MyPageItem;

import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

@SuppressWarnings("unchecked")
public class MyPageItemBindingImpl extends MyPageItemBinding
    implements IndexedClickListener.OnIndexedClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public MyPageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root layout, 1 the icon, 2 the title and 3 the subtitle, matching the four
     * slots asked of mapBindings.
     */
    private MyPageItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(2131296689, this);
        // Source id 1. onIndexedClick ignores the source id, so every source is handled the same
        // way.
        mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            case 1:
                return false;
        }
        return false;
    }

    @Override
    public void setItem(MyPageItem.SimpleItem.Notice Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPosition(Long Position) {
        // Null is accepted. executeBindings treats it as 0 and hides the subtitle.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void setViewModel(MyPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Reads the fields at tap time. Without a view model the tap does nothing; a null item is
     * passed through to openContent.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        MyPageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item
        MyPageItem.SimpleItem.Notice item = mItem;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.openContent(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        // position > 0, a missing position counts as 0
        boolean androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0 = false;
        String androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0PositionToString = null;
        String androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0EmptyString = null;
        int itemIconRes = 0;
        int itemTitleRes = 0;

        // localize variables for thread safety
        // item
        MyPageItem.SimpleItem.Notice item = mItem;
        // position
        Long position = mPosition;


        // Mask 0x9 means the item changed or a full refresh is due. A null item skips the reads
        // and leaves both resource ids at 0 for the writes below.
        if ((dirtyFlags & 0x9L) != 0 && item != null) {

            itemTitleRes = item.getTitleRes();

            itemIconRes = item.getIconRes();
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Null unboxes to 0, so null, zero and negative positions all give false. Example:
            // position 5 gives true and position 0 gives false.
            androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0 =
                    (position == null ? 0L : position.longValue()) > 0L;

            if ((dirtyFlags & 0xaL) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // The string is built only when the position > 0 bit was just set, since only then is the
        // subtitle shown.
        if ((dirtyFlags & 0x20L) != 0 && position != null) {

            // read position.toString()
            androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0PositionToString = position.toString();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read position > 0 ? position.toString() : ""
            androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0EmptyString = androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0 ? androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0PositionToString : "";
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.iconView.setImageResource(itemIconRes);
            this.titleView.setText(itemTitleRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed once, on the full-refresh pass.
            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Text and visibility come from the same test, so a hidden subtitle is also empty.
            TextBindingAdapter.setText(this.subtitleView, androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0EmptyString);
            ViewKt.setVisible(this.subtitleView, androidDatabindingViewDataBindingSafeUnboxPositionGtLong_0);
        }
    }
    /*flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll()
        flag 4 (0x10L): !(position > 0)
        flag 5 (0x20L): position > 0
    flag mapping end*/
}
