package in.evdavio.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import angtrim.com.fivestarslibrary.NegativeReviewListener;
import angtrim.com.fivestarslibrary.ReviewListener;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Display a popup that will ask user to rate this app
 * Ratings below the upper bound lead to a feedback email instead of the store page
 */
public class NewFiveStarsDialog implements DialogInterface.OnClickListener {
    private static final String TAG = NewFiveStarsDialog.class.getSimpleName();

    // Shared preference entries
    private static final String SP_NUM_OF_ACCESS = "numOfAccess";
    /**
     * Set by disable(). Once true, show() never builds or shows the dialog again, and nothing in
     * this class clears it.
     */
    private static final String SP_DISABLED = "disabled";

    // Default text
    private static final String DEFAULT_TITLE = "Rate this app";
    private static final String DEFAULT_TEXT = "How much do you love our app?";
    private static final String DEFAULT_POSITIVE = "Ok";
    private static final String DEFAULT_NEGATIVE = "Later";
    private static final String DEFAULT_NEVER = "Never";
    FirebaseAnalytics mFirebaseAnalytics;

    // Customizable properties
    private final Context context;
    private String title = null;
    private String rateText = null;
    /**
     * Ratings at or above this go to the store page, and ratings below it go to email or the
     * negative listener. With the default of 4, a 3.5 rating sends email and a 4.0 opens the
     * store.
     */
    private int upperBound = 4;
    private boolean isForceMode = false;
    private String supportEmail;
    // Private properties
    private AlertDialog alertDialog;
    SharedPreferences sharedPrefs;
    private TextView contentTextView;
    private RatingBar ratingBar;
    private View dialogView;
    private ReviewListener reviewListener;
    private NegativeReviewListener negativeReviewListener;

    /**
     * The context must be an Activity, because show() casts it. The preferences file is named
     * after the package, so disable() and show() read the same file.
     */
    public NewFiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(FacebookSdk.getApplicationContext());
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
    }

    /**
     * Creates a new dialog on every call and replaces the previous alertDialog. showAfter() calls
     * it, and show() calls it again.
     */
    private void build() {
        // Create dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RateAlertDialogTheme);

        // Set dialog view
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.stars, null);

        // Set dialog title and text
        String theTitle = (title == null) ? DEFAULT_TITLE : title;
        String theText = (rateText == null) ? DEFAULT_TEXT : rateText;
        contentTextView = dialogView.findViewById(R.id.rate_text_content);
        contentTextView.setText(theText);

        ratingBar = dialogView.findViewById(R.id.ratingBar);
        // In force mode, reaching upperBound on the bar dismisses the dialog, disables it and
        // opens the store before any button is pressed.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d(TAG, "Rating changed : " + rating);
                // Only works in force mode
                if (isForceMode && (rating >= upperBound)) {
                    alertDialog.dismiss();
                    disable();
                    openMarket();
                    // Send call back
                    if (reviewListener != null) reviewListener.onReview((int) ratingBar.getRating());
                }
            }
        });

        // Set dialog
        builder.setTitle(theTitle).setView(dialogView)
                        .setNegativeButton(DEFAULT_NEVER, this)
                        .setPositiveButton(DEFAULT_POSITIVE, this)
                        .setNeutralButton(DEFAULT_NEGATIVE, this);
        // The rating listener and onClick() both use alertDialog, so they rely on build() having
        // run first.
        alertDialog = builder.create();
    }

    private void disable() {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(SP_DISABLED, true);
        editor.apply();
    }

    /**
     * The market scheme needs an installed store app. Without one, the browser page for the same
     * package id is opened instead.
     */
    private void openMarket() {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", supportEmail, null));
        // The float rating is added to the subject as is. A 3-star rating gives "3.0 star - some
        // suggestions".
        intent.putExtra(Intent.EXTRA_SUBJECT, ratingBar.getRating() + " star - some suggestions");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        context.startActivity(Intent.createChooser(intent, "Email us your feedback..."));
    }

    /**
     * Show this five stars dialog if it has not been disabled
     */
    private void show() {
        // Only show if not disabled
        if (!sharedPrefs.getBoolean(SP_DISABLED, false)) {
            // Build layout
            build();

            // No need to show when activity is finishing
            if (!((Activity) context).isFinishing()) {
                alertDialog.show();
                mFirebaseAnalytics.logEvent("rating_dialog_view", null);
            }
        }
    }

    /**
     * Will show up only when required access has been reached
     *
     * @param requiredAccess The number of access to show
     */
    public void showAfter(int requiredAccess) {
        // Build layout here
        build();

        // Increase the number of access
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The counter goes up on every call, even after the dialog is disabled. With showAfter(3),
        // the third call is the first one that can show it.
        int numOfAccess = sharedPrefs.getInt(SP_NUM_OF_ACCESS, 0);
        numOfAccess++;
        editor.putInt(SP_NUM_OF_ACCESS, numOfAccess);
        editor.apply();

        // Check required access matched
        if (numOfAccess >= requiredAccess) {
            // Show the dialog now
            show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundlefirebase = new Bundle();
        float rating = ratingBar.getRating();
        bundlefirebase.putInt("rating", ((int) rating));
        mFirebaseAnalytics.setUserProperty("user_rating_dialog", String.valueOf(rating));
        mFirebaseAnalytics.logEvent("rating_bar_click", null);


        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A rating of 0 means no star was picked. The dialog still hides, but it is not
            // disabled, so it can show again.
            if (rating == 0.0) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Oops! No rating found", Toast.LENGTH_LONG).show();
            } else {
                if (rating < upperBound) {
                    // Force open email when listener is null
                    if (negativeReviewListener == null) {
                        sendEmail();
                    } else {
                        negativeReviewListener.onNegativeReview((int) ratingBar.getRating());
                    }
                } else if (!isForceMode) {
                    // Don't force open market, when is force mode, it means dialog has been dismissed
                    openMarket();
                }

                // Never repeat this popup again when rate is given
                disable();

                // Send positive callback to developer
                if (reviewListener != null) reviewListener.onReview((int) ratingBar.getRating());
            }
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // "Never" only disables the dialog. No rating is sent and no page is opened.
            disable();
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Reset the access counter so the dialog shows up again later
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // The counter is set to 2, not 0. With showAfter(3), the next call raises it to 3 and
            // shows the dialog again straight away.
            editor.putInt(SP_NUM_OF_ACCESS, 2);
            editor.apply();
        }

        // Auto hide the dialog
        alertDialog.hide();
    }

    public NewFiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewFiveStarsDialog setSupportEmail(String email) {
        this.supportEmail = email;
        return this;
    }

    public NewFiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public NewFiveStarsDialog setForceMode(boolean forceModeEnabled) {
        this.isForceMode = forceModeEnabled;
        return this;
    }

    public NewFiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public NewFiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        this.negativeReviewListener = listener;
        return this;
    }

    public NewFiveStarsDialog setReviewListener(ReviewListener listener) {
        this.reviewListener = listener;
        return this;
    }
}
