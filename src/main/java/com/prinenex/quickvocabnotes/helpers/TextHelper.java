/*
 * Static text helpers for the vocabulary screens: percentage and clock formatting, fixed English
 * help strings, and span styling of labels and search matches. The styling methods share one
 * pattern. They find the first match in a lowercased copy of the text, apply bold, color or size
 * spans at each match, and resume the search just past it, so matches never overlap. Colors come
 * from the app's color resources through the passed Context. Some methods set the result on a
 * TextView directly, while others return a SpannableString or builder for the caller to place.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.prinenex.quickvocabnotes.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

@SuppressWarnings("WeakerAccess")
public class TextHelper {

    /**
     * Wraps the text in typographic opening and closing double quotation marks. A null argument
     * becomes the word null through string concatenation.
     */
    public static String putQuotesOn(String txt)
    {
        return "\u201C" + txt + "\u201D";
    }

    /**
     * Returns an empty string when there were no answers, which also keeps calculatePercent from
     * dividing zero by zero. Example: 2 correct and 1 wrong gives 66.666..., rounded to 66.67 and
     * returned as "66.67". 1 correct and 0 wrong gives "100.0", because Float.toString keeps a
     * decimal digit.
     */
    public static String getPercentageSimple(int correctCount, int wrongCount)
    {
        String text = "";

        if(correctCount==0 && wrongCount==0)
        {
            text = "";
        }
        else
        {
            //noinspection UnnecessaryLocalVariable
            float result = calculatePercent(correctCount, wrongCount);
            result = roundTwoDecimals(result);

            text = Float.toString(result);
        }

        return text;
    }

    /**
     * Formats to at most one decimal with "#.#" and parses the result back. The separator is
     * forced to '.' because Float.valueOf accepts only a dot, while some locales would write
     * "66,7". DecimalFormat rounds half-even by default, so 0.25 becomes 0.2.
     */
    @SuppressWarnings("Duplicates")
    private static float roundOneDecimal(float result)
    {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        // Latin digits as well, since Float.valueOf cannot read a locale's native digits.
        symbols.setZeroDigit('0');

        DecimalFormat df = new DecimalFormat("#.#", symbols);
        result = Float.valueOf( df.format(result) );
        return result;
    }

    /**
     * Same approach with "#.##". The pattern drops trailing zeros, so 66.666 formats as "66.67"
     * and 75.0 as "75" before being parsed back to a float.
     */
    @SuppressWarnings("Duplicates")
    private static float roundTwoDecimals(float result)
    {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        symbols.setZeroDigit('0');

        DecimalFormat df = new DecimalFormat("#.##", symbols);
        result = Float.valueOf( df.format(result) );
        return result;
    }

    /**
     * Percentage of correct answers. Multiplying by 100.0f first makes the division floating-point
     * rather than integer. Example: 3 correct and 1 wrong gives 300 / 4 = 75.0. A zero total
     * yields NaN, which getPercentageSimple avoids by checking first.
     */
    public static Float calculatePercent(int correctCount, int wrongCount)
    {
        float num = correctCount * 100.0f;
        return num / (correctCount + wrongCount);
    }

    // Formats a duration in seconds as m:ss
    public static String getClockText(long listenProgress)
    {
        String result = "";

        // Example: 125 seconds gives 2 and 5, padded to "2:05", and 600 gives "10:00". Minutes
        // never roll over into hours, so 3700 gives "61:40".
        long minutes = listenProgress/60;
        long seconds = listenProgress%60;

        if(seconds <= 9)
        {
            result = minutes + ":0" + seconds;
        }
        else
            result = minutes + ":" + seconds;

        return result;
    }

    /**
     * Bolds and colors every case-insensitive match of substring, then replaces the TextView's
     * text with the result. Matches do not overlap: in "aaa", the needle "aa" styles only the
     * first two characters.
     */
    public static void highlightString(Context context, String wholePhrase, String substring, TextView textView)
    {

        SpannableString spannable = new SpannableString(wholePhrase);

        // RESET SPANNABLE COLOR
        BackgroundColorSpan[] allSpannedText = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);

        for (BackgroundColorSpan oneSpannedItem : allSpannedText)
            spannable.removeSpan(oneSpannedItem);

        // SPANNING KEY-WORDS
        String lowSpan = spannable.toString().toLowerCase();
        String lowNeedle = substring.toLowerCase();

        int index = lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // Performing bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Performing forecolor
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_list_count)), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = lowSpan.indexOf(lowNeedle, index + substring.length()); // Next occurrence (if any)
        }

        textView.setText(spannable);
    }

    /**
     * Every occurrence of textCount is bolded, including any inside front: front "List 1: " with
     * count "1" bolds both 1s. An empty textCount never ends the loop.
     */
    public static void boldCounters(String front, String textCount, TextView textView)
    {
        // front and textCount are joined with no separator, so front must carry any spacing or
        // punctuation.
        Spannable spannable = new SpannableString(front + textCount);

        // Performing Bold -> count
        String lowSpan = spannable.toString().toLowerCase();
        String lowNeedle = textCount.toLowerCase();

        int index = lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // Performing bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + textCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = spannable.toString().indexOf(textCount, index + textCount.length()); // Next occurrence (if any)
        }

        textView.setText(spannable);
    }

    /**
     * A single bold span covers the whole string.
     */
    @SuppressWarnings("Duplicates")
    public static SpannableString boldify(String str)
    {
        // Bold-ifying Text
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Only the exact phrases "Rated easy", "Rated good" and "Rated hard" are styled. Any other
     * string, including a different capitalization, returns without spans. For "Rated easy", the
     * word "easy" at indexes 6 to 10 gets the easy color and bold.
     */
    public static SpannableString boldifyRating(Context context, String str)
    {

        // Bold-ifying Text
        SpannableString spannable = new SpannableString(str);

        String colorText;
        int color;

        if(str.equals("Rated easy"))
        {
            colorText = "easy";
            color = R.color.color_easy;
        }
        else
        if(str.equals("Rated good"))
        {
            colorText = "good";
            color = R.color.color_ok;
        }
        else
        if(str.equals("Rated hard"))
        {
            colorText = "hard";
            color = R.color.color_hard;
        }
        else
            return spannable;

        String lowSpan = spannable.toString().toLowerCase();
        String lowNeedle = colorText.toLowerCase();

        int index = lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // Performing forecolor
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), index, index + colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Performing bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + colorText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            index = spannable.toString().indexOf(colorText, index + colorText.length()); // Next occurrence (if any)
        }

        return spannable;
    }

    /**
     * Matches the label against the list names ignoring case. An unknown or null label returns an
     * empty string.
     */
    public static String getQuickListTypeHelp(String label)
    {
        String helpText = "";

        if("Verbs".equalsIgnoreCase(label))
        {
            // Synonyms: action word, doing word
            helpText = "Verb is a word used to describe an action (hear, run), state (become), or occurrence (happen), and forming the main part of the predicate of a sentence.";
        }
        else if("Adverbs".equalsIgnoreCase(label))
            helpText = "Adverb is a word or phrase that modifies or qualifies an adjective, verb, or other adverb or a word group, expressing a relation of place (here, there), time (now), manner (quickly), frequency (sometimes), degree (almost, too), etc.";
        else if("Nouns".equalsIgnoreCase(label))
            helpText = "Noun is a word that refers to a thing (table), a person (Laura), an animal (horse), a place (Italy), a quality (intelligence), an idea (justice), etc.";
        else if("Adjectives".equalsIgnoreCase(label))
            helpText = "An adjective is a part of speech which describes, identifies, or quantifies a noun or a pronoun, such as 'old', 'good' and 'nervous'";
        else if("Phrases".equalsIgnoreCase(label))
            helpText = "A phrase is a group of words that express a single idea. Synonyms: expression, locution, term, idiom, idiomatic expression";
        else if("Orphan cards".equalsIgnoreCase(label))
            helpText = "Orphan cards are the ones that are not included in any list.";
        else if("Fresh cards".equalsIgnoreCase(label))
            helpText = "Fresh cards are the ones you created but never reviewed.";
        else if("Rated easy".equalsIgnoreCase(label))
            helpText = "Cards you considered easy the last time you reviewed them.";
        else if("Rated good".equalsIgnoreCase(label))
            helpText = "Cards you considered \"average\" the last time you reviewed them.";
        else if("Rated hard".equalsIgnoreCase(label))
            helpText = "Cards you considered hard the last time you reviewed them.";
        return helpText;
    }

    /**
     * Same search as highlightString, but it returns the styled text instead of setting a
     * TextView, and uses the highlight color. RelativeSizeSpan(1) scales by 1, so the text size
     * stays unchanged.
     */
    public static SpannableString getHighlighText(Context context, String wholePhrase, String substring)
    {
        SpannableString spannable = new SpannableString(wholePhrase);

        String lowSpan = spannable.toString().toLowerCase();
        String lowNeedle = substring.toLowerCase();

        int index = lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // Performing bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -> color
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_highlight_color)), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -> size
            spannable.setSpan(new RelativeSizeSpan(1), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = lowSpan.indexOf(lowNeedle, index + substring.length()); // Next occurrence (if any)
        }

        return spannable;
    }

    /**
     * Unlike boldifyRating, this only colors the rating word and adds no bold; other phrases come
     * back unstyled because the empty needle skips the loop.
     */
    public static SpannableStringBuilder getDifficultyText(Context context, String wholePhrase)
    {
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(wholePhrase);

        String colorText = "";
        int color = R.color.text_highlight_color;

        // Exact, case-sensitive comparisons. For example, "Rated good" colors only "good", at
        // indexes 6 to 10, with the ok color.
        if(wholePhrase.equals("Rated easy"))
        {
            colorText = "easy";
            color = R.color.color_easy;
        }
        else if(wholePhrase.equals("Rated good"))
        {
            colorText = "good";
            color = R.color.color_ok;
        }
        else if(wholePhrase.equals("Rated hard"))
        {
            colorText = "hard";
            color = R.color.color_hard;
        }

        String lowSpan = styledText.toString().toLowerCase();
        String lowNeedle = colorText.toLowerCase();

        // An empty needle would match at the same index forever
        int index = colorText.isEmpty() ? -1 : lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // -> color
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), index, index + colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -> size
            styledText.setSpan(new RelativeSizeSpan(1), index, index + colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = styledText.toString().indexOf(colorText, index + colorText.length()); // Next occurrence (if any)
        }

        return styledText;

    }

    /**
     * Same search and spans as getHighlighText, but colored with the secondary text color.
     */
    public static SpannableString getLicenseItem(Context context, String wholePhrase, String substring)
    {
        SpannableString spannable = new SpannableString(wholePhrase);

        String lowSpan = spannable.toString().toLowerCase();
        String lowNeedle = substring.toLowerCase();

        int index = lowSpan.indexOf(lowNeedle);
        while (index > -1) // While occurrences found
        {
            // Performing bold
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -> color
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_secondary)), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -> size
            spannable.setSpan(new RelativeSizeSpan(1), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = lowSpan.indexOf(lowNeedle, index + substring.length()); // Next occurrence (if any)
        }

        return spannable;
    }

    /**
     * Appends rather than replaces: each call adds both lines after the TextView's current text.
     * In each line, a check icon takes the place of the leading dash.
     */
    public static void applyBuyProText(Context context, TextView textView)
    {
        addProBonusChecked(context, textView, "- Banner ads removed forever!\n");
        addProBonusChecked(context, textView, "- Unlimited lists\n");
    }

    /**
     * The ImageSpan covers index 0 to 1, so the first character is drawn as a 15dp check icon
     * aligned to the text baseline. text needs at least one character for the span to fit.
     */
    public static void addProBonusChecked(Context context, TextView textView, String text)
    {
        // Replaces the first character with a check icon
        SpannableString proString = new SpannableString(text);

        IconicsDrawable icon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_check)
                .color(ContextCompat.getColor(context, R.color.color_check))
                .sizeDp(15);
        proString.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(proString);
    }

    /**
     * This getter and the ones below return fixed English text written in code rather than read
     * from string resources.
     */
    public static String getCreateCardHelpText()
    {
        return "Front (or question): add the vocabulary word you want to learn.\n\nBack (or answer): add some information related to the vocabulary word (definition, translation, mnemonics, etc.) so you can use it to memorize it.";
    }

    public static String getErrorText()
    {
        return "Oops, something went wrong. Please contact developer.";
    }

    public static String getQuickListsHelpText()
    {
        return "Quick lists will be generated automatically to create relevant content for you to study. They contain cards which have something in common.";
    }

    public static String getUserListsHelpText()
    {
        return "Lists are used not only to organize your cards, but to review your vocabulary as flashcards. Just click on a list --> study to start learning!\n\nIf you don't have a good list yet, you can download the Abbreviations sample list I prepared to help you get started.";
    }

}
