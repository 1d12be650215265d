package in.evdavio.android.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import in.evdavio.android.R;

import java.util.HashMap;

/**
 * Button that can load its typeface from an asset path given in XML or set in code.
 */
public class ButtonPlus extends AppCompatButton {

    private static final String TAG = "ButtontPlus";
    /**
     * Shared by all instances, so each asset path is loaded from assets at most once per process.
     */
    private static HashMap<String, Typeface> sTypefaceStack;

    /**
     * Without attributes no custom font is applied; call setCustomFont(Context, String) instead.
     */
    public ButtonPlus(Context context) {
        super(context);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    /**
     * Sets the custom font declared in the XML attributes
     *
     * @param ctx   the context
     * @param attrs the attributes holding the typeface font asset path
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ButtonPlus);
        // Null when the attribute is absent, which keeps the default typeface.
        String customFont = ta.getString(R.styleable.ButtonPlus_customFont);
        if (customFont != null) {
            setCustomFont(ctx, customFont);
        }
        // TypedArrays are pooled, so ta must not be read after recycling.
        ta.recycle();
    }

    /**
     * Sets the custom font to the button
     *
     * @param ctx   the context
     * @param asset the typeface font asset path
     * @return true if succeeded
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf;
        try {
            if (sTypefaceStack == null) {
                sTypefaceStack = new HashMap<String, Typeface>();
                tf = Typeface.createFromAsset(ctx.getAssets(), asset);
                sTypefaceStack.put(asset, tf);
            } else if (!(sTypefaceStack.containsKey(asset)) || sTypefaceStack.get(asset) == null) {
                    tf = Typeface.createFromAsset(ctx.getAssets(), asset);
                    sTypefaceStack.put(asset, tf);
            } else{
                tf = sTypefaceStack.get(asset);
            }

        } catch (Exception e) {
            // Any load failure leaves the current typeface unchanged and returns false.
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
