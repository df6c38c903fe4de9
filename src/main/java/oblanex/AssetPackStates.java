/*
 * Abstract holder of a string-keyed map of asset pack states and a total byte count.
 */
package oblanex;

import java.util.Map;

public abstract class AssetPackStates {
    public abstract Map<String, com.google.android.play.core.assetpacks.AssetPackState> getPackStates();

    public abstract long getTotalBytes();
}
