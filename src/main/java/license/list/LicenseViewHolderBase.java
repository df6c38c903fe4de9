/*
 * Base for the license list's view holders: it reads the theme's accent color once per holder and
 * opens URIs in a Custom Tab tinted with that color. Subclasses supply bind for an
 * ExpandableLibrary item.
 */
package license.list;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LicenseViewHolderBase extends RecyclerView.ViewHolder {
    private final int accentColor;

    public LicenseViewHolderBase(final View view) {
        super(view);

        final Context context = view.getContext();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = context.getTheme();

        // Resolved at construction from the inflated view's context, so every tab opened from this
        // holder uses that theme's accent.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        accentColor = typedValue.data;
    }

    public abstract void bind(final ExpandableLibrary item);

    protected final void openUri(final Uri uri) {
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(accentColor);
        intentBuilder.setShowTitle(true);
        intentBuilder.addDefaultShareMenuItem();
        intentBuilder.enableUrlBarHiding();
        CustomTabsIntent intent = intentBuilder.build();
        Context context = itemView.getContext();
        // The URI is set on the wrapped intent, which is then started from the item view's
        // context, so the tab keeps the builder's toolbar color, title and share item.
        intent.intent.setData(uri);
        ContextCompat.startActivity(context, intent.intent, null);
    }
}
