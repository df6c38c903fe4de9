/*
 * View holder for the expanded body of a library row: it shows the license name as a link and
 * fills in the license text once the cache delivers it. bind shows placeholder text, shows or
 * hides the content according to the item's expanded flag, and requests the license only when the
 * item is expanded. onLicenseLoaded then replaces the placeholder with the text or an error
 * message.
 */
package license.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import licenses.License;

public final class ExpandedLicenseViewHolder extends LicenseViewHolderBase implements View.OnClickListener, LicenseCache.LicenseCallback {
    private final LicenseCache cache;

    private final TextView textView;
    private final TextView linkView;

    private ExpandableLibrary item;

    public ExpandedLicenseViewHolder(final View view, final LicenseCache cache) {
        super(view);
        this.cache = cache;

        linkView = view.findViewById(R.id.licenseAdapterLink);
        textView = view.findViewById(R.id.licenseAdapterText);

        linkView.setOnClickListener(this);
    }

    @Override
    public void bind(final ExpandableLibrary item) {
        this.item = item;
        final boolean expanded = item.isExpanded();

        linkView.setText(this.item.getLibrary().getLicense().getName());
        textView.setText(R.string.licenses_group_content_building);

        final int visibility = (expanded ? View.VISIBLE : View.GONE);
        ((FrameLayout) itemView).getChildAt(0).setVisibility(visibility);
        linkView.setVisibility(visibility);
        textView.setVisibility(visibility);

        if (expanded) cache.requestLicense(this.item.getLibrary(), this);
    }

    @Override
    public void onLicenseLoaded(final License content, final Exception error) {
        // A recycled holder can be rebound before an earlier request answers, so results for a
        // different license are ignored.
        if (item.getLibrary().getLicense().equals(content)) {
            if (error == null)
                textView.setText(content.getText());
            else
                textView.setText(R.string.licenses_group_content_error);
        }
    }

    @Override
    public void onClick(final View v) {
        String linkStr = item.getLibrary().getLicense().getUrl();
        // A null or empty URL makes the click do nothing.
        if (!TextUtils.isEmpty(linkStr)) {
            openUri(Uri.parse(linkStr));
        }
    }
}
