/*
 * A bottom navigation menu view that creates ContextLayout items. onMeasure splits the available
 * width among the visible children, and onLayout places them edge to edge using their measured
 * widths. When the shifting mode applies and firstFixed is set, the selected item gets its own
 * width and the rest share what remains; otherwise visible children get equal shares. The view's
 * own width is the sum of the children's widths.
 */
package layout;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;

public class WidthDistributingLayout extends NavigationBarMenuView {
  private boolean firstFixed;

  private final int maxChildWidth;
  private final int gapWidth;
  private final int maxWidth;
  private final int firstChildMinWidth;

  public boolean getFirstFixed() {
    return firstFixed;
  }

  /**
   * Only read in onMeasure; the setter requests no layout, so a change shows on the next measure
   * pass.
   */
  public void setFirstFixed(boolean firstFixed) {
    this.firstFixed = firstFixed;
  }

  public WidthDistributingLayout(Context activity) {
    super(activity);

    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER;
    setLayoutParams(lp);

    final Resources res = getResources();
    // These pixel sizes are fixed at construction. maxChildWidth caps the other children in the
    // reserved split, and maxWidth caps the reserved child and each equal share. gapWidth is kept
    // back for each other child, and firstChildMinWidth is the reserved child's floor.
    maxChildWidth = res.getDimensionPixelSize(2131165294);
    gapWidth = res.getDimensionPixelSize(2131165295);
    maxWidth = res.getDimensionPixelSize(2131165288);
    firstChildMinWidth = res.getDimensionPixelSize(2131165289);

    childWidths = new int[5];
  }

  @Override
  protected NavigationBarItemView createNavigationBarItemView(Context context) {
    return new ContextLayout(context);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int childCount = getChildCount();
    int used = 0;
    final boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    int w = r - l;
    int h = b - t;
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        // GONE の子は配置しない
        continue;
      }

      // In RTL the offset counts from the right edge: with width 300 and two 100-pixel children,
      // the first spans 200–300 and the second 100–200.
      if (isRtl) {
        child.layout(
            w - used - child.getMeasuredWidth(),
            0,
            w - used,
            h);
      } else {
        child.layout(used, 0, used + child.getMeasuredWidth(), h);
      }
      used += child.getMeasuredWidth();
    }
  }

  private int[] childWidths;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final MenuBuilder menu = getMenu();
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    // count comes from the menu's visible items, not from getChildCount(), and drives every width split below.
    int count = menu.getVisibleItems().size();
    int totalWidth = 0;
    final int visibleCount = getChildCount();
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    final int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize,
        View.MeasureSpec.EXACTLY);
    // The reserved slot is used only when isShifting(...) holds and firstFixed is set; otherwise
    // every visible child gets an equal share.
    if (isShifting(getLabelVisibilityMode(), count) && firstFixed) {
      // The reserved slot is the selected item's position.
      final int reservedChildIndex = getSelectedItemPosition();
      final View reservedChild = this.getChildAt(reservedChildIndex);
      int reservedChildWidth = firstChildMinWidth;
      if (reservedChild.getVisibility() != View.GONE) {
        reservedChild.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            heightSpec);
        reservedChildWidth = Math.max(reservedChildWidth, reservedChild.getMeasuredWidth());
      }
      final int visibleOtherChildCount =
          count - (reservedChild.getVisibility() != View.GONE ? 1 : 0);
      // Example: widthSize 400, three others, gap 50, measured 150, maxWidth 200 gives
      // min(400-150, min(150, 200)) = 150.
      reservedChildWidth =
          Math.min(
              widthSize - gapWidth * visibleOtherChildCount,
              Math.min(reservedChildWidth, maxWidth));

      // Continuing, with maxChildWidth 96 the others get min(250/3, 96) = 83, leaving extra =
      // 400-150-249 = 1; the divisor becomes 1 when no others are visible.
      final int otherChildWidth =
          Math.min(
              (widthSize - reservedChildWidth) / (visibleOtherChildCount == 0
                  ? 1 : visibleOtherChildCount),
              maxChildWidth);
      int extra =
          widthSize - reservedChildWidth - visibleOtherChildCount * otherChildWidth;
      for (int i = 0; i < visibleCount; i++) {
        if (this.getChildAt(i).getVisibility() != View.GONE) {
          this.childWidths[i] = i == reservedChildIndex ? reservedChildWidth : otherChildWidth;
          // Pixels left by the integer division go one each to the earliest visible children.
          if (extra > 0) {
            this.childWidths[i]++;
            extra--;
          }
        } else {
          this.childWidths[i] = 0;
        }
      }
    } else {
      // Example: widthSize 301 and three items with a large maxWidth give childWidth 100 and extra
      // 1, so the widths are 101, 100, 100.
      final int childWidth =
          Math.min(widthSize / (count == 0 ? 1 : count), maxWidth);
      int extra = widthSize - count * childWidth;
      for (int i = 0; i < visibleCount; i++) {
        if (this.getChildAt(i).getVisibility() != View.GONE) {
          this.childWidths[i] = childWidth;
          if (extra > 0) {
            this.childWidths[i]++;
            extra--;
          }
        } else {
          this.childWidths[i] = 0;
        }
      }
    }

    for (int i = 0; i < visibleCount; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.measure(
            View.MeasureSpec.makeMeasureSpec(this.childWidths[i], View.MeasureSpec.EXACTLY),
            heightSpec);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = child.getMeasuredWidth();
        totalWidth += child.getMeasuredWidth();
      }
    }
    // Width is totalWidth whatever widthMeasureSpec says, and height follows the incoming spec.
    setMeasuredDimension(
        resolveSizeAndState(
            totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), 0),
        resolveSizeAndState(heightSize, heightMeasureSpec, 0));
  }
}
