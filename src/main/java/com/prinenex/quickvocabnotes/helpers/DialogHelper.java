/*
 * Builds the app's alert dialogs. Several of them open further dialogs or act on the host through
 * casts to BaseActivity or MainActivity, so callers must pass those activities. The go-pro dialog
 * starts a purchase, and the sort dialog saves an order and reloads the cards. The list menus open
 * a study session, the rename screen or a delete confirmation. Both option menus share
 * showOptionsMenu, which puts an icon before each text.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.activities.StudyActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.models.ItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's dialogs.
 */
public class DialogHelper {

    /**
     * Indexes pair with SORT_ORDERS: the label at index 2 selects SORT_NAME, and so on. Both
     * arrays must keep the same length and order.
     */
    private static final String[] SORT_LABELS = new String[]{
            "Date (newest first)", "Date (oldest first)", "Name (A-Z)", "Name (Z-A)",
            "Priority (lowest first)", "Priority (highest first)", "Type (A-Z)", "Type (Z-A)"};
    private static final String[] SORT_ORDERS = new String[]{
            Constants.SORT_DATE_REV, Constants.SORT_DATE, Constants.SORT_NAME, Constants.SORT_NAME_REV,
            Constants.SORT_PRIORITY, Constants.SORT_PRIORITY_REV, Constants.SORT_TYPE, Constants.SORT_TYPE_REV};

