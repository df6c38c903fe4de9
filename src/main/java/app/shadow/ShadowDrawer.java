/*
 * Paints soft shadows with gradients built from one base color at three alpha levels.
 * setShadowColor derives the dark, mid and clear colors. drawArcShadow (radial) and drawRectShadow
 * (linear) load those colors into static arrays before building a shader for each draw. Both draw
 * methods can change the caller's bounds in place, and each wraps its drawing in save and restore
 * with the given matrix applied.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    /**
     * These arrays are shared by all instances and rewritten on each call, so stops and colors
     * must be filled right before a shader is built.
     */
    private static final float[] linearStops = new float[]{
            0F, 0.5F, 1F
    };

    private static final int[] linearColors = new int[linearStops.length];

    private static final float[] radialStops = new float[]{
            0F, 0F, 0.5F, 1F
    };

    private static final int[] radialColors = new int[radialStops.length];

    private final Paint colorPaint;
    private final Paint arcPaint;
    private final Paint rectPaint;
    private final Path shadowPath = new Path();
    private int darkColor;
    private int midColor;
    private int clearColor;

    private Paint clearPaint = new Paint();

    public ShadowDrawer() {

        colorPaint = new Paint();

        setShadowColor(Color.BLACK);

        clearPaint.setColor(Color.TRANSPARENT);

        arcPaint = new Paint(Paint.DITHER_FLAG);

        arcPaint.setStyle(Paint.Style.FILL);

        rectPaint = new Paint(arcPaint);
    }

    public void drawArcShadow(
            Canvas canvas,
            Matrix matrix,
            RectF bounds,
            int shadowRadius,
            float startAngle,
            float sweepAngle
    ) {

        // A negative sweep reverses the colors so the darkest point is the outer rim, and it skips
        // the inset and the clip.
        boolean isMirrored = sweepAngle < 0F;

        Path path = shadowPath;

        if (isMirrored) {

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = clearColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;

        }
        else {

            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();

            // Grows the caller's bounds by shadowRadius on every side, so the gradient reaches
            // past the original arc.
            bounds.inset(-shadowRadius, -shadowRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = clearColor;

        }

        float radius = bounds.width() / 2F;

        // Nothing is drawn for zero or negative width, though the bounds may already have been
        // grown.
        if (radius <= 0F) {
            return;
        }

        // Example: after the inset, a width of 100 gives radius 50. With shadowRadius 10 this
        // ratio is 0.2, so stop 1 is 0.8 and stop 2 is 0.9, and the fade sits in the outer 20% of
        // the radius.
        float circumference = shadowRadius / radius;

        radialStops[1] = 1F - circumference;

        radialStops[2] = radialStops[1] + (1F - radialStops[1]) / 2F;

        Shader shader = new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP
        );

        arcPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);

        // Example: bounds 100 wide and 50 high give 0.5, which halves the vertical drawing scale.
        float scalar = bounds.height() / bounds.width();

        canvas.scale(1F, scalar);

        if (!isMirrored) {
            // Excludes the original pie, so only the ring outside it receives the shadow.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(
                bounds,
                startAngle,
                sweepAngle,
                true,
                arcPaint
        );

        canvas.restore();
    }

    public void drawRectShadow(
            Canvas canvas,
            Matrix matrix,
            RectF bounds,
            int shadowRadius
    ) {

        // With the offset, this moves the top up by shadowRadius and leaves the bottom in place.
        // For example, top 10, bottom 50 and radius 5 give top 5 and bottom 50.
        bounds.bottom += shadowRadius;

        bounds.offset(0F, -shadowRadius);

        // Fades from fully clear at the new top to dark at the bottom.
        linearColors[0] = clearColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;

        Shader shader = new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.left,
                bounds.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP
        );

        rectPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);

        canvas.drawRect(bounds, rectPaint);

        canvas.restore();
    }

    /**
     * Its color is set to the dark shadow color each time setShadowColor runs.
     */
    public Paint getPaint() {
        return colorPaint;
    }

    public void setShadowColor(int color) {

        // Alphas of 68, 20 and 0 out of 255 keep the base color's RGB and change only its
        // transparency.
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        clearColor = ColorUtils.setAlphaComponent(color, 0);

        colorPaint.setColor(darkColor);
    }
}
