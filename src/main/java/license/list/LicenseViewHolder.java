/*
 * View holder for the collapsed row of a library: it shows name and author, colors the title as a
 * link for linked libraries, and shows an arrow for expandable ones. Clicking the row toggles the
 * item's expanded flag, which notifies the listener. Clicking the title opens the link URL, or,
 * for libraries without a link, acts like a row click.
 */
package license.list;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import licenses.Library;
import licenses.LinkedLibrary;

public final class LicenseViewHolder extends LicenseViewHolderBase implements View.OnClickListener {
    private final TextView titleView;
    private final TextView textView;
    private final ImageView expandIcon;

    private final int linkColor;
    private final int defaultColor;

    private ExpandableLibrary item;

    public LicenseViewHolder(final View view) {
        super(view);

        titleView = view.findViewById(R.id.licenseAdapterItemTitle);
        textView = view.findViewById(R.id.licenseAdapterItemText);
        expandIcon = view.findViewById(R.id.licenseAdapterItemExpandIcon);

        final Context context = view.getContext();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = context.getTheme();
        // The link color comes from the theme attribute, while the default color is whatever text
        // color the title already has from the layout.
        theme.resolveAttribute(R.attr.libraryLicenseLink, typedValue, true);
        linkColor = typedValue.data;
        defaultColor = titleView.getCurrentTextColor();

        view.setOnClickListener(this);
        titleView.setOnClickListener(this);

        expandIcon.setColorFilter(defaultColor);
    }

    private void openLicense(Library license) {
        // Libraries without a link fall back to the row-click path, so clicking their title
        // toggles expansion.
        if (license instanceof LinkedLibrary)
            openUri(Uri.parse(((LinkedLibrary) license).getLinkUrl()));
        else
            onClick(itemView);
    }

    private void updateExpandIcon(final boolean animate) {
        expandIcon.setVisibility(item.getLibrary().isExpandable() ? View.VISIBLE : View.GONE);
        // 180 degrees flips the arrow for an expanded item, and 0 restores it.
        final float rotate = item.isExpanded() ? 180 : 0;
        // Binding sets the rotation directly, so recycled rows do not replay the animation; only
        // clicks animate.
        if (animate)
            expandIcon.animate().rotation(rotate).start();
        else
            expandIcon.setRotation(rotate);
    }

    @Override
    public void bind(final ExpandableLibrary item) {
        this.item = item;
        final Library library = item.getLibrary();

        titleView.setText(library.getName());
        textView.setText(library.getAuthor());
        titleView.setTextColor(library instanceof LinkedLibrary ? linkColor : defaultColor);
        updateExpandIcon(false);
    }

    @Override
    public void onClick(final View v) {
        if (v == itemView) {
            // A non-expandable library always ends up collapsed, because false from isExpandable
            // forces false whatever the current state.
            item.setExpanded(item.getLibrary().isExpandable() && !item.isExpanded());
            updateExpandIcon(true);
        } else if (v == titleView)
            openLicense(item.getLibrary());
        else
            throw new IllegalStateException("Unknown view: " + v);
    }
}
