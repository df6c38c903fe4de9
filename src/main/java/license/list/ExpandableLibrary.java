/*
 * Wraps a library together with an expanded flag and reports each real change of that flag to its
 * listener. Equality and the hash code include the flag, so toggling it changes how the object
 * compares.
 */
package license.list;

import licenses.Library;
import licenses.LicenseAdapter;

public final class ExpandableLibrary {
    private final Library library;
    private final ExpandListener listener;

    private boolean expanded;

    public ExpandableLibrary(final Library library, final ExpandListener listener) {
        this.library = library;
        this.listener = listener;
    }

    public Library getLibrary() {
        return library;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(final boolean expanded) {
        // Only an actual change notifies. The listener must be a LicenseAdapter, because it is
        // cast to one to deliver the change.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            ((LicenseAdapter) listener).onExpandChanged(this, expanded);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpandableLibrary that = (ExpandableLibrary) o;

        return expanded == that.expanded && library.equals(that.library);
    }

    @Override
    public int hashCode() {
        // Combines the library hash with 1 or 0 for the flag: a library hash of 10 gives 310 when
        // collapsed or 311 when expanded.
        return 31 * library.hashCode() + (expanded ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ExpandableLibrary{" + "library=" + library + ", expanded=" + expanded + '}';
    }

    public interface ExpandListener {
    }
}
