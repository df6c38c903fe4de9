/*
 * Wires the inquiry top screen's contact buttons and toolbar to an InquiryViewModel through
 * indexed click listeners. The constructor pulls 19 views out of the mapped layout, hands them to
 * the superclass, creates one IndexedClickListener per action with ids 1 to 5, and calls
 * invalidateAll. The first executeBindings then attaches those listeners once. Later clicks come
 * back through onIndexedClick, which reads the current view model at click time, so replacing the
 * view model needs no rebind.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.inquiry.top.InquiryViewModel;

public class InquiryTopBindingImpl extends InquiryTopBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps 13 view ids to slots 6 through 18; slots 0 to 5 are filled from layout tags.
     */
    private static final SparseIntArray viewsWithIds;

    private final View.OnClickListener reservationListener;

    private final View.OnClickListener chatListener;

    private final View.OnClickListener backListener;

    private final View.OnClickListener faqListener;

    private final View.OnClickListener tellListener;

    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll; only bit 2 triggers listener
     * wiring.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297089, 6);
        sparseIntArray.put(2131297054, 7);
        sparseIntArray.put(2131296727, 8);
        sparseIntArray.put(2131296577, 9);
        sparseIntArray.put(2131296596, 10);
        sparseIntArray.put(2131296814, 11);
        sparseIntArray.put(2131297278, 12);
        sparseIntArray.put(2131297279, 13);
        sparseIntArray.put(2131297315, 14);
        sparseIntArray.put(2131297312, 15);
        sparseIntArray.put(2131297328, 16);
        sparseIntArray.put(2131296529, 17);
        sparseIntArray.put(2131296881, 18);
    }

    public InquiryTopBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, viewsWithIds));
    }

    @Override
    public void setViewModel(InquiryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone rewires nothing in executeBindings, because the listeners already read
            // this.viewModel when clicked.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Dispatches by listener id: 1 back (toolbar), 2 tel, 3 chat, 4 faq, 5 reservation. Any other
     * id, or a null view model, does nothing. For example, a tap on the chat button arrives as
     * sourceId 3 and calls onChatClicked.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        InquiryViewModel inquiryViewModel = null;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5 && (inquiryViewModel = this.viewModel) != null) {
                            inquiryViewModel.onReservationClicked();
                            return;
                        }
                        return;
                    }
                    InquiryViewModel inquiryViewModel2 = this.viewModel;
                    if (inquiryViewModel2 != null) {
                        inquiryViewModel2.onFaqClicked();
                        return;
                    }
                    return;
                }
                InquiryViewModel inquiryViewModel3 = this.viewModel;
                if (inquiryViewModel3 != null) {
                    inquiryViewModel3.onChatClicked();
                    return;
                }
                return;
            }
            InquiryViewModel inquiryViewModel4 = this.viewModel;
            if (inquiryViewModel4 != null) {
                inquiryViewModel4.onTellClicked();
                return;
            }
            return;
        }
        InquiryViewModel inquiryViewModel5 = this.viewModel;
        if (inquiryViewModel5 != null) {
            inquiryViewModel5.onBackClicked();
        }
    }

    /**
     * Example: right after construction the flags are 2, so 2 & 2 is nonzero and all five
     * listeners are attached. A later setViewModel leaves the flags at 1, 1 & 2 is zero, and
     * nothing is rebound.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a concurrent invalidation is either
            // seen now or left for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 2) != 0) {
            ViewClickCompat.setClickListenerCompat(this.telButton, this.tellListener);
            ViewClickCompat.setClickListenerCompat(this.chatButton, this.chatListener);
            ViewClickCompat.setClickListenerCompat(this.faqButton, this.faqListener);
            ViewClickCompat.setClickListenerCompat(this.reservationButton, this.reservationListener);
            // The toolbar's back listener goes through the debounced helper, while the buttons use
            // ViewClickCompat.
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.backListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private InquiryTopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots map to views as 1 toolbar, 2 tel, 3 chat, 4 faq, 5 reservation, 6 motion layout
        // and 14 search button; the others fill constructor parameters that the superclass does
        // not store.
        super(component, root, 0, (Space) bindings[17], (ImageButton) bindings[2], (TextView) bindings[9], (ImageButton) bindings[3], (TextView) bindings[10], (TextView) bindings[8], (ImageButton) bindings[4], (TextView) bindings[11], (Guideline) bindings[18], (ImageView) bindings[7], (MotionLayout) bindings[6], (ImageButton) bindings[5], (Space) bindings[12], (TextView) bindings[13], (Space) bindings[15], (ImageButton) bindings[14], (TextView) bindings[16], (Toolbar) bindings[1]);
        // Every bit is dirty until invalidateAll at the end narrows the flags to 2.
        this.dirtyFlags = -1L;
        this.telButton.setTag(null);
        this.chatButton.setTag(null);
        this.faqButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.reservationButton.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Listeners are created after the superclass has set the button fields and before
        // invalidateAll, so the first executeBindings attaches non-null listeners.
        this.reservationListener = new IndexedClickListener(this, 5);
        this.chatListener = new IndexedClickListener(this, 3);
        this.backListener = new IndexedClickListener(this, 1);
        this.faqListener = new IndexedClickListener(this, 4);
        this.tellListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
