/*
 * Gathers helpers that start other activities (browser, store listing, email chooser), read
 * translation languages from two string resource arrays, format the current time, convert dp to
 * pixels, paint rounded outline or filled drawables onto views, rotate a view, and test for blank
 * or "no tags" type strings. Most helpers are static and take a Context on each call.
 * goToGooglePlay and isPackageInstalled are instance methods, which need the Context captured by
 * with(); each call to with() builds a new wrapper.
 */
package com.prinenex.quickvocabnotes.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class TiagoUtils {
    /**
     * The only state. It is set once by the private constructor and read only by the instance
     * methods.
     */
    private final Context context;

    public static TiagoUtils with(Context c) {
        return new TiagoUtils(c);
    }

    private TiagoUtils(Context c) {
        this.context = c;
    }

    /**
     * Tries a direct ACTION_VIEW first. Only an ActivityNotFoundException from that first call is
     * caught; the chooser launch in the handler is not wrapped.
     */
    public static void openInExternalBrowser(Context context, String url) {
        Uri browserLink = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, browserLink);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // The system chooser always opens, and says so when no app can show the link.
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }

    /**
     * Tries the market: scheme first and, if no activity handles it, retries with the http store
     * address for the same package id. An exception from the retry is not caught.
     */
    public void goToGooglePlay(String packageName) {
        String address = "market://details?id=" + packageName;
        Uri uri = Uri.parse(address);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The index is not range-checked, so a value outside the resource array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getLanguageName(Context context, int index) {
        String[] array = context.getResources().getStringArray(R.array.translate_language_names);
        return array[index];
    }

    public static String getLanguageCode(Context context, int index) {
        String[] array = context.getResources().getStringArray(R.array.translate_language_codes);
        // Only a null entry reaches the toast branch, which casts context to BaseActivity; any
        // other Context type would throw ClassCastException there. An out-of-range index still
        // throws before this check.
        if (array[index] != null) {
            return array[index];
        } else {
            ((BaseActivity) context).showToast("There was an issue trying to fetch your language, please contact developer.");
            return "";
        }
    }

    public static int getCodeIndex(Context context, String languageCode) {
        String[] array = context.getResources().getStringArray(R.array.translate_language_codes);
        // Returns the first position whose entry equals languageCode, or -1 if none does. Passing
        // that result to getLanguageName only gives the matching name if the names array and the
        // codes array line up by index.
        return Arrays.asList(array).indexOf(languageCode);
    }

    /**
     * A lookup that finds the package returns true; NameNotFoundException is the only case that
     * returns false.
     */
    public boolean isPackageInstalled(String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Subject and body are each URI-encoded, so the spaces and newlines survive inside the mailto
     * query. ACTION_SENDTO with a mailto URI offers only apps that handle that scheme, shown
     * through a chooser titled "Send mail...".
     */
    public static void emailDeveloper(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String subject = context.getResources().getString(R.string.app_name) + " v1.5.6";
        String message = "Message:" + "\n\n ";
        intent.setData(Uri.parse("mailto:" + Uri.encode(Constants.EMAIL_SUPPORT) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Builds a new formatter on every call, in the default locale, with 24-hour, zero-padded
     * fields from year down to seconds. Because of that field order, the text sorts in the same
     * order as the time.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: with 10 dp
     * at density 2.75, 27.5 + 0.5 = 28.0 gives 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The eight radii are an x,y pair for each of the four corners. Only a 4-pixel stroke is
     * drawn, with no fill, and the text takes the same color as the border.
     */
    public static void customTextViewType(TextView view, int color, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        int cornerRadius = (int) context.getResources().getDimension(R.dimen.t_5dp);
        drawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setStroke(4, color);
        view.setBackgroundDrawable(drawable);
        view.setTextColor(color);
    }

    /**
     * Forces the view's layout width to the t_5dp dimension by writing into the existing layout
     * params, so the view must already have them. The fill and the stroke share one color, and the
     * stroke width reuses the corner radius value.
     */
    public static void customColorBar(View view, int color, Context context) {
        int width = (int) (context.getResources().getDimension(R.dimen.t_5dp));
        int cornerRadius = (int) (context.getResources().getDimension(R.dimen.t_3dp));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setColor(color);
        drawable.setStroke(cornerRadius, color);
        view.getLayoutParams().width = width;
        view.setBackgroundDrawable(drawable);
    }

    /**
     * front=true turns 0 to 180 degrees, and false turns back from 180 to 0. The pivot is the
     * view's center in pixels, which is (0,0) if the view has not been laid out yet. Duration 0
     * snaps immediately, and fillAfter keeps the final angle after the animation ends.
     */
    public static void rotateView(View view, boolean front, boolean animated) {
            float fromDegrees = front ? 0 : 180;
            float toDegrees = front ? 180 : 0;
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, view.getWidth()/2, view.getHeight()/2);
        rotateAnimation.setDuration(animated ? 300 : 0);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Matches after trimming and lowercasing, so "  No Tags " and "   " both return true. A null
     * argument throws NullPointerException.
     */
    public static boolean isOrphan(String type) {
        String noType = type.trim().toLowerCase();
        return (noType.equals("no tags") || noType.equals(""));
    }

    /**
     * Applies exactly the same test as isOrphan, so the two always return the same result for the
     * same input.
     */
    public static boolean hasNoType(String type) {
        String noType = type.trim().toLowerCase();
        return (noType.equals("no tags") || noType.equals(""));
    }
}
