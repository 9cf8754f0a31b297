/*
 * Shows a title-less dialog where the user types a card's front and back text and picks a list
 * from a spinner, then hands a new VocabModel to the host activity. onCreateView binds the layout
 * views and fills the spinner from the host's lists, with a placeholder at position 0. The Enter
 * key on the front field and the submit button both run validatePost. Only the front text is
 * checked: it must be non-empty and free of the forbidden symbols before createCard is called and
 * the dialog dismisses. The host must be a BaseActivity, since several steps cast getActivity() to
 * it.
 */
package com.prinenex.quickvocabnotes.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.TextHelper;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog for creating a new vocabulary card and assigning it to a list.
 */
public class CreateCardDialog extends AppCompatDialogFragment {


    private static final String TAG = "CreateCardDialog";
    /**
     * Placeholder shown at spinner position 0; validatePost treats that position as no list
     * chosen.
     */
    private static final String SPINNER_FIRST_ITEM = "Select list";
    private EditText frontET, backET;
    private Button submitButton;
    private String selectedList;
    private static final String ERROR_REQUIRED_SHORTER_TITLE = "Your list name must be no longer than 20 characters.";
    private static final String ERROR_LIST_EXISTS = "This list already exists. Choose a different name.";
    private static final String ERROR_REQUIRED_LONGER_TITLE = "Please write a longer comment.";
    private static final String ERROR_REQUIRED_TITLE = "Please write something here.";
    private static final String ERROR_FORBIDDEN_SYMBOL = "Please don't use the following symbols: ~ # @ * + % { } < > [ ] | \" ^";
    private static final String ERROR_PROFANITY_HEAVY = "Please don't use this kind of vocabulary, as it might offend other users.";

    private Spinner listSpinner;
    ArrayList<String> listCopy;
    /**
     * Starts false so the spinner's first onItemSelected callback, fired by the initial selection,
     * leaves selectedList untouched.
     */
    private boolean shouldSelect = false;

    public CreateCardDialog() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar, and theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_create_card, container, false);

        frontET = view.findViewById(R.id.field_vocab_front);
        backET = view.findViewById(R.id.field_vocab_back);
        listSpinner = view.findViewById(R.id.list_SP);

        // A key-down of Enter or the D-pad centre submits, and returning true consumes that event;
        // every other key, including key-up, returns false and gets normal handling.
        frontET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    // Perform action on click
                    validatePost();
                    return true;
                }
                return false;
            }
        });

        submitButton = view.findViewById(R.id.submit_BT);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePost();
            }
        });

        // Must run after listSpinner is bound above, because it sets the adapter and the selection
        // on that view.
        initListsSpinner();

        TextView helpTV = view.findViewById(R.id.create_card_help_TV);
        helpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showTipDialog(getActivity(), "Text fields", TextHelper.getCreateCardHelpText(), null);
            }
        });


        return view;
    }






    /**
     * Runs each time the dialog resumes, so the keyboard opens on the front field again whenever
     * the dialog comes back to the foreground.
     */
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showSoftKeyboard(frontET);
    }


    /**
     * Builds the spinner from the host's created lists, puts the placeholder first and preselects
     * the list held in Variables.sSelectedList by its position in that same list.
     */
    private void initListsSpinner() {
        listCopy = ((BaseActivity) getActivity()).getAllCreatedLists();
        // The check keeps a second placeholder from being inserted when the list already holds
        // one.
        if (!listCopy.contains(SPINNER_FIRST_ITEM)) {
            listCopy.add(0, SPINNER_FIRST_ITEM);
        }
        ArrayAdapter<String> listsAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, listCopy);
        listsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listSpinner.setAdapter(listsAdapter);

        // The index is taken after the placeholder insert, so positions are shifted by one: a list
        // that came first from getAllCreatedLists is found at position 1.
        int defaultListPosition = listCopy.indexOf(Variables.sSelectedList);
        listSpinner.setSelection(defaultListPosition);
        listSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the initial selection and is ignored
                if (position > 0) {
                    if(shouldSelect){
                        selectedList = listCopy.get(position);
                    }
                }
                shouldSelect = true;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void validatePost(){

        String front = frontET.getText().toString().trim();
        String back = backET.getText().toString().trim();

        String selList = "";
        // ArrayAdapter item IDs equal positions, so ID 0 is the placeholder and the card gets an
        // empty list name; any other selection uses the spinner item's text.
        if(listSpinner.getSelectedItemId() != 0){
            selList = listSpinner.getSelectedItem().toString();
        }

        // Only the front is required; an empty back is accepted.
        if (TextUtils.isEmpty(front)) {
            frontET.setError(ERROR_REQUIRED_TITLE);
            return;
        }


        if(usingForbiddenSymbols(front)){
            frontET.setError(ERROR_FORBIDDEN_SYMBOL);
            return;
        }


        // Both fields are trimmed again here, so a front typed as " hola " is stored as "hola".
        VocabModel card = new VocabModel(frontET.getText().toString().trim(), backET.getText().toString().trim(), selList);

        ((BaseActivity) getActivity()).createCard(card);
        this.dismiss();



    }

    /**
     * Returns true if any single character from the bracketed set appears anywhere, for example
     * "a+b" matches on the plus; letters, digits, commas and spaces pass.
     */
    private boolean usingForbiddenSymbols(String userInput){

        Pattern pattern = Pattern.compile("[~#@*+%{}<>\\[\\]|\"^]");
        Matcher matcher = pattern.matcher(userInput);
        return matcher.find();
    }
}
