/*
 * Abstract view of an asset pack exposing its name, path and integer status.
 */
package oblanex;

public abstract class AssetPackInfo {
    public abstract String getName();

    public abstract String getPath();

    public abstract int getStatus();
}
