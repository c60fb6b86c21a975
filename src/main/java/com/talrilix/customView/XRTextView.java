/*
 * Replaces TextView's own rendering with per-character drawing, wrapping the text without regard
 * to word boundaries. Each character is measured and placed after the last one on its line; a new
 * line starts at '\n' or when the character would pass the width left from the parent's measured
 * width after paddings and margins. A character whose index falls in a highlightRanges pair is
 * drawn in blue. After drawing, the view sets its own height from the number of lines used.
 */
package com.talrilix.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talrilix.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class XRTextView extends TextView {


    /**
     * Namespace the attribute-set constructor uses to read size, color, padding and margin values.
     */
    private final String namespace = "com.talrilix.TextView";
    private String text;
    private float textSize;
    private int textColor;
    private float availableWidth;
    private float paddingLeft;
    private float paddingRight;
    private float marginLeft;
    private float marginRight;
    private Paint textPaint = new Paint();

    private Paint highlightPaint = new Paint();
    private JSONArray highlightRanges;
    /**
     * At 0, the extra gap added after most non-ASCII characters is currently nothing.
     */
    private float letterSpacing = 0;
    /**
     * Line n has its baseline at (n + 1) * textSize * 1.6, e.g. 64 and 128 for the first two lines
     * at size 40.
     */
    private float lineSpacing = 1.6f;

    public XRTextView(Context context, float textSize, int textColor,
                      float paddingLeft, float paddingRight, float marginLeft,
                      float marginRight) {
        super(context);
        this.textSize = textSize;
        this.textColor = textColor;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setColor(Color.BLUE);
    }
    public XRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // Read with getAttributeIntValue, so values are whole pixels; the defaults come from
        // DensityUtil.dip2px.
        textSize = attrs.getAttributeIntValue(namespace, "textSize",
                DensityUtil.dip2px(getContext(), 16));
        textColor = attrs.getAttributeIntValue(namespace, "textColor",
                Color.parseColor("#778592"));
        paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft",
                DensityUtil.dip2px(getContext(), 26));
        paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight",
                DensityUtil.dip2px(getContext(), 26));
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setColor(Color.BLUE);
    }

    /**
     * Each entry is a [start, end] pair with end exclusive, e.g. [3, 6] covers indexes 3, 4 and 5.
     * Indexes count every character, newlines included. A missing highlightRanges gives false; a
     * malformed entry throws JSONException.
     */
    public boolean isHighlighted(int layoutIndex) throws JSONException {
        if (highlightRanges != null) {
            for (int i = 0; i < highlightRanges.length(); i++) {
                JSONArray range = highlightRanges.getJSONArray(i);
                int start = range.getInt(0);
                int end = range.getInt(1) - 1;
                if (layoutIndex >= start && layoutIndex <= end) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent must be a View; e.g. a parent width of 720 with 26 and 26 padding and no
        // margins leaves 668.
        availableWidth = ((View) this.getParent()).getMeasuredWidth()
                - paddingLeft - paddingRight - marginLeft - marginRight;
        // The current text is read on every draw, replacing any value read from the XML attribute.
        text = getText().toString();
        if (text != null) {
            char[] textArray = text.toCharArray();
            boolean highlight = false;
            float textLength = 0; // 已经用掉的文本长度
            int lineCount = 0; // 当前第几行
            for (int i = 0; i < textArray.length; i++) {
                float charLength = textPaint.measureText(textArray, i, 1); // 字符长度
                // 如果是换行符
                if (textArray[i] == 10) {
                    textLength = 0; // 重置已用长度
                    lineCount += 1; // 行数加1
                    continue;
                }
                // 如果剩余空间不足以容纳当前字符，换行
                boolean canPaint = (availableWidth - textLength < charLength) ? false
                        : true;
                // The character that does not fit moves to the start of the next line, which may
                // split a word.
                if (!canPaint) {
                    lineCount += 1; // 行数加1
                    textLength = 0; // 重置已用长度
                }
                try {
                    // A JSON error is logged and that character is drawn unhighlighted.
                    highlight = isHighlighted(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    highlight = false;
                }
                if (highlight) {
                    // x is paddingLeft plus the width already used on this line; y depends only on
                    // the line number.
                    canvas.drawText(textArray, i, 1, paddingLeft + textLength,
                            (lineCount + 1) * textSize * lineSpacing,
                            highlightPaint);
                } else {
                    canvas.drawText(textArray, i, 1, paddingLeft + textLength,
                            (lineCount + 1) * textSize * lineSpacing,
                            textPaint);
                }
                // 非ASCII字符（除所列中文标点外）加上一定的字母间距，否则按字符长度算
                if (textArray[i] > 0x7f && textArray[i] != '、' && textArray[i] != '，'
                        && textArray[i] != '。' && textArray[i] != '：' && textArray[i] != '！')
                    textLength = textLength + letterSpacing + charLength;
                else
                    textLength = textLength + charLength;
            }
            // E.g. textSize 40 with three lines (lineCount 2) gives 3 * 40 * 1.6 + 10 = 202.
            setHeight((int) ((lineCount + 1) * (int) textSize * lineSpacing + 10));
        }
    }
}
