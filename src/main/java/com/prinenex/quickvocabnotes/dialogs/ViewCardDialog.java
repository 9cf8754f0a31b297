/*
 * Shows one vocabulary card in a title-less dialog. The card id given to newInstance travels
 * through the fragment arguments, and onCreate uses it to fetch the card from the host activity.
 * onCreateView then binds the views, fills them and installs a back-key handler. Tapping the
 * front, back, type or list text passes that text to the host's textToSpeech, while the edit
 * button closes the dialog and opens EditCardActivity for the card. The host must be a
 * BaseActivity, because both the lookup and the speech calls cast to it.
 */
package com.prinenex.quickvocabnotes.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.activities.EditCardActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.helpers.Tutorial;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.Arrays;

public class ViewCardDialog extends AppCompatDialogFragment
        implements View.OnClickListener {
    private static final String TAG = "ViewCardDialog";

    //KEYS
    private static final String ARG_ID = "par_id";

    //Received
    private int argCardId;
    /**
     * Stays null when the dialog is built without arguments, but initUi reads it without a check,
     * so the dialog should only be created through newInstance.
     */
    private VocabModel currentCard;

    private TextView frontTV;
    private TextView backTV;
    private TextView typeTV;
    private TextView listTV;
    private LinearLayout listLL;

    private TextView editListButtonTV;

    /**
     * The id goes into the arguments bundle rather than a field, so it is still there after the
     * system recreates the fragment through the empty constructor.
     */
    public static ViewCardDialog newInstance(int cardId) {
        ViewCardDialog fragment = new ViewCardDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, cardId);
        fragment.setArguments(args);
        return fragment;
    }

    public ViewCardDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            argCardId = getArguments().getInt(ARG_ID);
            // The card is fetched once here, and the views are filled from it only once, in
            // initUi.
            currentCard = ((BaseActivity) getActivity()).getVocabById(argCardId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mView = inflater.inflate(R.layout.dialog_view_card, container, false);
        frontTV = mView.findViewById(R.id.view_front_TV);
        backTV = mView.findViewById(R.id.view_back_TV);
        typeTV = mView.findViewById(R.id.view_type_TV);
        listTV = mView.findViewById(R.id.view_list_TV);
        listLL = mView.findViewById(R.id.list_LL);
        editListButtonTV = mView.findViewById(R.id.edit_list_TV);

        frontTV.setOnClickListener(this);
        backTV.setOnClickListener(this);
        typeTV.setOnClickListener(this);
        listTV.setOnClickListener(this);
        editListButtonTV.setOnClickListener(this);

        initUi();

        //Tips - Section
        Tutorial.showViewCardTip(getActivity(), editListButtonTV);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // interruptIfSpeaking is called on every key event, down and up, before the key
                // code is tested. Only when it returns true for Back is the event consumed, so
                // that press does not close the dialog.
                if (((BaseActivity)getActivity()).interruptIfSpeaking()
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        return mView;
    }

    private void initUi() {
        // Posting delays filling the views until a later pass of the current thread's message
        // loop, after onCreateView has returned the inflated layout.
        new Handler().post(new Runnable() {
            public void run() {
                frontTV.setText(currentCard.getTextFront());
                backTV.setText(currentCard.getTextBack());

                // The whole list row is hidden when the card has no list, null or empty, instead
                // of showing a blank label.
                if (currentCard.getList() != null && !"".equalsIgnoreCase(currentCard.getList())) {
                    listTV.setText(currentCard.getList());
                } else {
                    listLL.setVisibility(View.GONE);
                }

                // An empty type or the literal placeholder "type" hides the tag entirely.
                if ("".equals(currentCard.getType())
                        || "type".equals(currentCard.getType())) {
                    typeTV.setVisibility(View.GONE);
                } else {
                    typeTV.setText(currentCard.getType());
                    //Color tags
                    if (Arrays.asList(Constants.arrayTypes).contains(currentCard.getType())) {
                        // arrayTypes and arrayColors are parallel arrays: a type found at index 2
                        // takes the color string at arrayColors[2], which Color.parseColor turns
                        // into an int used for both the text and the tag styling. A type missing
                        // from arrayTypes keeps the layout's default color.
                        int indexTypes = Arrays.asList(Constants.arrayTypes).indexOf(currentCard.getType());
                        int textColor = Color.parseColor(Constants.arrayColors[indexTypes]);
                        typeTV.setTextColor(textColor);
                        TiagoUtils.customTextViewType(typeTV, textColor, getContext());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cast holds because all five registered views are TextViews; the click animation
        // plays for each of them before the switch.
        TextView myText = (TextView) v;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_click);
        v.startAnimation(animation);
        switch (v.getId()) {
            case R.id.view_front_TV:
            case R.id.view_back_TV:
            case R.id.view_list_TV:
            case R.id.view_type_TV:
                ((BaseActivity)getActivity()).textToSpeech(myText.getText().toString());
                break;
            // The dialog is dismissed first, then the editor is started with the card id under
            // ARG_CARD_ID.
            case R.id.edit_list_TV:
                this.dismiss();
                startActivity(new Intent(getActivity(), EditCardActivity.class)
                        .putExtra(EditCardActivity.ARG_CARD_ID, currentCard.getID()));
                break;
        }
    }
}
