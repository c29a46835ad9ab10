/*
 * Fades a line segment's opacity over the animation's run. The constructor stores both endpoints
 * relative to their midpoint, applyTransformation turns interpolated time into a paint alpha, and
 * drawLine strokes the segment with that paint. startFade sets the alpha range and then starts the
 * animation.
 */
package animation3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation {

    protected final Paint paint = new Paint();
    public PointF center;
    public float randomOffset;
    public int index;
    protected float startAlpha = 1;
    protected float endAlpha = 0.4f;
    protected PointF startPoint;
    protected PointF endPoint;

    public LineAnimation(int index, PointF startPoint, PointF endPoint, int color, int strokeWidth) {
        this.index = index;
        // Endpoints are kept relative to this midpoint, so drawLine draws around the canvas
        // origin; the line appears at its original place only when the canvas is translated by
        // center.
        this.center = new PointF((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        this.startPoint = new PointF(startPoint.x - center.x, startPoint.y - center.y);
        this.endPoint = new PointF(endPoint.x - center.x, endPoint.y - center.y);
        setColor(color);
        setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void drawLine(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the alpha range: with the defaults 1 and 0.4 at time 0.5 this gives 0.7,
        // stored as paint alpha 178.
        setAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
    }

    public void randomizeOffset(int max) {
        // Yields a value from 1 to max: for max 10, nextInt gives 0..9, so the result runs from 10
        // down to 1; max must be positive or nextInt throws.
        this.randomOffset = -(new Random().nextInt(max)) + max;
    }

    public void setAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    public void startFade(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        super.start();
    }
}
