/*
 * Draws a filled rectangle whose width is drawnProgress percent of the view's width, and animates
 * drawnProgress from its current value to each new target over 200 ms. Every setProgress call
 * cancels the running animation first, so a new target starts from wherever the bar is drawn now.
 * The end listener hides the view only when a run toward 100 finishes without being cancelled.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import lorveto.jodie.com.xvideodownload.R;

/**
 * A thin page-load bar. Each new progress moves the bar across with an ease curve; at 100 the bar
 * hides, and the next page's progress shows it again from the left.
 */
public class AnimatedProgressBar extends View {
    private static final int ANIMATION_DURATION = 200;
    private final Paint paint = new Paint();
    private final BezierEaseInterpolator interpolator = new BezierEaseInterpolator();
    /**
     * Percent currently drawn, from 0 to 100; only animator updates and a reshow from hidden
     * change it.
     */
    private float drawnProgress;
    private ValueAnimator animator;

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(final int progress) {
        if (animator != null) {
            // Cancelling fires that run's onAnimationCancel and then onAnimationEnd, and its
            // cancelled flag keeps a superseded run toward 100 from hiding the bar.
            animator.cancel();
        }
        if (getVisibility() != VISIBLE) {
            // A hidden bar restarts from zero, so a new page grows from the left instead of
            // shrinking back from full.
            drawnProgress = 0;
            setVisibility(VISIBLE);
        }
        // Targets above 100 are capped. Example: drawn at 40, setProgress(150) animates from 40 to
        // 100, and because 150 >= 100 the bar hides at the end.
        animator = ValueAnimator.ofFloat(drawnProgress, Math.min(progress, 100));
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawnProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each setProgress builds a new listener, so this flag belongs to one run only.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && progress >= 100) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: on a view 1080 pixels wide with drawnProgress 25, the rectangle spans 0 to 270.
        canvas.drawRect(0, 0, getWidth() * drawnProgress / 100, getHeight(), paint);
    }
}
