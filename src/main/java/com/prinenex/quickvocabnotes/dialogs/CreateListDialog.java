/*
 * Shows a title-less dialog with one name field and creates a new list through the host activity
 * when the name passes validation. The Enter key and the submit button both call validatePost. It
 * checks in turn that the trimmed name is not already a list, is non-empty, has at most 20
 * characters and contains none of the forbidden symbols. The first failing check sets an error on
 * the field and stops; on success createNewList is called and the dialog dismisses. The host must
 * be a MainActivity, as validatePost casts to it.
 */
package com.prinenex.quickvocabnotes.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog for creating a new vocabulary list.
 */
public class CreateListDialog extends AppCompatDialogFragment {


    private static final String TAG = "CreateListDialog";
    private EditText mNameField;
    private Button mSubmitButton;
    private static final String ERROR_REQUIRED_SHORTER_TITLE = "Your list name must be no longer than 20 characters.";
    private static final String ERROR_LIST_EXISTS = "This list already exists. Choose a different name.";
    private static final String ERROR_REQUIRED_LONGER_TITLE = "Please write a longer comment.";
    private static final String ERROR_REQUIRED_TITLE = "Please write something here.";
    private static final String ERROR_FORBIDDEN_SYMBOL = "Please don't use the following symbols: ~ # @ * + % { } < > [ ] | \" ^";
    private static final String ERROR_PROFANITY_HEAVY = "Please don't use this kind of vocabulary, as it might offend other users.";

    public CreateListDialog() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

    }

    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_create_list, container, false);

        mNameField = view.findViewById(R.id.field_name);
        // A key-down of Enter or the D-pad centre submits and consumes the event; all other key
        // events return false and pass through.
        mNameField.setOnKeyListener(new View.OnKeyListener() {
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

        mSubmitButton = view.findViewById(R.id.submit_BT);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePost();
            }
        });

        return view;
    }




    /**
     * Puts the keyboard on the name field whenever the dialog resumes.
     */
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showSoftKeyboard(mNameField);
    }


    private void validatePost(){

        String name = mNameField.getText().toString().trim();

        // Exact, case-sensitive match on the trimmed name, so typing "Verbs " is reported as taken
        // when a list "Verbs" exists, while "verbs" is not.
        if(((MainActivity)getActivity()).getAllCreatedLists().contains(name)){
            mNameField.setError(ERROR_LIST_EXISTS);
            return;
        }

        // Only reached when the name is not already an existing list.
        if (TextUtils.isEmpty(name)) {
            mNameField.setError(ERROR_REQUIRED_TITLE);
            return;
        }

        // At most 20 characters after trimming. A 21-character name is rejected.
        if (name.length() > 20) {
            mNameField.setError(ERROR_REQUIRED_SHORTER_TITLE);
            return;
        }

        // Same character set as CreateCardDialog's check; one match anywhere rejects the name.
        if(usingForbiddenSymbols(name)){
            mNameField.setError(ERROR_FORBIDDEN_SYMBOL);
            return;
        }




        ((BaseActivity) getActivity()).createNewList(name, true);
        // Dismisses only after createNewList returns; each failing check above returns before
        // this, leaving the dialog open with its error shown.
        this.dismiss();


    }

    private boolean usingForbiddenSymbols(String userInput){

        Pattern pattern = Pattern.compile("[~#@*+%{}<>\\[\\]|\"^]");
        Matcher matcher = pattern.matcher(userInput);
        return matcher.find();
    }
}
