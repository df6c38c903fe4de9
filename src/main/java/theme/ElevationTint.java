package theme;

import com.google.android.material.resources.MaterialAttributes;
import androidx.core.graphics.ColorUtils;
import ui.util.ThemeUtils;

import android.content.Context;
import android.graphics.Color;

/**
 * Blends the theme's overlay color into its base color, more strongly for larger elevations.
 */
public class ElevationTint {

    /**
     * round(255 * 0.02) = round(5.1) = 5, the alpha given to the shadow overlay.
     */
    private static final int SHADE_STEP = (int) Math.round(255 * 0.02);

    private final boolean enabled;
    private final int highlightColor;
    private final int shadowColor;
    private final int baseColor;
    private final float density;

    public ElevationTint(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, 2130968957, false);
        this.highlightColor = ThemeUtils.resolveThemeValue(context, 2130968956, 0);
        this.shadowColor = ThemeUtils.resolveThemeValue(context, 2130968955, 0);
        this.baseColor = ThemeUtils.resolveThemeValue(context, 2130968843, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Tints the color when it matches the theme's base color (ignoring alpha).
     * @param grayBase The base ARGB color
     * @param elevationDp Elevation; divided by the display density before use
     * @return ARGB tinted color, or {@code grayBase} unchanged
     */
    public int tintColor(int grayBase, float elevationDp) {
        if (!enabled) {
            return grayBase;
        }

        // The alpha is forced to 255 before comparing, so a translucent color whose RGB matches
        // the base color is still tinted.
        int rgb = ColorUtils.setAlphaComponent(grayBase, 255);
        if (rgb != baseColor) {
            return grayBase;
        }

        float strength = 0.0f;
        if (!(density <= 0.0f) && !(elevationDp <= 0.0f)) {
            float normalized = (float) Math.log1p(elevationDp / density);
            // Zero elevation or non-positive density leaves strength at 0. For example,
            // elevationDp / density = 1 gives log1p = 0.693 and strength (2 + 3.12) / 100 ≈ 0.051.
            // The result is capped at 1.
            strength = Math.min((2.0f + normalized * 4.5f) / 100.0f, 1.0f);
        }

        int alpha = Color.alpha(grayBase);
        int base = ColorUtils.setAlphaComponent(grayBase, 255);
        int tintedBase = ThemeUtils.blendWithAlpha(base, highlightColor, strength);
        // The shadow layer is added only when a shadow color is set and some tint was applied.
        if (shadowColor != 0 && strength > 0.0f) {
            tintedBase = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(shadowColor, SHADE_STEP), tintedBase);
        }
        // Puts back the caller's original alpha.
        return ColorUtils.setAlphaComponent(tintedBase, alpha);
    }

    /**
     * Tints the current theme's base background color.
     */
    public int elevatedColor(float elevationDp) {
        return tintColor(baseColor, elevationDp);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
