/*
 * Binds one loan card, a LoanCardContent item, to title, subtitle, body, suffix and additional
 * text views inside a clickable root layout. setItem and setListener store their values and set
 * dirty bits. When the item changes, executeBindings rebuilds the texts, color, visibility and
 * enabled state from it, and on full invalidation it attaches the root's click callback. A click
 * goes through onIndexedClick, which reads the current item and listener at that moment and passes
 * the item to onContentSelected. No observable fields are registered, so the card refreshes only
 * through the setters or invalidateAll.
 */
package app.ui.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.borrowing.BorrowingContentListener;
import jp.co.qualatro.rgra.feature.borrowing.LoanCardContent;

public class BorrowingDetailBindingImpl extends BorrowingDetailBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * additional_group has no binding tag, so it is looked up by id into slot 7, after the tagged
     * slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.additional_group, 7);
    }

    /**
     * Bit 0x1 marks a new item, 0x2 a new listener and 0x4 a full invalidation; 0x8 and 0x10 are
     * set only on the local copy in executeBindings, to choose where the title comes from.
     */
    private long mDirtyFlags;

    /**
     * The root layout from slot 0, kept so executeBindings can set its enabled state and its click
     * listener.
     */
    @Nullable
    private final ConstraintLayout root;

    @Nullable
    private final View.OnClickListener mCallback1;

    public BorrowingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private BorrowingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed field slots are reserved, so onFieldChange never has a change to handle.
        super(bindingComponent,root,0, (TextView)bindings[3]
                ,(LinearLayout)bindings[7]
                ,(TextView)bindings[5],(TextView)bindings[2],(TextView)bindings[4]
                ,(TextView)bindings[1],(TextView)bindings[6]
);
        // All bits stay set while the fields are assigned; invalidateAll below replaces them with
        // 0x4.
        this.mDirtyFlags =-1L;
        // Clears the tags the layout used to locate bound views.
        this.bodyView.setTag(null);
        this.root =(ConstraintLayout) bindings[0] ;
        this.root.setTag(null);
        this.additionalView.setTag(null);
        this.subtitleView.setTag(null);
        this.suffixView.setTag(null);
        this.titleView.setTag(null);
        this.additionalGroupView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The only callback, so onIndexedClick does not check the id it receives.
        this.mCallback1 = (new IndexedClickListener(this, 1) );
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable LoanCardContent item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        };
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setListener(@Nullable BorrowingContentListener listener) {
        this.listener = listener;
        synchronized (this) {
            // executeBindings never tests bit 0x2: the click handler reads the listener at click
            // time, so only the stored value matters.
            this.mDirtyFlags |= 2L;
        };
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int _internalCallbackComponentId, View _internalCallbackInput) {

        // Both values are read when the click happens, so the item passed on may be null, and
        // nothing happens when no listener is set.
        LoanCardContent item = this.item;
        BorrowingContentListener listener = this.listener;

        boolean listenerNull = (listener) != (null);
        if (listenerNull) {


            listener.onContentSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps any change made during binding
            // for the next pass.
            mDirtyFlags = 0;
        }
        AppString bodyViewMainText = null;
        java.lang.String titleViewTitle = null;
        java.lang.String titleViewDefaultTitle = null;
        java.lang.String additionalViewAdditionalTextFormatted = null;
        java.lang.String subtitleViewSubTitleFormatted = null;
        java.lang.String itemTitle = null;
        java.lang.String itemAdditionalText = null;
        java.lang.String itemSubtitle = null;
        int itemMainColor = 0;
        int bodyViewMainColor = 0;
        int itemDefaultTitleRes = 0;
        boolean itemTitleEmpty = false;
        boolean itemAdditionalVisible = false;
        boolean itemEnabled = false;
        boolean itemSubtitleVisible = false;
        boolean itemSuffixVisible = false;
        LoanCardContent item = this.item;

        // Runs for a new item or a full invalidation. With a null item every local keeps its
        // default, so texts are null, the color is 0, the visibility flags and the enabled state
        // are false.
        if ((dirtyFlags & 5L) != 0) {



                if (item != null) {
                    // read item.isVisibleAdditional()
                    itemAdditionalVisible = item.isVisibleAdditional();
                    // read item.isEnabled()
                    itemEnabled = item.isEnabled();
                    // read item.getBody()
                    bodyViewMainText = item.getBody();
                    // read item.isVisibleSubtitle()
                    itemSubtitleVisible = item.isVisibleSubtitle();
                    // read item.getBodyTextColor()
                    itemMainColor = item.getBodyTextColor();
                    // read item.isVisibleSuffix()
                    itemSuffixVisible = item.isVisibleSuffix();
                    // read item.getAdditionalText()
                    itemAdditionalText = item.getAdditionalText();
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getSubtitle()
                    itemSubtitle = item.getSubtitle();
                }
                // A color resource of 0 is kept as 0 and not looked up, since 0 is not a valid
                // resource id.
                bodyViewMainColor = itemMainColor != 0 ? getRoot().getContext().getColor(itemMainColor) : 0;
                // Both strings are formatted from resources even when the item is null; in that
                // case the argument passed is null.
                additionalViewAdditionalTextFormatted = this.additionalView.getResources().getString(2131886628, itemAdditionalText);
                subtitleViewSubTitleFormatted = this.subtitleView.getResources().getString(2131886633, itemSubtitle);
                // For example, title "" gives itemTitleEmpty true and "Car" gives false; a null
                // title, which includes a null item, also gives false.
                if (itemTitle != null) {
                    // read item.getTitle().isEmpty()
                    itemTitleEmpty = itemTitle.isEmpty();
                }
            if ((dirtyFlags & 5L) != 0) {
                // an empty title falls back to the item's default title resource
                if (itemTitleEmpty) {
                        // 0x10 selects the placeholder string and 0x8 the item's own title; these
                        // bits exist only in the local dirtyFlags.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // This runs only for an empty title, which means the item is non-null here, so the
        // placeholder resource id always comes from the item.
        if ((dirtyFlags & 0x10L) != 0) {
                if (item != null) {
                    // read item.getTitlePlaceholder()
                    itemDefaultTitleRes = item.getTitlePlaceholder();
                }
                titleViewDefaultTitle = getRoot().getContext().getString(itemDefaultTitleRes);
        }

        if ((dirtyFlags & 5L) != 0) {
                // For example, title "" shows the placeholder string, "Car" shows "Car", and a
                // null title leaves the text null.
                titleViewTitle = itemTitleEmpty ? titleViewDefaultTitle : itemTitle;
        }

        if ((dirtyFlags & 5L) != 0) {

                app.helpers.UtilsKt.setAppText(this.bodyView, bodyViewMainText);
                this.bodyView.setTextColor(bodyViewMainColor);
                // The root's enabled state follows isEnabled, and is false when no item is set.
                this.root.setEnabled(itemEnabled);
                TextViewBindingAdapter.setText(this.additionalView, additionalViewAdditionalTextFormatted);
                // additionalView and additionalGroupView both follow isVisibleAdditional.
                app.binding3.ViewKt.setVisible(this.additionalView, itemAdditionalVisible);
                TextViewBindingAdapter.setText(this.subtitleView, subtitleViewSubTitleFormatted);
                app.binding3.ViewKt.setVisible(this.subtitleView, itemSubtitleVisible);
                app.binding3.ViewKt.setVisible(this.suffixView, itemSuffixVisible);
                TextViewBindingAdapter.setText(this.titleView, titleViewTitle);
                app.binding3.ViewKt.setVisible(this.additionalGroupView, itemAdditionalVisible);
        }
        // The click callback does not depend on the item, so it is attached only on full
        // invalidation.
        if ((dirtyFlags & 4L) != 0) {

                    app.dialog.ViewClickCompat.setClickListenerCompat(this.root, this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x4, which passes both masks checked in
            // executeBindings, 0x5 and 0x4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to handle.
        return false;
    }
}
