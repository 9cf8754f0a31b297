/*
 * Builds the app's Community Material icons as IconicsDrawable objects, each tinted with a color
 * resource resolved through the given Context. Every getter creates a new drawable on each call,
 * so a caller can resize or retint its copy without affecting any other. The 24dp action icons use
 * the primary text color and the toolbar-style icons use the button text color. The heart icon and
 * the 64dp check and update icons use the check color.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.prinenex.quickvocabnotes.R;

@SuppressWarnings("WeakerAccess")
public class IconicsHelper {

    private static final String TAG = "IconicsHelper";

    /**
     * Private constructor: the class only offers static getters and is never instantiated.
     */
    private IconicsHelper() {
    }

    /**
     * The five icons built with respectFontBounds(true) keep the glyph's own font bounds. They can
     * look slightly different in size from getMenuIcon or getSaveIcon, which leave that setting
     * off.
     */
    public static IconicsDrawable getHelpIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_information_outline)
                .sizeDp(24)
                .respectFontBounds(true)
                .color(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    /**
     * Same 24dp setup as the help icon, but tinted with the check color instead of the primary
     * text color.
     */
    public static IconicsDrawable getSupportIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_heart_outline)
                .sizeDp(24)
                .respectFontBounds(true)
                .color(ContextCompat.getColor(context, R.color.color_check));
    }

    public static IconicsDrawable getEditIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_pencil)
                .sizeDp(24)
                .respectFontBounds(true)
                .color(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    public static IconicsDrawable getStudyIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_arrow_right_bold_circle_outline)
                .sizeDp(24)
                .respectFontBounds(true)
                .color(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    public static IconicsDrawable getDeleteIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_delete)
                .sizeDp(24)
                .respectFontBounds(true)
                .color(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    /**
     * No respectFontBounds or padding here, so the glyph fills the full 24dp box.
     */
    public static IconicsDrawable getMenuIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_menu)
                .sizeDp(24)
                .color(ContextCompat.getColor(context, R.color.color_text_button));
    }

    public static IconicsDrawable getSaveIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_content_save)
                .sizeDp(24)
                .color(ContextCompat.getColor(context, R.color.color_text_button));
    }

    /**
     * paddingDp(4) insets the glyph inside its 24dp bounds, so the undo and add icons draw smaller
     * than the menu and save icons.
     */
    public static IconicsDrawable getUndoIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_undo)
                .sizeDp(24)
                .paddingDp(4)
                .color(ContextCompat.getColor(context, R.color.color_text_button));
    }

    public static IconicsDrawable getAddIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_plus)
                .sizeDp(24)
                .paddingDp(4)
                .color(ContextCompat.getColor(context, R.color.color_text_button));
    }

    /**
     * The larger 64dp size sets the check and update icons apart from the 24dp action icons.
     */
    public static IconicsDrawable getCheckIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_check)
                .sizeDp(64)
                .color(ContextCompat.getColor(context, R.color.color_check));
    }
    public static IconicsDrawable getUpdateIcon(Context context) {
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_update)
                .sizeDp(64)
                .color(ContextCompat.getColor(context, R.color.color_check));
    }
}
