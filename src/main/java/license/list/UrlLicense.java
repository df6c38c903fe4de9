/*
 * Library whose license is only a link: it always counts as loaded, never expands, and uses the
 * license's URL as its link.
 */
package license.list;

import android.text.TextUtils;

import licenses.BaseLibrary;
import licenses.License;
import licenses.LinkedLibrary;

public final class UrlLicense extends BaseLibrary implements LinkedLibrary {
    public UrlLicense(final String name, final String description, final License content) {
        super(name, description, content);

        // A null or empty URL is rejected here, so construction fails without a URL to link to.
        if (TextUtils.isEmpty(content.getUrl()))
            throw new IllegalArgumentException("License url must not be null.");
    }

    @Override
    public String getLinkUrl() {
        return getLicense().getUrl();
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }
}
