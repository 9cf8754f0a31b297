package com.prinenex.quickvocabnotes.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.helpers.FireAnalytics;

/**
 * Helper to show a dialog asking the user to rate the app on Google Play
 */
public class RateDialog implements DialogInterface.OnClickListener {

    
    private static final String TAG = "RateDialog";
    private boolean forceShow = false;
    private String title = null;
    private String rateText = null;
    /**
     * This is static and false by default. Until other code sets it to true, showAfter never shows
     * the dialog unless it is forced.
     */
    public static boolean canShowRatingDialog = false;

    /**
     * Ratings below this value go to feedback email, and ratings at or above it go to the store.
     * With 4, a rating of 3.5 gives email and 4.0 gives the store.
     */
    private int upperBound = 4;
    private int starColor;

    private AlertDialog alertDialog;
    private final SharedPreferences sharedPrefs;
    private final Activity activity;
    private final Context context;
    private RatingBar ratingBar;

    /**
     * Days to wait after the first launch before the dialog may be shown.
     */
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final String DEFAULT_TITLE = "How would you rate your experience so far?";
    private static final String DEFAULT_TEXT = "This will help us improve the app so you can enjoy it even more.";
    private static final String DEFAULT_POSITIVE = "OK";
    private static final String DEFAULT_NEUTRAL = "NOT NOW";
    private static final String DEFAULT_NEGATIVE = "NEVER";

    // SharedPreferences Keys
    private static final String SP_LAUNCH_COUNT = "first_launch_count";
    private static final String SP_FIRST_LAUNCH_DATE = "first_launch_date";
    private static final String SP_DISABLED = "disabled";
    private static final String ON_POSITIVE_RATING = "Would you review the app on Google Play to let other users know what you love about it?";
    private static final String ON_NEGATIVE_RATING = "Would you like to tell the developer how this app could be improved? It would be greatly appreciated.";


