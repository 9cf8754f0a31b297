/*
 * Shows one-time tutorial tooltips anchored to on-screen views, using the SimpleTooltip library.
 * Each show method checks the shared static gate shouldShowTip and requires a non-null, visible
 * anchor. Most methods also require a per-tip flag read from Config. When all checks pass, the
 * method closes the gate, builds and shows the tooltip, and writes that flag back as false so the
 * tip is not due again. The gate reopens only when a tooltip is dismissed, so a call made while
 * another tip is open does nothing. The rate-difficulty tip chains into a follow-up tip when it is
 * dismissed, and showViewCardTip defers its work by 50 ms.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.prinenex.quickvocabnotes.common.Variables;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.OnDismissListener;

/**
 * All state is static and unsynchronized, and it is shared by every caller, so tips from different
 * screens compete for the same gate.
 */
public class Tutorial {
    private static final String TAG = "Tutorial";
    /**
     * Tooltip texts that the show methods below pass to the builder.
     */
    private static final String TUT_CREATE_CARD = "Click here to create a card.";
    private static final String TUT_VIEW_CARD =
            "Click a text field to hear it.\n" + "Click the pencil icon to edit this card.";
    private static final String TUT_EDIT_CARD = "Click a card to view its content or the pencil icon to edit it.";
    private static final String TUT_CREATE_LIST = "Click here to create a list.";
    private static final String TUT_LISTS_TAB = "Click this tab to see your lists and study your cards.";
    private static final String TUT_TOGGLE_STUDY_OPTIONS =
            "You can fine-tune your study session or simply click the " + "button below to start learning.";
    private static final String TUT_START_SESSION = "";
    private static final String TUT_SAVE_BUTTON =
            "These buttons will appear when any change is detected." +
                    " Use them to revert or save changes made to this card.";
    private static final String TUT_TOGGLE_WEBVIEW =
            "Copy-paste all extra information you need directly from the new built-in browser to your card.";
    private static final String TUT_GUESS_WORD =
            "Try to guess the information contained in the back of the " +
                    "card, then press SHOW ANSWER (or anywhere in the " + "screen) to see if you are right!";
    private static final String TUT_HEAR_ANSWER = "You can hear the answer before you actually read it to practice" +
            " your listening!";
    private static final String TUT_RATE_DIFFICULTY = "How difficult was it to remember this answer? Be honest! " +
            "You answers will influence all your future study sessions.";
    private static final String TUT_AFTER_RATE_DIFFICULTY = "Awesome! Cards you consider difficult will have higher" +
            " " +
            "priority in the next session, while the easy ones will appear less frequently.";
    /**
     * True means no tutorial tooltip is open. Each show method sets it false before calling
     * show(), and only the dismiss listeners set it back to true, so a tooltip that is never
     * dismissed blocks every later tip.
     */
    public static boolean shouldShowTip = true;
    // Only one tip is shown at a time; dismissing it allows the next one.
    private static OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(SimpleTooltip tooltip) {
            shouldShowTip = true;
        }
    };
    /**
     * This flag is kept only in memory, so it is false each time the class loads. showAddCardTip
     * never reads the Config flag it writes, so whether the tip is due after a restart depends on
     * the canShow argument.
     */
    public static boolean hasShowAddCardTip = false;

    /**
     * Returns true only when a tooltip was actually shown. Each early return leaves the gate and
     * both flags untouched, so the caller can try again later.
     */
    public static boolean showAddCardTip(Context context, View view, boolean canShow) {
        if (hasShowAddCardTip)
            return false;

        if (!shouldShowTip)
            return false;

        // A non-blank filter blocks the tip. For example, "cat" returns false, while "  " trims to
        // "" and lets the checks continue.
        if (!"".equals(Variables.sFilterText.trim()))
            return false;

        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        // When canShow is false the method still returns false, even though every other check
        // passed, and nothing is marked as shown.
        if (canShow) {
            // The gate and the session flag are set before show(), so a second call made during
            // the show animation is already blocked.
            shouldShowTip = false;
            hasShowAddCardTip = true;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_CREATE_CARD)
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();

            // The persisted flag is cleared only after the tooltip has been shown. Any early
            // return above leaves it set.
            Config.with(context.getApplicationContext()).setShowAddCardTip(false);
            return true;
        }

        return false;
    }

    /**
     * Unlike the other tips, canShow can force this one even after it has been shown. For example,
     * canShow true with a stored flag of false still shows the tip and returns true.
     */
    public static boolean showCreateListButtonTip(Context context, View view, boolean canShow) {
        if (!shouldShowTip)
            return false;

        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        if (canShow || Config.with(context.getApplicationContext()).getShowAddListTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_CREATE_LIST)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowAddListTip(false);
            return true;
        }

        return false;
    }

    /**
     * Only the stored flag decides here. dismissOnOutsideTouch lets a tap anywhere else close the
     * tip and reopen the gate.
     */
    public static boolean showListsTabTip(Context context, View view) {
        if (!shouldShowTip)
            return false;

        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        if (Config.with(context.getApplicationContext()).getShowListsTabTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_LISTS_TAB)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .onDismissListener(dismissListener)
                    .dismissOnOutsideTouch(true)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowListsTabTip(false);
            return true;
        }

        return false;
    }

    public static boolean showEditCardTip(Context context) {
        // The anchor comes from the static Variables.editButtonView rather than from a parameter.
        // If nothing has stored a view there, the method returns false.
        View view = Variables.editButtonView;

        if (!shouldShowTip)
            return false;

        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        if (Config.with(context.getApplicationContext()).getShowEditCardTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_EDIT_CARD)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .onDismissListener(dismissListener)
                    .dismissOnOutsideTouch(true)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowEditCardTip(false);
            return true;
        }

        return false;
    }

    /**
     * Runs the same checks as the boolean variants, but the caller cannot tell whether anything
     * was shown.
     */
    public static void showStudyOptionsPanelTip(Context context, View view) {
        if (!shouldShowTip)
            return;

        if (view == null)
            return;

        if (view.getVisibility() != View.VISIBLE)
            return;

        if (Config.with(context.getApplicationContext()).getShowToggleStudyOptionsTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_TOGGLE_STUDY_OPTIONS)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .dismissOnOutsideTouch(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowToggleStudyOptionsTip(false);
        }
    }

    /**
     * ctx and v are final because the anonymous dismiss listener below captures them in order to
     * start the follow-up tip.
     */
    public static void showRateCardDifficulty(final Context ctx, final View v) {
        if (!shouldShowTip)
            return;

        if (v == null)
            return;

        if (v.getVisibility() != View.VISIBLE)
            return;

        if (Config.with(ctx.getApplicationContext()).getShowRateCardDifficultyTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(ctx)
                    .anchorView(v)
                    .text(TUT_RATE_DIFFICULTY)
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .dismissOnOutsideTouch(true)
                    .onDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            // The gate must be reopened before the next call. Otherwise the first
                            // check in showAfterRateCardDifficulty would see false and return
                            // without showing anything.
                            shouldShowTip = true;
                            showAfterRateCardDifficulty(ctx, v);
                        }
                    })
                    .build();

            simpleTooltip.show();
            Config.with(ctx.getApplicationContext()).setShowRateCardDifficultyTip(false);
        }
    }

    /**
     * No Config flag is checked or written, so this tip appears every time it is called with an
     * open gate and a visible anchor. Within this class it is reached only from the
     * rate-difficulty dismissal, which itself runs once per stored flag.
     */
    public static void showAfterRateCardDifficulty(final Context context, final View view) {
        if (!shouldShowTip)
            return;

        // When called from the rate-difficulty listener, the anchor may have been hidden in the
        // meantime, and then the follow-up is silently skipped.
        if (view == null)
            return;

        if (view.getVisibility() != View.VISIBLE)
            return;

        shouldShowTip = false;
        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(TUT_AFTER_RATE_DIFFICULTY)
                .gravity(Gravity.TOP)
                .showArrow(false)
                .animated(true)
                .dismissOnOutsideTouch(true)
                .onDismissListener(dismissListener)
                .build();

        simpleTooltip.show();
    }

    /**
     * Returns true only when the tooltip was shown, so the caller can tell whether the gate is now
     * closed.
     */
    public static boolean showHearAnswerTip(Context context, View view) {
        if (!shouldShowTip)
            return false;

        if (view == null)
            return false;

        if (view.getVisibility() != View.VISIBLE)
            return false;

        if (Config.with(context.getApplicationContext()).getShowHearAnswerTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_HEAR_ANSWER)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .dismissOnOutsideTouch(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowHearAnswerTip(false);
            return true;
        }

        return false;
    }

    public static void showToggleWebviewTip(Context context, View view) {
        if (!shouldShowTip)
            return;

        if (view == null)
            return;

        if (view.getVisibility() != View.VISIBLE)
            return;

        // Same pattern as the other void methods. The stored flag is cleared only after a
        // successful show.
        if (Config.with(context.getApplicationContext()).getShowToggleWebviewTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_TOGGLE_WEBVIEW)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .dismissOnOutsideTouch(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();
            Config.with(context.getApplicationContext()).setShowToggleWebviewTip(false);
        }
    }

    public static void showSaveFabTip(Context context, View view) {
        if (!shouldShowTip)
            return;

        if (view == null)
            return;

        if (view.getVisibility() != View.VISIBLE)
            return;

        // Anchored with Gravity.TOP, so the text appears above the save/revert buttons.
        if (Config.with(context.getApplicationContext()).getShowSaveButtonTip()) {
            shouldShowTip = false;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(context)
                    .anchorView(view)
                    .text(TUT_SAVE_BUTTON)
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .dismissOnOutsideTouch(true)
                    .onDismissListener(dismissListener)
                    .build();

            simpleTooltip.show();

            Config.with(context.getApplicationContext()).setShowSaveButtonTip(false);
        }
    }

    /**
     * Returns before scheduling anything when the gate is closed or the anchor is missing or
     * hidden. run() does not check visibility again after the 50 ms delay.
     */
    public static void showViewCardTip(final Context ctx, final View v) {
        if (!shouldShowTip)
            return;
        if (v == null)
            return;
        if (v.getVisibility() != View.VISIBLE)
            return;

        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread. The gate and visibility are checked before the
        // delay. Inside run() the gate, which another tip may have closed meanwhile, and the
        // stored flag are checked before shouldShowTip is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldShowTip && Config.with(ctx.getApplicationContext()).getShowViewCardTip()) {
                    shouldShowTip = false;
                    SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(ctx)
                            .anchorView(v)
                            .overlayMatchParent(false)
                            .text(TUT_VIEW_CARD)
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .onDismissListener(dismissListener)
                            .build();

                    simpleTooltip.show();
                    // Cleared inside run(), so an early return before the delay, or a closed gate
                    // when run() executes, leaves the tip due for a later call.
                    Config.with(ctx.getApplicationContext()).setShowViewCardTip(false);
                }
            }
        }, 50);
    }
}
