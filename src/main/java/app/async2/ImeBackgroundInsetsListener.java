package app.async2;

import android.view.View;

import androidx.core.view.G_2;

import java.util.Collection;

public final class ImeBackgroundInsetsListener implements androidx.core.view.o_2 {

  public final androidx.appcompat.app.f_2 activity;
  public final int backgroundColor;

  public ImeBackgroundInsetsListener(androidx.appcompat.app.f_2 activity, int backgroundColor) {
    this.activity = activity;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public final G_2 a(View view, G_2 insets) {
    androidx.appcompat.app.f_2 $this$setBackgroundOnImeStart = activity;
    int color = backgroundColor;
    // 8 = WindowInsetsCompat.Type.ime()
    boolean isImeVisible = insets.o(8);
    Collection fragments = $this$setBackgroundOnImeStart.K().g0();
    boolean hasFragments = fragments.size() > 0;
    // The colour is set only when the IME is visible and the collection has at least one element;
    // nothing here restores it when the IME hides.
    if (isImeVisible && hasFragments) {
      View decorView = $this$setBackgroundOnImeStart.getWindow().getDecorView();
      decorView.setBackgroundColor(color);
    }

    // The view still applies its own inset handling, and that result is wrapped and returned.
    return G_2.t(view.onApplyWindowInsets(insets.s()));
  }
}
