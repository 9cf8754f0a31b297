/*
 * Looks up a single word in a WebView using one of four web sources: a Wikipedia article, a define
 * search, an image search or a translation. The chosen source is kept in currentSource, read from
 * Config on the first load and written back to Config after every click, so the next instance
 * opens on the same source. loadUrl turns the source and word into a URL. highlightSelectedButton
 * copies the active source's label onto mSelectedButton and hides that source's own button.
 * Translation also needs a target language code, which is chosen through showLanguagesDialog and
 * stored in Config.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.helpers.Config;

public class BrowserFragment extends Fragment
        implements View.OnClickListener{
    private static final String TAG = "BrowserFragment";

    //KEYS
    private static final String ARG_URL = "par_url";
    private static final String ARG_SELECTED_WORD = "par_str";
    private static final String ARG_SHOW_PANELS = "par_bol";

    //Received
    private String mArgSelectedWord;

    /**
     * Static, so the long-click hint is shown at most once per process across every instance of
     * this fragment, not once per screen.
     */
    private static boolean showTipTranslate = true;

    /**
     * These keys are compared in loadUrl and highlightSelectedButton and are also stored in Config
     * as the remembered source, so renaming one leaves any saved value unmatched.
     */
    private final String SOURCE_WIKIPEDIA = "wiki";
    private final String SOURCE_DEFINE = "define";
    private final String SOURCE_IMAGE = "image";
    private final String SOURCE_TRANSLATE = "translate";


    private WebView mWebView;
    private TextView mSelectedButton;
    private TextView mWikiButton;
    private TextView mDefineButton;
    private TextView mImagesButton;
    private TextView mTranslateButton;

    /**
     * Empty means no source has been chosen yet; loadUrl replaces it with the saved Config value
     * the first time it runs.
     */
    private String currentSource = "";

    public static BrowserFragment newInstance(String selectedWord) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_WORD, selectedWord);
        fragment.setArguments(args);
        return fragment;
    }

    public BrowserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mArgSelectedWord = getArguments().getString(ARG_SELECTED_WORD);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);

        mSelectedButton = root.findViewById(R.id.selected_source_TV);
        mWikiButton = root.findViewById(R.id.wiki2_TV);
        mDefineButton = root.findViewById(R.id.define2_TV);
        mImagesButton = root.findViewById(R.id.image2_TV);
        mTranslateButton = root.findViewById(R.id.translate2_TV);
        mSelectedButton.setOnClickListener(this);
        mWikiButton.setOnClickListener(this);
        mDefineButton.setOnClickListener(this);
        mImagesButton.setOnClickListener(this);
        mTranslateButton.setOnClickListener(this);
        // Returning false leaves the long press unconsumed, so releasing the finger also delivers
        // a normal click to onClick. With no language saved yet that click would open a second
        // picker, so then the long press is consumed.
        mTranslateButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showLanguagesDialog();
                return "".equals(Config.with(getActivity()).getTranslateLang());
            }
        });
        // A long press on the selected label opens the picker only in translate mode. Returning
        // false lets the release also count as a click, and that click reloads the current source.
        mSelectedButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (SOURCE_TRANSLATE.equals(currentSource)) {
                    showLanguagesDialog();
                }
                return false;
            }
        });

        mWebView = root.findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // loadUrl must run first, because it fills currentSource from Config and the highlight
        // switch reads that value.
        loadUrl();
        highlightSelectedButton();

        return root;
    }

    /**
     * The list preselects the index of the saved language code, and its item listener is null, so
     * picking an item only moves the check mark. When OK is pressed, the choice is read from the
     * list's checked position, saved as a code, announced by name in a toast, and the page is
     * reloaded. There is no cancel button, and closing the dialog any other way keeps the old
     * code.
     */
    private void showLanguagesDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Select output language")
                .setSingleChoiceItems(getResources().getStringArray(R.array.translate_language_names),
                        TiagoUtils.getCodeIndex(getActivity(), Config.with(getActivity()).getTranslateLang()), null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        Config.with(getActivity()).setTranslateLang(TiagoUtils.getLanguageCode(getActivity(), selectedPosition));
                        Toast.makeText(getActivity(), TiagoUtils.getLanguageName(getActivity(), selectedPosition), Toast.LENGTH_SHORT).show();
                        // Reloads whatever source is current. That is not translate when the
                        // picker was opened by a long press on the translate button, since that
                        // button is hidden while translate is selected.
                        loadUrl();
                    }
                })
                .show();
    }

    /**
     * Only the Wikipedia source lowercases the word, so "Apple" becomes "apple" in the path; the
     * other sources append it as given. Every source URL-encodes it. Translate always goes from
     * English to the saved code. Any unknown source falls back to the define search.
     */
    private void loadUrl() {
        if ("".equals(currentSource)) {
            currentSource = Config.with(getActivity()).getWebSource();
        }

        if (SOURCE_WIKIPEDIA.equals(currentSource)) {
            mWebView.loadUrl("https://en.m.wikipedia.org/wiki/" + Uri.encode(mArgSelectedWord.toLowerCase()));
        } else if (SOURCE_DEFINE.equals(currentSource)) {
            mWebView.loadUrl("https://www.google.com/#q=define+" + Uri.encode(mArgSelectedWord));
        } else if (SOURCE_IMAGE.equals(currentSource)) {
            mWebView.loadUrl("https://www.google.com/search?hl=en&site=imghp&tbm=isch&source=hp&q=" + Uri.encode(mArgSelectedWord));
        } else if (SOURCE_TRANSLATE.equals(currentSource)) {
            String translateCode = Config.with(getActivity()).getTranslateLang();
            // Only the word is encoded; the language code is inserted as stored. Code "fr" and
            // word "ice cream" give the fragment en/fr/ice%20cream, and with no saved code the
            // fragment becomes en// followed by the word.
            mWebView.loadUrl("https://translate.google.com/#en/" + translateCode + "/" + Uri.encode(mArgSelectedWord));
        } else {
            mWebView.loadUrl("https://www.google.com/#q=define+" + Uri.encode(mArgSelectedWord));
        }
    }

    @Override
    public void onClick(View v) {
        // Each source button first sets currentSource and then reloads and re-highlights; the
        // selected label only reloads the source already chosen.
        switch (v.getId()) {
            case R.id.selected_source_TV:
                loadUrl();
                break;
            case R.id.wiki2_TV:
                currentSource = SOURCE_WIKIPEDIA;
                onSourceButtonClicked();
                break;
            case R.id.define2_TV:
                currentSource = SOURCE_DEFINE;
                onSourceButtonClicked();
                break;
            case R.id.image2_TV:
                currentSource = SOURCE_IMAGE;
                onSourceButtonClicked();
                break;
            case R.id.translate2_TV:
                currentSource = SOURCE_TRANSLATE;
                // With no language saved yet, the page loads with an empty code and the picker
                // opens at once; its OK button then reloads the page with the chosen code.
                if ("".equals(Config.with(getActivity()).getTranslateLang())) {
                    onSourceButtonClicked();
                    showLanguagesDialog();
                } else {
                    // Once a language exists, the first such click in the process also shows the
                    // long-click hint.
                    if (showTipTranslate) {
                        Toast.makeText(getActivity(), "Long click to change language.", Toast.LENGTH_SHORT).show();
                        showTipTranslate = false;
                    }
                    onSourceButtonClicked();
                }
                break;
        }
        // Runs after every click, including clicks on the selected label, so the source last shown
        // is the one the next instance starts with.
        Config.with(getActivity()).setWebSource(currentSource);
    }

    private void onSourceButtonClicked() {
        loadUrl();
        highlightSelectedButton();
    }

    private void highlightSelectedButton() {
        // Does nothing until onCreateView has bound the four source buttons.
        if (mWikiButton != null && mDefineButton != null && mImagesButton != null && mTranslateButton != null) {
            mWikiButton.setVisibility(View.VISIBLE);
            mDefineButton.setVisibility(View.VISIBLE);
            mImagesButton.setVisibility(View.VISIBLE);
            mTranslateButton.setVisibility(View.VISIBLE);

            //Highlight selected button
            int selectedIndex;
            // A saved value that matches none of the four keys gives -1. All four buttons then
            // stay visible and mSelectedButton keeps its current text.
            switch (currentSource) {
                case SOURCE_WIKIPEDIA:
                    selectedIndex = 0;
                    break;
                case SOURCE_DEFINE:
                    selectedIndex = 1;
                    break;
                case SOURCE_IMAGE:
                    selectedIndex = 2;
                    break;
                case SOURCE_TRANSLATE:
                    selectedIndex = 3;
                    break;
                default:
                    selectedIndex = -1;
                    break;
            }
            // With translate selected, for example, mSelectedButton shows the translate label and
            // the row shows only the Wikipedia, define and image buttons, so no source appears
            // twice.
            switch (selectedIndex) {
                case 0:
                    mSelectedButton.setText(mWikiButton.getText());
                    mWikiButton.setVisibility(View.GONE);
                    break;
                case 1:
                    mSelectedButton.setText(mDefineButton.getText());
                    mDefineButton.setVisibility(View.GONE);
                    break;
                case 2:
                    mSelectedButton.setText(mImagesButton.getText());
                    mImagesButton.setVisibility(View.GONE);
                    break;
                case 3:
                    mSelectedButton.setText(mTranslateButton.getText());
                    mTranslateButton.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
