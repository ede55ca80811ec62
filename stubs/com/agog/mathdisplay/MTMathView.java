// Stand-in for com.agog.mathdisplay.MTMathView (AndroidMath, not served). A math renderer is not
// rebuilt: the view shows the formula's LaTeX text as it is, at the font size, and reports a
// MismatchBraces parse error (in lastError, and drawn in red when displayErrorInline is set)
// when its braces or \left...\right pairs are unbalanced.
package com.agog.mathdisplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.agog.mathdisplay.parse.MTParseError;
import com.agog.mathdisplay.parse.MTParseErrors;
import com.agog.mathdisplay.render.MTFont;

public class MTMathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final MTParseError lastError = new MTParseError();
    private String latex = "";
    private MTFont font;
    private float fontSize;
    private boolean displayErrorInline = true;
    private int textColor = Color.BLACK;

    public MTMathView(Context context) {
        this(context, null);
    }

    public MTMathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    }

    public String getLatex() {
        return latex;
    }

    public void setLatex(String latex) {
        this.latex = latex == null ? "" : latex;
        lastError.clear();
        checkBalance(this.latex);
        requestLayout();
        invalidate();
    }

    public MTParseError getLastError() {
        return lastError;
    }

    public MTFont getFont() {
        return font;
    }

    public void setFont(MTFont font) {
        this.font = font;
        if (font != null && font.getFontSize() > 0) {
            fontSize = font.getFontSize();
        }
        requestLayout();
        invalidate();
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        if (font != null) {
            font = new MTFont(font.getName(), fontSize);
        }
        requestLayout();
        invalidate();
    }

    public boolean getDisplayErrorInline() {
        return displayErrorInline;
    }

    public void setDisplayErrorInline(boolean displayErrorInline) {
        this.displayErrorInline = displayErrorInline;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Only brace and \left...\right balance is checked here, and both kinds of imbalance get
     * MismatchBraces. The library's full parser also reports other errors, such as unknown
     * commands, and gives an unpaired \left or \right codes of its own (MissingRight,
     * MissingLeft).
     */
    private void checkBalance(String text) {
        int braces = 0;
        int leftRight = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                if (text.startsWith("left", i + 1)) {
                    leftRight++;
                } else if (text.startsWith("right", i + 1)) {
                    leftRight--;
                }
                i++; // the escaped character (\{ or \}) is not a brace
                continue;
            }
            if (c == '{') {
                braces++;
            } else if (c == '}') {
                braces--;
            }
            if (braces < 0 || leftRight < 0) {
                break;
            }
        }
        if (braces != 0) {
            lastError.errorcode = MTParseErrors.MismatchBraces;
            lastError.errordesc = "Mismatched braces: " + text;
        } else if (leftRight != 0) {
            lastError.errorcode = MTParseErrors.MismatchBraces;
            lastError.errordesc = "Missing \\left or \\right: " + text;
        }
    }

    private boolean showsError() {
        return lastError.errorcode != MTParseErrors.ErrorNone;
    }

    private String shownText() {
        return showsError() ? (displayErrorInline ? lastError.errordesc : "") : latex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(fontSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(shownText())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(fontSize);
        paint.setColor(showsError() ? Color.RED : textColor);
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;
        canvas.drawText(shownText(), getPaddingLeft(), baseline, paint);
    }
}
