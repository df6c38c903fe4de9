/*
 * Paints an activity's window background a fixed color while the soft keyboard shows, then hands
 * the insets on to the view's own handling. On each inset pass it checks keyboard visibility and
 * whether the activity's fragment manager holds any fragment. It recolors the decor view only when
 * both are true.
 */
package app.async2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collection;

public final class ImeBackgroundInsetsListener implements OnApplyWindowInsetsListener {

  public final AppCompatActivity activity;
  public final int backgroundColor;

  public ImeBackgroundInsetsListener(AppCompatActivity activity, int backgroundColor) {
    this.activity = activity;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    AppCompatActivity $this$setBackgroundOnImeStart = activity;
    int color = backgroundColor;
    // 8 = WindowInsetsCompat.Type.ime()
    boolean isImeVisible = insets.isVisible(8);
    Collection fragments = $this$setBackgroundOnImeStart.getSupportFragmentManager().getFragments();
    // An activity with no added fragments keeps its background even while the keyboard is up.
    boolean hasFragments = fragments.size() > 0;
    // This listener does not restore the previous color when the keyboard hides.
    if (isImeVisible && hasFragments) {
      View decorView = $this$setBackgroundOnImeStart.getWindow().getDecorView();
      decorView.setBackgroundColor(color);
    }

    // Delegates to the view's default inset handling and converts the result back. The insets are
    // then passed on as the view would normally apply them, rather than being consumed here.
    return WindowInsetsCompat.toWindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
  }
}
