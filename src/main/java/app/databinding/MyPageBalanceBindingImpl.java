/*
 * Renders one amount item: a formatted amount, an icon, a title resource and text colors chosen by
 * the item's span, plus a badge and an account-unit count for deposit items. setItem sets bit 1,
 * setMyPageViewModel sets bit 2 and invalidateAll sets bit 4. executeBindings snapshots and clears
 * these bits, derives every view value and writes only the groups whose bits are set. Values that
 * depend on the item alone use mask 5. Badge and unit values need both item and model and use mask
 * 7.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Arrays;

import app.adapters.TextBindingAdapter;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.mypage.item.MyPageItem;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;
import jp.co.qualatro.rgra.mpp.domain.AtmTreatmentStatus;

public class MyPageBalanceBindingImpl extends MyPageHeaderBinding implements IndexedClickListener.OnIndexedClick {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Tells mapBindings to place the view with this id at index 8; that is the LinearLayout
        // passed to the superclass.
        sViewsWithIds.put(2131297410, 8);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootContainer;
    private final TextView mTitleView;
    private final View.OnClickListener mClickCallback;

    public MyPageBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 is the root container, 1 the icon, 2 to 6 text views, 7 the
        // title view and 8 the LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MyPageBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no LiveData, so onFieldChange never has anything to
        // mark.
        super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[5], (ImageView)bindings[1], (TextView)bindings[6], (TextView)bindings[4], (LinearLayout)bindings[8], (TextView)bindings[2]);
        this.nameText.setTag(null);
        this.balanceText.setTag(null);
        this.iconView.setTag(null);
        ConstraintLayout rootContainer = (ConstraintLayout)bindings[0];
        this.mRootContainer = rootContainer;
        rootContainer.setTag(null);
        TextView titleView = (TextView)bindings[7];
        this.mTitleView = titleView;
        titleView.setTag(null);
        this.labelText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        root.setTag(2131296689, this);
        this.mClickCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setItem(MyPageItem.AmountItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    public void setMyPageViewModel(MyPageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int callbackId, View clickedView) {
        MyPageItem.AmountItem item = this.mItem;
        MyPageViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            // Hands the currently bound item to the model; when no model is set the click is
            // ignored.
            viewModel.openContent(item);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyPageItem.AmountItem item = this.mItem;
        MyPageViewModel viewModel = this.viewModel;
        // Starts as true, so the badge stays hidden unless a badge resource is found below.
        boolean hideBadge = true;
        boolean isBorrowing;
        String amountString;
        int iconRes;
        int nameTextColor;
        String unitCountText;
        int unitCountVisibility;
        int titleRes;
        String badgeText;
        int dateTextColor;
        int badgeVisibility;
        if ((7L & dirtyFlags) != 0L) {
            // Mask 5 means the item or setup bit is set; only then are the item-derived values
            // recomputed.
            long itemFlags = dirtyFlags & 5L;
            if (itemFlags != 0L) {
                isBorrowing = item instanceof MyPageItem.AmountItem.Borrowing;
                if (itemFlags != 0L) {
                    if (isBorrowing) {
                        // Bit 16 records a borrowing item for this pass only, and is read again
                        // when deciding whether the title view shows.
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                int span;
                if (item != null) {
                    Number amount = item.getAmount();
                    if (amount == null) {
                        amountString = "-";
                    } else {
                        // Groups digits with the default locale's separator; in an English locale
                        // 1234567 becomes 1,234,567. A null amount shows as a dash, and a null
                        // item leaves the text null.
                        amountString = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(amount.longValue())}, 1));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(amountString, "format(this, *args)");
                    }

                    titleRes = item.getTitleRes();
                    span = item.getSpan();
                    iconRes = item.getIconRes();
                } else {
                    amountString = null;
                    titleRes = 0;
                    span = 0;
                    iconRes = 0;
                }

                boolean noSpan;
                if (span == 0) {
                    noSpan = true;
                } else {
                    noSpan = false;
                }

                if ((5L & dirtyFlags) != 0L) {
                    long colorFlags;
                    if (noSpan) {
                        colorFlags = 16384L;
                        dirtyFlags |= 1024L;
                    } else {
                        colorFlags = 8192L;
                        dirtyFlags |= 512L;
                    }

                    dirtyFlags |= colorFlags;
                }

                // A span of zero selects one color resource for both the date and name text; any
                // other span selects the other resource.
                TextView dateText = this.dateText;
                if (noSpan) {
                    dateTextColor = ViewDataBinding.getColorFromResource(dateText, 2131100307);
                } else {
                    dateTextColor = ViewDataBinding.getColorFromResource(dateText, 2131100306);
                }
                TextView nameText = this.nameText;
                if (noSpan) {
                    nameTextColor = ViewDataBinding.getColorFromResource(nameText, 2131100307);
                } else {
                    nameTextColor = ViewDataBinding.getColorFromResource(nameText, 2131100306);
                }
            } else {
                // When only the view model changed, the item-derived values fall back to zero,
                // false or null. They are not written, because mask 5 is clear.
                amountString = null;
                nameTextColor = 0;
                titleRes = 0;
                dateTextColor = 0;
                isBorrowing = false;
                iconRes = 0;
            }

            Integer badgeRes;
            long unitCount;
            if (viewModel != null) {
                // Once a view model is set, the item must be non-null, or this Kotlin null check
                // throws.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "content");
                boolean isDeposit;
                if (item instanceof MyPageItem.AmountItem.Deposit) {
                    isDeposit = true;
                } else {
                    isDeposit = false;
                }

                MyPageItem.AmountItem.Deposit depositItem;
                if (isDeposit) {
                    depositItem = (MyPageItem.AmountItem.Deposit)item;
                } else {
                    depositItem = null;
                }

                // Only preferential deposits get a badge.
                if (depositItem == null || depositItem.getStatus() != AtmTreatmentStatus.Preferential) {
                    badgeRes = null;
                } else {
                    badgeRes = 2131886267;
                }

                // Only deposit items carry an ordinary account unit count; every other item counts
                // as 0.
                MyPageItem.AmountItem.Deposit unitItem;
                if (isDeposit) {
                    unitItem = (MyPageItem.AmountItem.Deposit)item;
                } else {
                    unitItem = null;
                }

                if (unitItem != null) {
                    unitCount = unitItem.getOrdinaryAccountUnitCount();
                } else {
                    unitCount = 0L;
                }
            } else {
                badgeRes = null;
                unitCount = 0L;
            }

            if (badgeRes != null) {
                hideBadge = false;
            }

            Context context = this.getRoot().getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            badgeText = "";
            // The badge string is resolved through the root's context. A null or zero resource
            // leaves the badge text empty.
            if (badgeRes != null) {
                Number nonZeroRes;
                if (badgeRes.intValue() != 0) {
                    nonZeroRes = badgeRes;
                } else {
                    nonZeroRes = null;
                }

                if (nonZeroRes != null) {
                    nonZeroRes.intValue();
                    String resolved = context.getString(badgeRes.intValue());
                    if (resolved != null) {
                        badgeText = resolved;
                    }
                }
            }

            // The count is passed as the format argument of a string resource; for example, 3 is
            // substituted into that text.
            unitCountText = this.labelText.getResources().getString(2131886266, Long.valueOf(unitCount));
            boolean singleUnit;
            // The count label shows only for two or more units: 0 or 1 hides it, 3 shows it.
            if (unitCount < 2L) {
                singleUnit = true;
            } else {
                singleUnit = false;
            }

            if ((7L & dirtyFlags) != 0L) {
                dirtyFlags |= hideBadge ? 256L : 128L;
            }

            if ((7L & dirtyFlags) != 0L) {
                dirtyFlags |= singleUnit ? 64L : 32L;
            }

            unitCountVisibility = singleUnit ? View.GONE : View.VISIBLE;
            badgeVisibility = hideBadge ? View.GONE : View.VISIBLE;
        } else {
            unitCountText = null;
            nameTextColor = 0;
            isBorrowing = false;
            amountString = null;
            badgeText = null;
            iconRes = 0;
            badgeVisibility = 0;
            titleRes = 0;
            unitCountVisibility = 0;
            dateTextColor = 0;
        }

        // The title is shown for borrowing items without an amount.
        boolean showTitle;
        // Bit 16 is set only when this pass recomputed a borrowing item, so without it showTitle
        // stays false.
        if ((0x10L & dirtyFlags) != 0L) {
            if ((item != null ? item.getAmount() : null) == null) {
                showTitle = true;
            } else {
                showTitle = false;
            }
        } else {
            showTitle = false;
        }

        long itemFlags = 5L & dirtyFlags;
        int titleVisibility;
        if (itemFlags != 0L) {
            // Items that are not borrowing always hide the title view, whatever their amount.
            if (!isBorrowing) {
                showTitle = false;
            }

            if (itemFlags != 0L) {
                if (showTitle) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if (showTitle) {
                titleVisibility = View.VISIBLE;
            } else {
                titleVisibility = View.GONE;
            }
        } else {
            // This zero is never applied, because this path runs only while mask 5 is clear.
            titleVisibility = 0;
        }

        // Item-only views are written under mask 5, and amountText receives the item's title
        // string resource.
        if ((5L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.nameText, amountString);
            this.nameText.setTextColor(nameTextColor);
            this.iconView.setImageResource(iconRes);
            this.mTitleView.setVisibility(titleVisibility);
            this.dateText.setTextColor(dateTextColor);
            this.amountText.setText(titleRes);
        }

        // Badge and unit views depend on both item and view model, so they refresh when either
        // changes or on setup.
        if ((7L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.balanceText, badgeText);
            this.balanceText.setVisibility(badgeVisibility);
            TextBindingAdapter.setText(this.labelText, unitCountText);
            this.labelText.setVisibility(unitCountVisibility);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Setup-only work: the root container gets the click callback and the date text gets
            // its size. The size is in pixels, because unit 0 is COMPLEX_UNIT_PX and getDimension
            // returns pixels.
            ViewClickCompat.setClickListenerCompat(this.mRootContainer, this.mClickCallback);
            TextView dateText = this.dateText;
            dateText.setTextSize(0, dateText.getResources().getDimension(2131165808));
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
