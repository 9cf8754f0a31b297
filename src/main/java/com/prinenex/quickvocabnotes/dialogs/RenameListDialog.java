/*
 * Shows a title-less dialog that lets the user rename one list, whose old name arrives through the
 * fragment arguments built by newInstance. onCreate reads that name, and onCreateView shows it in
 * the message and prefills it in the field. Enter or the submit button run validatePost. A trimmed
 * name equal to the old one just closes the dialog. Otherwise the new name must be unused,
 * non-empty, at most 20 characters and free of forbidden symbols before the database and the host
 * activity are updated in a fixed order.
 */
package com.prinenex.quickvocabnotes.dialogs;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.helpers.TextHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog for renaming an existing list.
 * Use the {@link com.prinenex.quickvocabnotes.dialogs.RenameListDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RenameListDialog extends AppCompatDialogFragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_OLD_NAME = "par_old_name";

    /**
     * Old list name; the field starts with it and validatePost compares the trimmed input against
     * it to detect the no-change case.
     */
    private String argOldName;

    private static final String TAG = "RenameListDialog";
    private EditText mNameField;
    private Button mSubmitButton;
    private TextView messageTV;
    private static final String ERROR_REQUIRED_SHORTER_TITLE = "Your list name must be no longer than 20 characters.";
    private static final String ERROR_LIST_EXISTS = "This list already exists. Choose a different name.";
    private static final String ERROR_REQUIRED_LONGER_TITLE = "Please write a longer comment.";
    private static final String ERROR_REQUIRED_TITLE = "Please write something here.";
    private static final String ERROR_FORBIDDEN_SYMBOL = "Please don't use the following symbols: ~ # @ * + % { } < > [ ] | \" ^";
    private static final String ERROR_PROFANITY_HEAVY = "Please don't use this kind of vocabulary, as it might offend other users.";

    public RenameListDialog() {
        // Required empty public constructor
    }


    /**
     * Passing the name through setArguments lets the framework restore it when it recreates the
     * fragment, which a constructor argument would not survive.
     */
    public static RenameListDialog newInstance(String oldName) {
        RenameListDialog fragment = new RenameListDialog();
        Bundle args = new Bundle();
        args.putString(ARG_OLD_NAME, oldName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            argOldName = getArguments().getString(ARG_OLD_NAME);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rename_list, container, false);
        messageTV = view.findViewById(R.id.rename_list_message_TV);

        mNameField = view.findViewById(R.id.field_name);
        mSubmitButton = view.findViewById(R.id.submit_BT);

        String text = "Would you like to rename your list " + argOldName + "?";
        SpannableString spannableString = TextHelper.getHighlighText(getContext(), text, argOldName);
        messageTV.setText(spannableString);
        // Prefilling with the old name means submitting without edits hits the unchanged case in
        // validatePost and simply dismisses.
        mNameField.setText(argOldName);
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
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePost();
            }
        });


        return view;
    }




    /**
     * Opens the keyboard on the name field each time the dialog resumes.
     */
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showSoftKeyboard(mNameField);
    }


    private void validatePost(){

        String newName = mNameField.getText().toString().trim();
        // Compared after trimming, so " Verbs " with old name "Verbs" counts as unchanged and
        // nothing is written.
        if(argOldName.equals(newName)){
            dismiss();
            return;
        }
        // Exact match against every existing list; the old name itself cannot match here because
        // that case already returned above.
        if(((MainActivity)getActivity()).getAllCreatedLists().contains(newName)){
            mNameField.setError(ERROR_LIST_EXISTS);
            return;
        }

        if (TextUtils.isEmpty(newName)) {
            mNameField.setError(ERROR_REQUIRED_TITLE);
            return;
        }

        // At most 20 characters after trimming. A 21-character name is rejected.
        if (newName.length() > 20) {
            mNameField.setError(ERROR_REQUIRED_SHORTER_TITLE);
            return;
        }

        // Uses this file's pattern, which also rejects commas, so "a,b" fails here though it
        // passes in the other dialogs.
        if(usingForbiddenSymbols(newName)){
            mNameField.setError(ERROR_FORBIDDEN_SYMBOL);
            return;
        }

        if(!argOldName.equals(newName.trim())){
            // The cards move to the new name first, since deleteList also deletes the old name's cards.
            new DbHandler(getActivity()).renameList(argOldName, newName);
            ((BaseActivity) getActivity()).deleteList(argOldName, false);
            ((BaseActivity) getActivity()).renameList(argOldName, newName);
        }

        // Reached only after every check passes; failing checks return earlier and keep the dialog
        // open.
        dismiss();
    }

    /**
     * Locks or unlocks the name field and hides the submit button while locked, using GONE so the
     * button also frees its layout space.
     */
    private void setEditingEnabled(boolean enabled) {
        mNameField.setEnabled(enabled);
        if (enabled) {
            mSubmitButton.setVisibility(View.VISIBLE);
        } else {
            mSubmitButton.setVisibility(View.GONE);
        }
    }

    private boolean usingForbiddenSymbols(String userInput){

        // Same set as in the other dialogs plus a comma; find() returns true on the first
        // forbidden character anywhere in the input.
        Pattern pattern = Pattern.compile("[~,#@*+%{}<>\\[\\]|\"^]");
        Matcher matcher = pattern.matcher(userInput);
        return matcher.find();
    }
}