    /**
     * When forced is true, showAfter shows the dialog at once. It then ignores the disabled flag
     * and leaves the launch counters untouched.
     */
    public RateDialog(Context context, Activity activity, boolean forced) {
        this.activity = activity;
        this.context = context;
        this.forceShow = forced;

        // Init sharedprefs
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), 0);
        // Set here, not in build(), so that setStarColor can change it.
        starColor = ContextCompat.getColor(context, R.color.color_star);
    }



    /**
     * Build the builder, so that alertDialog is initialized
     */
    private void build() {
        // Rebuilt on every showAfter call, even when nothing ends up being shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Use default values if null
        String title = this.title == null ? DEFAULT_TITLE : this.title;
        String rateText = this.rateText == null ? DEFAULT_TEXT : this.rateText;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app,
                (RelativeLayout) activity.findViewById(R.id.main_LL), false);

        TextView tv = view.findViewById(R.id.text_content);
        tv.setText(rateText);

        ratingBar = view.findViewById(R.id.ratingBar);


        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layers 1 and 2 of a RatingBar's progress drawable are secondary progress and filled
        // stars. Layer 0, the empty-star background, keeps its own color.
        stars.getDrawable(1).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);

        // The labels are crossed over: "NOT NOW" sits on the negative button and "NEVER" on the
        // neutral one. onClick relies on this mapping. Not cancelable, so the user must pick one
        // of the buttons.
        alertDialog = builder
                .setTitle(title)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(DEFAULT_NEUTRAL, this)
                .setPositiveButton(DEFAULT_POSITIVE, this)
                .setNeutralButton(DEFAULT_NEGATIVE, this)
                .create();
    }


    /**
     * Utility method to disable the dialog persistently.
     */
    private void disable() {
        // This writes to the same preferences file and mode as sharedPrefs, so showAfter sees the
        // flag. apply() writes asynchronously.
        final SharedPreferences.Editor editor = context.getSharedPreferences(
                context.getPackageName(), 0).edit();
        editor.putBoolean(SP_DISABLED, true);
        editor.apply();
    }
    private void openMarket() {
        final String packageName = context.getPackageName();

        try {
            // Tries the store app first. If no activity handles market:, it falls back to the web
            // store page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Market is not installed - open google play website instead
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }


    private void sendEmail(){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        String subject = (context.getResources().getString(R.string.app_name)) + " v1.5.6";
        // getRating() is a float, so this reads for example "Rating: 3.5".
        String body = "Rating: " + ratingBar.getRating() + "\nMessage:\n\n ";

        // Uri.encode escapes the spaces and newlines in subject and body, so the mailto query
        // stays well formed.
        emailIntent.setData(Uri.parse("mailto:" + Uri.encode("feedback@mail.example") + "?subject=" +
                Uri.encode(subject) + "&body=" + Uri.encode(body)));

        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /**
     * Sets the dialog title.
     * @param title
     * @return Always returns the same RateDialog instance to have a fluent interface.
     */
    public RateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the rating text.
     * @param rateText
     * @return Always returns the same RateDialog instance to have a fluent interface.
     */
    public RateDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    /**
     * Sets the star rating colour.
     * @param color
     * @return Always returns the same RateDialog instance to have a fluent interface.
     */
    public RateDialog setStarColor(int color) {
        this.starColor = color;
        return this;
    }

    /**
     * Sets the star rating threshold that determines the behaviour when the positive button in the dialog is pressed. If the rating is below the threshold,
     * a feedback email dialog will show, otherwise the Google Play dialog will show.
     * @param upperBound If the rating is less than this number, then the user is sent to a feedback email dialog.
     *                   Otherwise he is sent to the Google Play review dialog.
     * @return Always returns the same RateDialog instance to have a fluent interface.
     */
    public RateDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    /**
     * Shows the rate dialog, but only after at least {@code minLaunchesUntilPrompt}
     * launches, once the waiting days have passed and if the dialog was not disabled yet.
     * @param minLaunchesUntilPrompt
     *            Minimum launches needed before this dialog is allowed to
     *            be displayed
     */
    public void showAfter(final int minLaunchesUntilPrompt) {
        // Built before the forced check, so a forced show also gets a fresh view.
        build();

        if(forceShow){
            alertDialog.show();
            return;
        }

        // Get the apps shared preferences
        if (sharedPrefs.getBoolean(SP_DISABLED, false)) {
            return;
        }

        final SharedPreferences.Editor editor = sharedPrefs.edit();

        // Increment launch counter
        int launchCount = sharedPrefs.getInt(SP_LAUNCH_COUNT, 0) + 1;
        editor.putInt(SP_LAUNCH_COUNT, launchCount);

        // Get date of first launch
        Long firstLaunchDate = sharedPrefs.getLong(SP_FIRST_LAUNCH_DATE, 0);

        // Check if shared preferences haven't been initialized yet
        // If so: initialize them
        if (firstLaunchDate == 0) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong(SP_FIRST_LAUNCH_DATE, firstLaunchDate);
        }


        // Wait at least n days before opening
        if (System.currentTimeMillis() < firstLaunchDate +
                (DAYS_UNTIL_PROMPT * 24 * 60 * 60* 1000)) {
            // Still inside the waiting window, so save the count and date and show nothing. The
            // window is 3*24*60*60*1000 = 259,200,000 ms. The product is int arithmetic, so
            // DAYS_UNTIL_PROMPT must stay at 24 or below.
            editor.apply();
            return;
        }


        // After a show, both values reset. The next call records a fresh first-launch date, so the
        // full waiting period starts again.
        if (launchCount >= minLaunchesUntilPrompt && canShowRatingDialog) {
            alertDialog.show();
            editor.putInt(SP_LAUNCH_COUNT, 0);
            editor.putLong(SP_FIRST_LAUNCH_DATE, 0);
        }


        editor.apply();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                // Compares a float rating with an int threshold. Both outcomes disable the dialog
                // for good.
                if(ratingBar.getRating() < upperBound){

                    onNegativeReview();
                    disable();
                }else{
                    onPositiveReview();

                    disable();
                    alertDialog.hide();//close the dialog behind as well
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                // -1 stands in for "no rating" in the analytics event.
                FireAnalytics.sendRatingEvents(context, "not now", -1);
                // Only the count resets, and the first-launch date is kept. The next prompt
                // therefore waits for the launches again but not for the days.
                final SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt(SP_LAUNCH_COUNT, 0);
                editor.apply();
                alertDialog.hide();
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                FireAnalytics.sendRatingEvents(context, "never", -1);
                disable();
                alertDialog.hide();
                break;
        }
    }

    private void onNegativeReview(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setTitle("Share your thoughts");
        alertDialog.setMessage(ON_NEGATIVE_RATING);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "GO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The int cast truncates the rating, so 3.5 is reported as 3.
                        FireAnalytics.sendRatingEvents(context, "emailing", (int)ratingBar.getRating());
                        sendEmail();
                        dialog.dismiss();

                    }
                });



        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO, THANKS",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        FireAnalytics.sendRatingEvents(context, "not emailing", (int)ratingBar.getRating());
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    private void onPositiveReview(){
        ratingBar.isIndicator();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setTitle("Share your thoughts");
        alertDialog.setMessage(ON_POSITIVE_RATING);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "GO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        FireAnalytics.sendRatingEvents(context, "google play", (int)ratingBar.getRating());
                        openMarket();
                        dialog.dismiss();

                    }
                });



        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO, THANKS",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        FireAnalytics.sendRatingEvents(context, "not google play", (int)ratingBar.getRating());
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

}
