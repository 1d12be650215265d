package in.evdavio.android.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

/**
 * Wheel picker built on the platform android.widget.NumberPicker. Range, value (clamped to the
 * range), wrapping and click listener are the platform's; this class adds its own Formatter and
 * OnValueChangeListener types, a format-string formatter, and the styling setters the screens
 * call, each applied as far as the platform allows.
 * <p>
 * The wheel is not editable: the keyboard never opens on the middle value.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /**
     * Turns a picker value into the text shown for it.
     */
    public interface Formatter {
        String format(int value);
    }

    /**
     * Called when the value changes, with this picker as the source.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private boolean mScrollerEnabled = true;
    /**
     * Colour of the middle value, or null to keep the colour of the other values.
     */
    private Integer mSelectedTextColor;

    public NumberPicker(Context context) {
        super(context);
        init();
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The middle value is an EditText; blocking its focus keeps the picker a pure wheel.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Its input filters accept digits only, which would blank formatted text such as "Jan".
        // Nothing is typed into it, so they are dropped.
        EditText inputText = getInputText();
        if (inputText != null) {
            inputText.setFilters(new InputFilter[0]);
        }
    }

    /**
     * Shows each value through a format string, e.g. "%02d" shows 5 as "05".
     */
    public void setFormatter(final String format) {
        super.setFormatter(value -> String.format(Locale.getDefault(), format, value));
    }

    public void setFormatter(final Formatter formatter) {
        super.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(NumberPicker.this, oldVal, newVal));
    }

    /**
     * The platform's divider colour cannot be changed. A fully transparent colour removes the
     * divider where the platform allows it (Android 10 and later); other colours keep the theme's.
     */
    public void setDividerColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Color.alpha(color) == 0) {
            setSelectionDividerHeight(0);
        }
    }

    /**
     * Colour of the middle (selected) value.
     */
    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        EditText inputText = getInputText();
        if (inputText != null) {
            inputText.setTextColor(color);
        }
    }

    /**
     * Colour of the values around the middle one. The platform supports this from Android 10;
     * earlier versions keep the theme's colour. A colour set with setSelectedTextColor stays on
     * the middle value.
     */
    @Override
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(color);
        }
        if (mSelectedTextColor != null) {
            setSelectedTextColor(mSelectedTextColor);
        }
    }

    /**
     * Typeface of the middle value; the platform draws the other values with its own paint.
     */
    public void setTypeface(Typeface typeface) {
        EditText inputText = getInputText();
        if (inputText != null) {
            inputText.setTypeface(typeface);
        }
    }

    public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
        setVerticalFadingEdgeEnabled(fadingEdgeEnabled);
    }

    /**
     * With the scroller disabled the wheel ignores touches, so it cannot be dragged or flung.
     */
    public void setScrollerEnabled(boolean scrollerEnabled) {
        mScrollerEnabled = scrollerEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mScrollerEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScrollerEnabled && super.onTouchEvent(event);
    }

    /**
     * The platform picker's only EditText child, which shows the middle value.
     */
    private EditText getInputText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
