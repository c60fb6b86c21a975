/*
 * Shows an image view whose bitmap can be cropped to a circle with a thin border ring. The border
 * colour may come from the layout's attributes. Drawables other than BitmapDrawable, and the case
 * where circling is switched off, fall back to normal ImageView drawing. Otherwise every draw
 * builds a new square bitmap with toCircle and scales it to the view's full size.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class CircleImageView extends ImageView {
    private Paint     paint       = new Paint();
    private int       borderColor = Color.parseColor("#eeeeee");
    private boolean   circleEnabled = true;
    private Paint     borderPaint = new Paint();

    public CircleImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            // Index 0 of the styleable is read as the border colour; the #eeeeee default stays
            // when it is absent.
            borderColor = typedArray.getColor(0, borderColor);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || !circleEnabled || !(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            // Only a BitmapDrawable reaches here; other drawables are drawn by the superclass.
            BitmapDrawable bDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bDrawable.getBitmap();
            if (bitmap == null) {
                // A placeholder resource is decoded when the drawable holds no bitmap.
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.photo_boder);
            }
            bitmap = toCircle(bitmap, 14);
            // reset clears the SRC_IN xfermode and anti-alias that toCircle left on this shared
            // paint. Without it, the final draw would be composited with SRC_IN.
            paint.reset();
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), 
                    new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }

    private Bitmap toCircle(Bitmap source, int size) {
        // The side is the shorter edge; a 200x300 source gives a 200x200 result.
        int destSize = source.getWidth() < source.getHeight() ? source.getWidth() : source.getHeight();
        Bitmap circled = Bitmap.createBitmap(destSize, destSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circled);
        Rect rect = new Rect(0, 0, destSize, destSize);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The opaque filled circle drawn first is the shape that SRC_IN below keeps pixels inside.
        canvas.drawCircle(destSize / 2, destSize / 2, destSize / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so the top-left square of the source is
        // kept, not its centre.
        canvas.drawBitmap(source, rect, rect, paint);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        // A 2 px stroke inset by 1 px keeps the whole ring inside the bitmap edges.
        canvas.drawArc(new RectF(1, 1, destSize - 1, destSize - 1), 0, 360, false, borderPaint);
        return circled;
    }

    public void setCircleEnabled(boolean circleEnabled) {
        this.circleEnabled = circleEnabled;
    }
}
