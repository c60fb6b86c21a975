/*
 * Draws an on/off switch from five bitmaps and drives it by touch. A quick tap flips it, and a
 * drag moves the thumb along the track. When a drag is released, the thumb animates to whichever
 * end it is past the midpoint toward. The thumb's centre (position) and its left edge
 * (thumbOffset) are always updated together, and onDraw reads only thumbOffset. AnimationRunnable
 * steps animatedPosition by velocity until it hits an end, then posts a SettleRunnable carrying
 * that side. setChecked instead jumps straight to an end and notifies the listeners itself.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class CheckSwitchButton extends CheckBox {
    private Bitmap     frameBitmap;
    private Bitmap     bottomBitmap;
    private Bitmap     maskBitmap;
    private Bitmap     unpressedThumb;
    private Bitmap     pressedThumb;
    private Bitmap     currentThumb;
    private float      thumbWidth;
    private float      maskWidth;
    private float      maskHeight;
    /**
     * Thumb centre at touch-down; each ACTION_MOVE adds the finger's x travel to this value.
     */
    private float      startPosition;
    /**
     * Current thumb centre in track pixels, clamped to leftPosition..rightPosition while dragging.
     */
    private float      position;
    /**
     * Positions are thumb centres. leftPosition is the centre with the thumb at the left edge, and
     * rightPosition with it at the right edge. When the mask is wider than the thumb, leftPosition
     * is the smaller value.
     */
    private float      leftPosition;
    private float      rightPosition;
    /**
     * Left edge of the thumb, derived from position by toThumbX; the bottom bitmap and the thumb
     * are drawn at this x.
     */
    private float      thumbOffset;
    /**
     * Pixels per second; the sign picks the direction, positive toward rightPosition.
     */
    private float      velocity;
    private float      animatedPosition;
    private RectF      bounds;
    private Paint      paint;
    private float      flingSpeed;
    private float      downY;
    private float      downX;
    /**
     * Alpha of the drawing layer: 255 when enabled, 127 (255 / 2 in integer math) when disabled.
     */
    private int        alpha;
    private final int  opaqueAlpha = 255;
    private float      topOffset;
    private int        touchSlop;
    private int        pressTimeout;
    /**
     * Read by AnimationRunnable on each run; clearing it stops the self-rescheduling loop.
     */
    private boolean    animating;
    /**
     * True when the last move left the thumb past the track midpoint; it picks the end to animate
     * to on release.
     */
    private boolean    dragged;
    private boolean    checked  = false;
    /**
     * Re-entrancy guard: if a listener calls setChecked, the state still changes but no second
     * round of notifications starts.
     */
    private boolean    notifying;
    private ViewParent parentView;
    private PorterDuffXfermode srcInMode;

    private ClickRunnable                 clickRunnable;
    private OnCheckedChangeListener       checkedChangeListener;
    private OnCheckedChangeListener       extraCheckedListener;

    private final float                   flingSpeedDp =350;
    private final float                   offsetDp     =15;

    public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        alpha = opaqueAlpha;
        initView(context);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public CheckSwitchButton(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources resources = context.getResources();
        // A touch counts as a tap only if it is released within this many milliseconds.
        pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bottomBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.bottom);
        pressedThumb = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.btn_pressed);
        unpressedThumb = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.btn_unpressed);
        frameBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.frame);
        maskBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.mask);

        currentThumb = unpressedThumb;
        thumbWidth = pressedThumb.getWidth();

        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();

        // Example: thumb 40 px and mask 100 px give leftPosition 20 and rightPosition 80.
        leftPosition = thumbWidth / 2.0f;
        rightPosition = maskWidth - thumbWidth / 2.0f;
        // The thumb starts at the end matching the initial checked state.
        position = checked ? rightPosition : leftPosition;
        thumbOffset = toThumbX(position);

        float density = getResources().getDisplayMetrics().density;
        // Pixel speed from 350 dp/s, rounded; at density 1.5, 350 * 1.5 + 0.5 = 525.5 becomes 525.
        flingSpeed = (int) (flingSpeedDp * density + 0.5f);
        // Vertical gap above the track, 15 dp; at density 2 this is 30 px. onMeasure adds the same
        // gap below.
        topOffset = (int) (offsetDp * density + 0.5f);
        // Layer rectangle for onDraw, covering the mask at its drawn offset; anything outside it
        // is clipped.
        bounds = new RectF(0, topOffset, maskBitmap.getWidth(), maskBitmap.getHeight() + topOffset);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The alpha is stored before the superclass call so the next draw fades the whole switch.
        alpha = enabled ? opaqueAlpha : opaqueAlpha / 2;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Posts the settle step 10 ms later, telling it which end the animation reached.
     */
    private void postSettle(boolean snappedToRight) {
        postDelayed(new SettleRunnable(this, snappedToRight), 10l);
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated calls with the same value do nothing, so listeners fire only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            // Jumps the thumb straight to the matching end with no animation.
            position = checked ? rightPosition : leftPosition;
            thumbOffset = toThumbX(position);
            invalidate();
            if (!notifying) {
                notifying = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }
                if (extraCheckedListener != null) {
                    extraCheckedListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept in this class rather than passed to the superclass, so it fires only from
        // setChecked here.
        checkedChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_UP:
                currentThumb = unpressedThumb;
                float time = event.getEventTime() - event.getDownTime();
                // A tap must stay inside the touch slop on both axes and end before pressTimeout;
                // anything else counts as a drag release.
                if (dy < touchSlop && dx < touchSlop && time < pressTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    // post returns false when the runnable cannot be queued, so the click then
                    // runs at once.
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else {
                    animateTo(dragged);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the finger moves.
                lockParentTouch();
                downX = x;
                downY = y;
                currentThumb = pressedThumb;
                // Drags start from the end matching the checked state, not from the thumb's last
                // drawn spot.
                startPosition = checked ? rightPosition : leftPosition;
                break;

            case MotionEvent.ACTION_MOVE:
                float eTime = event.getEventTime() - event.getDownTime();
                position = startPosition + event.getX() - downX;
                if (position <= leftPosition) {
                    position = leftPosition;
                }
                if (position >= rightPosition) {
                    position = rightPosition;
                }
                // The expression equals the midpoint (left + right) / 2. With ends 20 and 80, a
                // centre above 50 sets dragged.
                dragged = position > (leftPosition - rightPosition) / 2.0f + rightPosition;
                thumbOffset = toThumbX(position);
                break;
        }
        invalidate();
        // The event is consumed only when enabled, but the state above has already been updated
        // either way.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Clicks animate toward the opposite end instead of calling setChecked directly.
        animateTo(!checked);
        return true;
    }

    private void lockParentTouch() {
        parentView = getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
    }

    private float toThumbX(float position) {
        // Converts a centre to a left edge; with a 40 px thumb, centre 80 gives 60.
        return position - thumbWidth / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn into an offscreen layer with the stored alpha, and restore
        // composites it at once.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | 
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0, topOffset, paint);
        // SRC_IN keeps the bottom bitmap only where the mask just drawn is opaque, so the track
        // shows only inside the mask shape.
        paint.setXfermode(srcInMode);
        canvas.drawBitmap(bottomBitmap, thumbOffset, topOffset, paint);
        // The xfermode is cleared so the frame and thumb draw normally over the masked track.
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0, topOffset, paint);
        canvas.drawBitmap(currentThumb, thumbOffset, topOffset, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's size comes only from the mask and topOffset; the measure specs passed in are
        // not consulted.
        int width = (int) maskWidth;
        int height = (int) (maskHeight + topOffset * 2);
        setMeasuredDimension(width, height);
    }

    private void animateTo(boolean snapRight) {
        animating = true;
        velocity = snapRight ? flingSpeed : -flingSpeed;
        // The animation starts from wherever the thumb is now, such as mid-drag.
        animatedPosition = position;
        new AnimationRunnable().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // one step covers roughly 16 ms
        float fps = 16;
        // Each step moves velocity * 16 / 1000 px; at 525 px/s that is 8.4 px.
        animatedPosition += velocity * fps / 1000;
        // Overshoot is clamped to the end, and the animation stops before the final position is
        // applied.
        if (animatedPosition >= rightPosition) {
            stopAnimation();
            animatedPosition = rightPosition;
            postSettle(true);
        } else if (animatedPosition <= leftPosition) {
            stopAnimation();
            animatedPosition = leftPosition;
            postSettle(false);
        }
        setPosition(animatedPosition);
    }

    private void setPosition(float position) {
        this.position = position;
        thumbOffset = toThumbX(this.position);
        invalidate();
    }


    private final class AnimationRunnable implements Runnable {
        @Override
        public void run() {
            // A run after animating was cleared does nothing and does not reschedule.
            if (animating) {
                stepAnimation();
                UiDelayedPoster.postDelayed(this);
            }
        }
    }

    private final class ClickRunnable implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }
}
