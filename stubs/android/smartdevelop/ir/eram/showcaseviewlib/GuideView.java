// Stand-in for GuideView of the GuideView showcase library (smartdevelop.ir.eram.showcaseviewlib),
// which no registry serves here: show() lays a semi-transparent overlay over the activity's content
// with a box of text next to the target view; the tap its DismissType names removes it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * A one-off guide pointing at a view. Built with {@link Builder}, put on screen with {@link #show()}.
 */
public class GuideView {
    private static final String TAG = "GuideView";
    private static final int OVERLAY_COLOR = 0xB3000000;
    private static final int BOX_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = 0xFF212121;

    private final Context context;
    private final View targetView;
    private final String contentText;
    private final Typeface contentTypeFace;
    private final Gravity gravity;
    private final DismissType dismissType;

    private FrameLayout overlay;
    private LinearLayout box;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private GuideView(Builder builder) {
        this.context = builder.context;
        this.targetView = builder.targetView;
        this.contentText = builder.contentText;
        this.contentTypeFace = builder.contentTypeFace;
        this.gravity = builder.gravity;
        this.dismissType = builder.dismissType;
    }

    /**
     * Adds the overlay on top of android.R.id.content of the target view's activity. Does nothing
     * if it is already showing or no activity can be found.
     */
    public void show() {
        if (overlay != null) {
            return;
        }
        Activity activity = targetView != null ? findActivity(targetView.getContext()) : null;
        if (activity == null) {
            activity = findActivity(context);
        }
        if (activity == null) {
            Log.w(TAG, "No activity to show the guide in");
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            Log.w(TAG, "Activity has no content view to show the guide in");
            return;
        }

        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        TextView contentView = new TextView(activity);
        contentView.setText(contentText);
        contentView.setTextColor(TEXT_COLOR);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (contentTypeFace != null) {
            contentView.setTypeface(contentTypeFace);
        }
        contentView.setMaxWidth((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f));

        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(BOX_COLOR);
        boxBackground.setCornerRadius(8 * density);

        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(boxBackground);
        box.setPadding(padding, padding, padding, padding);
        box.addView(contentView);

        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(OVERLAY_COLOR);
        // The overlay takes every tap, so nothing under it reacts while the guide shows.
        overlay.setClickable(true);
        if (dismissType == DismissType.anywhere) {
            overlay.setOnClickListener(v -> dismiss());
        }
        overlay.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The target may not be laid out yet (e.g. a list item being bound), so the box is placed
        // again after every layout pass.
        final int margin = (int) (8 * density);
        layoutListener = () -> placeBox(margin);
        overlay.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay if it is showing.
     */
    public void dismiss() {
        if (overlay == null) {
            return;
        }
        overlay.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        box = null;
        layoutListener = null;
    }

    /**
     * Puts the box just below the target view, or just above it when there is no room below,
     * keeping it inside the overlay. Without a laid-out target the box is centred on the overlay.
     */
    private void placeBox(int margin) {
        if (overlay == null || box == null) {
            return;
        }
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        int boxWidth = box.getWidth();
        int boxHeight = box.getHeight();
        if (overlayWidth == 0 || boxWidth == 0) {
            return;
        }

        int x;
        int y;
        if (targetView == null || !targetView.isAttachedToWindow() || targetView.getWidth() == 0) {
            x = (overlayWidth - boxWidth) / 2;
            y = (overlayHeight - boxHeight) / 2;
        } else {
            int[] targetLocation = new int[2];
            int[] overlayLocation = new int[2];
            targetView.getLocationInWindow(targetLocation);
            overlay.getLocationInWindow(overlayLocation);
            int left = targetLocation[0] - overlayLocation[0];
            int top = targetLocation[1] - overlayLocation[1];

            x = gravity == Gravity.center ? left + (targetView.getWidth() - boxWidth) / 2 : left;
            int below = top + targetView.getHeight() + margin;
            y = below + boxHeight <= overlayHeight ? below : top - boxHeight - margin;
        }
        x = Math.max(margin, Math.min(x, overlayWidth - boxWidth - margin));
        y = Math.max(0, Math.min(y, overlayHeight - boxHeight));
        box.setTranslationX(x);
        box.setTranslationY(y);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects the guide's settings; {@link #build()} makes the GuideView.
     */
    public static class Builder {
        private final Context context;
        private View targetView;
        private String contentText;
        private Typeface contentTypeFace;
        private Gravity gravity;
        private DismissType dismissType;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the guide points at. */
        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        /** The text shown in the box. */
        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeFace) {
            this.contentTypeFace = typeFace;
            return this;
        }

        /**
         * Typeface for the title line. No caller sets a title, so the box has no title line and
         * this typeface has nothing to style.
         */
        public Builder setTitleTypeFace(Typeface typeFace) {
            return this;
        }

        /** Horizontal placement of the box against the target view. */
        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Which tap removes the guide. */
        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
