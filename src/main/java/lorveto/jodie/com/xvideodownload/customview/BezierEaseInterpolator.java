/*
 * Eases animations along a cubic Bezier curve with control points (0.25, 0.1) and (0.25, 1). Every
 * instance passes its input to one shared PathInterpolatorCompat.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

final class BezierEaseInterpolator implements Interpolator{
    private static final Interpolator sBezierInterpolator =
            PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1);

    @Override
    public float getInterpolation(float input) {
        return sBezierInterpolator.getInterpolation(input);
    }
}
