/*
 * Accepts file names that start with the prefix plus a hyphen and end in .apk.
 */
package oblanex;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFilenameFilter implements FilenameFilter {

    public final String prefix;

    @Override
    public final boolean accept(File file, String name) {
        String prefix = this.prefix;
        // With prefix "base", "base-1.apk" passes while "base.apk" does not.
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }

    public ApkFilenameFilter(String prefix) {
        this.prefix = prefix;
    }
}