    /**
     * GO PRO leads on to the go-pro dialog; NOT NOW only closes.
     */
    public static void showNoListSlotsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No list slots left")
                .setMessage("The free version holds up to " + Constants.MAX_LISTS + " lists. "
                        + "Go pro to create as many lists as you want.")
                .setPositiveButton("GO PRO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRemoveBannersDialog(activity);
                    }
                })
                .setNegativeButton("NOT NOW", null)
                .show();
    }

    public static void showRemoveBannersDialog(final Activity activity) {
        // Reuses the help layout with the support icon and the pro text. BUY PRO requires activity
        // to be a BaseActivity.
        View view = View.inflate(activity, R.layout.dialog_help, null);
        ((ImageView) view.findViewById(R.id.icon_IV)).setImageDrawable(IconicsHelper.getSupportIcon(activity));
        ((TextView) view.findViewById(R.id.help_title_TV)).setText("Go pro");
        TextHelper.applyBuyProText(activity, view.findViewById(R.id.help_text_TV));

        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton("BUY PRO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) activity).purchase(Constants.SKU_PREMIUM);
                    }
                })
                .setNegativeButton("NOT NOW", null)
                .show();
    }

    /**
     * Yes deletes the card and closes the editor; the cards reload when MainActivity resumes.
     */
    public static void showDeleteVocabDialog(final Context context, final Activity activity, final int id, String front) {
        // The dialog and the DbHandler are built on context, while activity is the one finished.
        // The deletion runs before finish.
        new AlertDialog.Builder(context)
                .setTitle("Delete card")
                .setMessage("Do you want to delete \"" + front + "\"?")
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DbHandler(context).deleteVocab(id);
                        activity.finish();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public static void simpleAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * A help text on the help layout. okListener, which may be null, runs when OK closes it.
     */
    public static void showTipDialog(Activity activity, String title, String text, DialogInterface.OnClickListener okListener) {
        View view = View.inflate(activity, R.layout.dialog_help, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // requestFeature must come before any content is set on the window, hence before setView
        // and show.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setView(view);

        ((ImageView) view.findViewById(R.id.icon_IV)).setImageDrawable(IconicsHelper.getHelpIcon(activity));
        ((TextView) view.findViewById(R.id.help_title_TV)).setText(title);
        ((TextView) view.findViewById(R.id.help_text_TV)).setText(text);

        // A null okListener still gives an OK button, which only closes the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", okListener);
        alertDialog.show();
    }

    /**
     * The chosen order is saved as "order_by", which loadSharedPref reads back into
     * Variables.sOrderBy, and the cards reload in it at once.
     */
    public static void showSortbyDialog(final Activity activity) {
        // If the saved order is not among SORT_ORDERS, indexOf gives -1 and no item starts
        // checked.
        int checked = Arrays.asList(SORT_ORDERS).indexOf(Variables.sOrderBy);
        new AlertDialog.Builder(activity)
                .setTitle("Sort by")
                .setSingleChoiceItems(SORT_LABELS, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Variables.sOrderBy = SORT_ORDERS[which];
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putString("order_by", Variables.sOrderBy).apply();
                        ((BaseActivity) activity).initialiseDatabase(true);
                        // Single-choice items do not close the dialog on their own, so it is
                        // dismissed after the reload.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showListsToDeleteDialog(final Activity activity) {
        // The names are read once when the dialog opens, and which indexes into this snapshot.
        final ArrayList<String> lists = ((BaseActivity) activity).getAllCreatedLists();
        // Choosing a name deletes that list at once through deleteList, with no further
        // confirmation.
        new AlertDialog.Builder(activity)
                .setTitle("Delete list")
                .setItems(lists.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) activity).deleteList(lists.get(which), true);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * Choice 0 studies the list, 1 renames it, and any other choice asks before deleting. count
     * appears in the title and the delete message and is passed on to openStudyActivity.
     */
    public static void showUserListOptionsMenu(final Context context, final String listName, final int count) {
        List<ItemModel> items = new ArrayList<>();
        items.add(new ItemModel("Study", IconicsHelper.getStudyIcon(context)));
        items.add(new ItemModel("Rename", IconicsHelper.getEditIcon(context)));
        items.add(new ItemModel("Delete", IconicsHelper.getDeleteIcon(context)));

        showOptionsMenu(context, listName + " (" + count + ")", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The indexes follow the order in which the items were added above.
                if (which == 0) {
                    ((BaseActivity) context).openStudyActivity(listName, StudyActivity.LIST_TYPE_USER, count);
                } else if (which == 1) {
                    ((MainActivity) context).showRenameListFrag(listName);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("Delete list")
                            .setMessage("Do you want to delete the list " + listName + " and its " + count + " cards?")
                            .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((BaseActivity) context).deleteList(listName, true);
                                }
                            })
                            .setNegativeButton("CANCEL", null)
                            .show();
                }
            }
        });
    }

    /**
     * Two options: index 0 studies the quick list, and any other index shows the list's help text
     * from getQuickListTypeHelp.
     */
    public static void showQuickListOptionsMenu(final Context context, final String name, final int count) {
        List<ItemModel> items = new ArrayList<>();
        items.add(new ItemModel("Study", IconicsHelper.getStudyIcon(context)));
        items.add(new ItemModel("Help", IconicsHelper.getHelpIcon(context)));

        showOptionsMenu(context, name + " (" + count + ")", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    ((BaseActivity) context).openStudyActivity(name, StudyActivity.LIST_TYPE_QUICK, count);
                } else {
                    // Help requires context to be an Activity for showTipDialog.
                    showTipDialog((Activity) context, name, TextHelper.getQuickListTypeHelp(name), null);
                }
            }
        });
    }

    /**
     * A list of options, each with its icon beside its text.
     */
    private static void showOptionsMenu(Context context, String title, List<ItemModel> items,
                                        DialogInterface.OnClickListener listener) {
        // The icon gap is four times the t_5dp dimension: if that dimension is 10 px, the gap is
        // 40 px.
        final int iconPadding = context.getResources().getDimensionPixelSize(R.dimen.t_5dp) * 4;
        ArrayAdapter<ItemModel> adapter = new ArrayAdapter<ItemModel>(context,
                android.R.layout.select_dialog_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Set on every call, because super.getView may return a recycled row still showing
                // another item's icon. The relative start side puts the icon on the left in
                // left-to-right layouts and on the right in right-to-left ones.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getItem(position).iconDrawable, null, null, null);
                textView.setCompoundDrawablePadding(iconPadding);
                return textView;
            }
        };
        // setAdapter's listener receives the tapped index, which is why each caller's which values
        // follow its item order.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, listener)
                .show();
    }
}
