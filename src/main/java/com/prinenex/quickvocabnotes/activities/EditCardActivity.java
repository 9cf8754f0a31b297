/*
 * Lets the user edit one stored vocabulary card, whose id arrives as an intent extra, and save or
 * undo the edits. The stored card sits in currentCard, and every edit goes into the working copy
 * tempCard. The text watchers, the list spinner and the type spinner each write into tempCard and
 * then call updateUi, which shows the save and undo buttons only while hasChanged finds a
 * difference. Saving writes tempCard to the database and reloads currentCard, so the buttons hide
 * again. A browser fragment below the card is loaded with the front text.
 */
package com.prinenex.quickvocabnotes.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.adapters.CustomAdapter;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.dialogs.RateDialog;
import com.prinenex.quickvocabnotes.fragments.BrowserFragment;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.IconicsHelper;
import com.prinenex.quickvocabnotes.helpers.Tutorial;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.ArrayList;
import java.util.Arrays;

public class EditCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the database id of the card to edit.
     */
    public static final String ARG_CARD_ID = "vocab_card_id";
    private static final String TAG = EditCardActivity.class.getSimpleName();
    EditText frontET;
    EditText backET;
    TextView typeTV;
    Spinner spin;
    Spinner listSpinner;
    FloatingActionButton fabSave;
    FloatingActionButton fabUndo;
    FrameLayout webViewLayout;
    LinearLayout webviewLL;
    private TextView toggleOptionButtonTV;
    /**
     * The card as last loaded from the database; it is reloaded after each save.
     */
    private VocabModel currentCard;
    /**
     * Working copy that holds the edits. It is rebuilt from currentCard by initUi, which is also
     * what undo calls.
     */
    private VocabModel tempCard;
    private int argCardId = 0;
    /**
     * Stays false until the list spinner's first selection callback, so that callback is not taken
     * as a user choice.
     */
    private boolean shouldSelect = false;
    private String selectedSpinnerText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);

        // Without extras there is no card id, so the activity finishes at once and skips all view
        // setup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent.
            argCardId = extras.getInt(ARG_CARD_ID);
            currentCard = getVocabById(argCardId);
            // A null list becomes "", so the equals call in hasChanged and the indexOf lookup in
            // refreshListsSpinner have a string to work with.
            if (currentCard.getList() == null) {
                currentCard.setList("");
            }
        } else {
            finish();
            return;
        }

        //get toolbar from ui
        Toolbar toolbar = findViewById(R.id.toolbar);
        //setting toolbar as your activity's toolbar
        setSupportActionBar(toolbar);
        frontET = findViewById(R.id.view_front_TV);
        backET = findViewById(R.id.view_back_TV);


        webViewLayout = findViewById(R.id.webview_container);

        listSpinner = findViewById(R.id.list_SP);
        spin = findViewById(R.id.spinner);
        typeTV = findViewById(R.id.view_type_TV);

        toggleOptionButtonTV = findViewById(R.id.toggle_basic_options_TV);
        webviewLL = findViewById(R.id.basic_options_title_LL);
        // Each tap flips the stored browser-visible setting and then redraws the panel and its
        // plus/minus icon.
        webviewLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Config.with(EditCardActivity.this).setBrowserToggled(!Config.with(EditCardActivity.this).isBrowserToggled());
                refreshWebviewState();
            }
        });

        frontET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on user typing and also when initUi sets the text, so tempCard must
                // already exist before any setText call.
                tempCard.setTextFront(s.toString());
                updateUi();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        backET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tempCard.setTextBack(s.toString());
                updateUi();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        fabSave = findViewById(R.id.save_fab);
        fabUndo = findViewById(R.id.revert_fab);
        fabSave.setImageDrawable(IconicsHelper.getSaveIcon(this));
        fabUndo.setImageDrawable(IconicsHelper.getUndoIcon(this));
        fabSave.setOnClickListener(this);
        fabUndo.setOnClickListener(this);
        typeTV.setOnClickListener(this);

        // MainActivity's onResume reads this flag, shows the rating dialog once and clears the
        // flag.
        RateDialog.canShowRatingDialog = true;

        initUi();

        // MainActivity's tip runnable checks this flag before it shows any main-screen tooltip.
        Tutorial.shouldShowTip = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatePro();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.revert_fab:
                // Undo rebuilds tempCard from currentCard and resets the fields, so hasChanged
                // turns false and both buttons hide.
                initUi();
                hideSoftKeyboard();
                Toast.makeText(this, "Changes undone.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.save_fab:
                saveCardChanges();

                // Reloading from the database makes currentCard equal the saved, trimmed tempCard,
                // so the updateUi call below hides the buttons.
                currentCard = getVocabById(argCardId);
                inflateBrowserFragment(currentCard.getTextFront());
                updateUi();
                hideSoftKeyboard();
                break;
            case R.id.view_type_TV:
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_click);
                view.startAnimation(anim);
                showTypeSpinner();
                break;
        }
    }

    private void saveCardChanges() {
        // Set before the write so other screens can tell that a card was edited.
        Variables.refreshCard = true;
        // Front and back are trimmed in tempCard before writing, so it still matches the stored
        // card; type and list are stored as they are in tempCard.
        tempCard.setTextFront(tempCard.getTextFront().trim());
        tempCard.setTextBack(tempCard.getTextBack().trim());
        // The new model takes the id from currentCard, so the row with that id is the one updated.
        new DbHandler(EditCardActivity.this).updateVocab(new VocabModel(currentCard.getID(), tempCard.getTextFront(), tempCard.getTextBack(), tempCard.getType(), tempCard.getList()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_edit_card, menu);
        menu.findItem(R.id.action_delete).setIcon(
                new IconicsDrawable(this, CommunityMaterial.Icon.cmd_delete)
                        .color(Color.WHITE).sizeDp(24).respectFontBounds(true));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The delete flow, with its confirmation, belongs to DialogHelper. This activity
                // only passes the card's id and front text.
                DialogHelper.showDeleteVocabDialog(this, this, currentCard.getID(), currentCard.getTextFront());
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Save-button visibility stands in for unsaved changes, because updateUi shows that button
        // exactly when hasChanged is true.
        if (fabSave.getVisibility() == View.VISIBLE) {
            showExitWithChangesDialog();
        } else {
            super.onBackPressed();
        }

    }

    private void showExitWithChangesDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Changes detected");
        alertDialog.setMessage("Do you want to save the modifications made to this card?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves, then finishes. Discard finishes without writing, so tempCard's
                        // edits are lost.
                        saveCardChanges();
                        dialog.dismiss();
                        EditCardActivity.this.finish();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "DISCARD",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EditCardActivity.this.finish();
                    }
                });
        alertDialog.show();
    }

    private void refreshWebviewState() {
        if (Config.with(this).isBrowserToggled()) {
            webViewLayout.setVisibility(View.VISIBLE);
            toggleOptionButtonTV.setText(getResources().getString(R.string.icon_minus));
        } else {
            webViewLayout.setVisibility(View.GONE);
            toggleOptionButtonTV.setText(getResources().getString(R.string.icon_plus));
        }
        // Runs on each refresh, so the tutorial helper decides whether the toggle tip is actually
        // shown.
        Tutorial.showToggleWebviewTip(this, toggleOptionButtonTV);
    }

    private void initUi() {
        // tempCard is built synchronously, before the posted block runs its setText calls, which
        // trigger the watchers that write into tempCard.
        tempCard = new VocabModel(currentCard.getTextFront(), currentCard.getTextBack(), currentCard.getType(), currentCard.getList());
        // fill the views on the next message loop pass
        Handler myHandler = new Handler();
        // The fields are filled on a later pass of the message loop, and updateUi runs last so it
        // compares the freshly reset tempCard.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                frontET.setText(currentCard.getTextFront());
                backET.setText(currentCard.getTextBack());

                // A card with an empty type shows the placeholder "type" instead of blank text.
                if ("".equals(currentCard.getType())) {
                    typeTV.setText("type");
                } else {
                    typeTV.setText(currentCard.getType());
                }

                if (frontET.isFocused()) {
                    frontET.clearFocus();
                }
                if (backET.isFocused()) {
                    backET.clearFocus();
                }

                refreshTypeTextView();
                refreshListsSpinner();
                refreshWebviewState();
                inflateBrowserFragment(currentCard.getTextFront());
                updateUi();
            }
        });

    }

    /**
     * Colors the type label only when its text equals an entry of Constants.arrayTypes, using the
     * color string at the same index of Constants.arrayColors. For example, text equal to
     * arrayTypes[2] gets the color parsed from arrayColors[2], so the two arrays must stay
     * parallel.
     */
    private void refreshTypeTextView() {
        String currTypeString = typeTV.getText().toString();
        //check if current typeTV string is colored type, and if so, change color of textView
        if (Arrays.asList(Constants.arrayTypes).contains(currTypeString)) {
            int pos = Arrays.asList(Constants.arrayTypes).indexOf(currTypeString);
            int color = Color.parseColor(Constants.arrayColors[pos]);
            TiagoUtils.customTextViewType(typeTV, color, this);
        }
    }


    public void inflateBrowserFragment(String query) {
        // With no connection the method returns early, and the container keeps whatever fragment
        // it already had.
        if (!isConnected(true)) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out any earlier browser fragment, so each save or reset shows one page for
        // the current front text.
        ft.replace(R.id.webview_container, BrowserFragment.newInstance(query), "webView").commit();
    }

    private void refreshListsSpinner() {
        final ArrayList<String> listCopy = getAllCreatedLists();
        if (!listCopy.contains("Select list")) {
            // The prompt is placed at index 0, so every real list sits one position higher than in
            // getAllCreatedLists.
            listCopy.add(0, "Select list");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listCopy);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listSpinner.setAdapter(adapter);

        int position = listCopy.indexOf(currentCard.getList());
        listSpinner.setSelection(position);

        listSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //if freshly opened, do not update card
                if (position > 0 && shouldSelect) {
                    selectedSpinnerText = listCopy.get(position);
                    if (!"Select list".equals(selectedSpinnerText.trim())) {
                        tempCard.setList(selectedSpinnerText.trim());
                    }
                    updateUi();
                }
                shouldSelect = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Compares the four editable fields in order and returns at the first difference. For example,
     * front "dog" against stored "dog " returns true until the trimmed value is saved.
     */
    private boolean hasChanged() {
        if (!tempCard.getTextFront().equals(currentCard.getTextFront())) {
            return true;
        }
        if (!tempCard.getTextBack().equals(currentCard.getTextBack())) {
            return true;
        }
        if (!tempCard.getType().equals(currentCard.getType())) {
            return true;
        }
        return !tempCard.getList().equals(currentCard.getList());
    }

    private void updateUi() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (hasChanged()) {
                    fabUndo.show();
                    fabSave.show();
                    // The save tip is shown 300 ms after the buttons appear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Tutorial.showSaveFabTip(EditCardActivity.this, fabSave);
                        }
                    }, 300);
                } else {
                    fabUndo.hide();
                    fabSave.hide();
                }
            }
        });
    }

    public void showTypeSpinner() {
        // Position 0 is ignored, so arrayTypes[0] can never be picked as a type here.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {

                    typeTV.setText(Constants.arrayTypes[position]);
                    refreshTypeTextView();
                    tempCard.setType(Constants.arrayTypes[position]);
                    updateUi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        CustomAdapter customAdapter = new CustomAdapter(this, Constants.arrayTypes, Constants.arrayColors);
        spin.setAdapter(customAdapter);

        //if card already has a type, select it on spinner (after setAdapter, which resets it to 0)
        if (Arrays.asList(Constants.arrayTypes).contains(tempCard.getType())) {
            spin.setSelection(Arrays.asList(Constants.arrayTypes).indexOf(tempCard.getType()));
        }

        // Opens the dropdown programmatically, so tapping the type label acts as a spinner.
        spin.performClick();
    }
}
