/*
 * Builds a Bundle of parameters for each kind of event and passes it to the one private log
 * helper, which sends it to the Firebase Analytics instance of the given context. The event name
 * is fixed in each method except sendSimpleEvent, where the caller chooses the name and supplies
 * one "value" parameter. Nothing is kept between calls, so the methods can be called in any order.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events. Each method logs one named event with its values.
 */
public class FireAnalytics {

    public static void fireEventSpeak(Context context, String text) {
        Bundle params = new Bundle();
        params.putString("text", text);
        log(context, "speak", params);
    }

    public static void fireEventMenu(Context context, String menuItem) {
        Bundle params = new Bundle();
        params.putString("item", menuItem);
        log(context, "menu_click", params);
    }

    /**
     * The count arrives as a String and is logged as a string parameter, not a number.
     */
    public static void sendCreateListEvent(Context context, String listName, String listsCount) {
        Bundle params = new Bundle();
        params.putString("list_name", listName);
        params.putString("lists_count", listsCount);
        log(context, "list_created", params);
    }

    public static void sendSimpleEvent(Context context, String eventName, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        log(context, eventName, params);
    }

    public static void sendAboutScreenEvents(Context context, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        log(context, "about_screen", params);
    }

    public static void sendRatingEvents(Context context, String action, int rating) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putInt("rating", rating);
        log(context, "rating", params);
    }

    /**
     * Every public method ends here; the analytics instance is fetched from the context on each
     * call instead of being cached.
     */
    private static void log(Context context, String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
