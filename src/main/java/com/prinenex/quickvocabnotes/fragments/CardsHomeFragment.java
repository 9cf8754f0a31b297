/*
 * Lists the vocabulary cards in a RecyclerView whose adapter wraps the shared static
 * VocabRecyclerAdapter.dbList, under a header that shows the selected list and its card count.
 * Filters live in static Variables fields: choosing a list sets sSelectedList, and typing in the
 * search action sets sFilterText. Each change is followed by MainActivity.initialiseDatabase(true)
 * and then by updateUi or initialiseList to redraw. The header's list button opens a popup that
 * switches lists, creates one or deletes lists, and the sort icon opens a sort dialog. The host
 * must be MainActivity, because the callbacks cast to it.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.adapters.VocabRecyclerAdapter;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;

import java.util.ArrayList;

/**
 * Cards
 */
public class CardsHomeFragment extends Fragment
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "CardsHomeFragment";

    /**
     * These labels are matched by exact text in the menu handlers, so a user list with the same
     * name as one of them would run the command instead of being selected.
     */
    public static final String SPINNER_ITEM_ADD = "{cmd-plus-circle} create list...";
    public static final String SPINNER_ITEM_DELETE = "{cmd-delete} delete list...";
    private static final String SPINNER_ITEM_ALL = "All cards";

    private RecyclerView myRecyclerView;
    /**
     * Kept so onOptionsItemSelected can reattach the same listener.
     */
    private SearchView.OnQueryTextListener queryTextListener;

    private SearchView searchView = null;
    /**
     * Set to true only by its initializer, so only the first onQueryTextChange this fragment
     * receives is skipped, without touching the filter or reloading.
     */
    boolean isOpening = true;

    RelativeLayout mTopPanel;
    RelativeLayout listsMenuBT;
    TextView mSortByIconTV;
    TextView mListsMenuTextTV;
    TextView listsMenuCountTV;

    public CardsHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_cards, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSortByIconTV = view.findViewById(R.id.sort_list_icon_TV);
        mTopPanel = view.findViewById(R.id.top_panel_RL);
        listsMenuBT = view.findViewById(R.id.lists_menu_button_RL);
        mListsMenuTextTV = view.findViewById(R.id.list_menu_text_TV);
        listsMenuCountTV = view.findViewById(R.id.list_menu_count_TV);

        myRecyclerView = view.findViewById(R.id.user_lists_RV);

        mSortByIconTV.setOnClickListener(this);
        listsMenuBT.setOnClickListener(this);

        initialiseList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).initialiseDatabase(true);
        // Runs after the data reload, so the header label and count come from the freshly loaded
        // dbList on every resume.
        updateUi();
    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_click);
        view.startAnimation(animation);
        switch (view.getId()) {
            case R.id.lists_menu_button_RL:
                displayCreatedListsMenu(view);
                break;
            case R.id.sort_list_icon_TV:
                DialogHelper.showSortbyDialog(getActivity());
                break;
        }
    }

    /**
     * Builds a fresh adapter over whatever list VocabRecyclerAdapter.dbList refers to at call
     * time. The search path calls this after reloading, so the view shows the new results even if
     * dbList now points to a different list.
     */
    private void initialiseList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(layoutManager);

        VocabRecyclerAdapter vocabAdapter = new VocabRecyclerAdapter(VocabRecyclerAdapter.dbList);
        myRecyclerView.setNestedScrollingEnabled(false);
        myRecyclerView.setAdapter(vocabAdapter);
        myRecyclerView.setFocusable(false);
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * OPERATION_REMOVE animates a single removal at Variables.vocabPos; any other code refreshes
     * everything. The code is reset to NO_OPERATION afterwards, so the next call does a full
     * refresh unless it is set again.
     */
    public void updateRecyclerView() {
        if (myRecyclerView != null && myRecyclerView.getAdapter() != null) {
            if (Variables.sCurrentOperation != Constants.OPERATION_REMOVE) {
                myRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // notifyItemRemoved only animates the change. The item must already be gone from
                // dbList at Variables.vocabPos, or the adapter's count and positions will
                // disagree.
                myRecyclerView.getAdapter().notifyItemRemoved(Variables.vocabPos);
            }
            Variables.sCurrentOperation = Constants.NO_OPERATION;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onCreateOptionsMenu, and the search action
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        ((MainActivity) getActivity()).toggleFab(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items that the activity or another fragment added, so only
        // menu_main's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_magnify)
                .color(Color.WHITE)
                .sizeDp(24)
                .respectFontBounds(true));
        searchItem.setVisible(true);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            // Links the SearchView to the activity's searchable configuration, obtained from the
            // system SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    if (isOpening) {
                        isOpening = false;
                    } else {
                        // Leading and trailing spaces are dropped, so "  cat " filters on "cat".
                        // The data is then reloaded and a new adapter is attached over it.
                        Variables.sFilterText = newText.trim();
                        ((MainActivity) getActivity()).initialiseDatabase(true);
                        initialiseList();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled, so SearchView does not launch
                    // its own search intent; filtering has already happened as the text changed.
                    Log.i("onQueryTextSubmit", query);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the search item fall through to its default expand handling. Every
        // other item reattaches the query listener and then defers to the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                return false;

            default:
                break;
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the same labels as the popup except the delete entry, for when this fragment is used
     * as a spinner's selection listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String selectedLabel = parent.getItemAtPosition(pos).toString();
        switch (selectedLabel) {
            case SPINNER_ITEM_ADD:
                //Redirect to the create lists screen
                ((MainActivity) getActivity()).showCreateListFrag();
                break;
            // An empty sSelectedList means no list filter; updateUi shows it as the All cards
            // label.
            case SPINNER_ITEM_ALL:
                //Display all lists including the ones without a list assign
                Variables.sSelectedList = "";
                ((MainActivity) getActivity()).initialiseDatabase(true);
                updateUi();
                break;
            default:
                //Normal position
                Variables.sSelectedList = selectedLabel;
                ((MainActivity) getActivity()).initialiseDatabase(true);
                updateUi();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The menu order is All cards first, then the created lists, then the delete entry, then
     * create last; for lists Food and Travel it reads All cards, Food, Travel, delete list...,
     * create list.... The contains checks keep any entry from being added twice. Delete is added
     * only when a second getAllCreatedLists call returns a non-empty list.
     */
    public void displayCreatedListsMenu(View v) {
        ArrayList<String> allLists = ((MainActivity) getActivity()).getAllCreatedLists();
        if (!allLists.contains(SPINNER_ITEM_ALL)) {
            allLists.add(0, SPINNER_ITEM_ALL);
        }
        if (((MainActivity) getActivity()).getAllCreatedLists().size() > 0
                && !allLists.contains(SPINNER_ITEM_DELETE)) {
            allLists.add(SPINNER_ITEM_DELETE);
        }
        if (!allLists.contains(SPINNER_ITEM_ADD)) {
            allLists.add(SPINNER_ITEM_ADD);
        }

        PopupMenu popup = new PopupMenu(getActivity(), v);
        for (String itemName : allLists) {
            popup.getMenu().add(itemName);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are dispatched by their title text, because the popup items are added
                // without ids.
                String selectedLabel = item.getTitle().toString();
                switch (selectedLabel) {
                    case SPINNER_ITEM_ADD:
                        //Redirect to the create lists screen
                        ((MainActivity) getActivity()).showCreateListFrag();
                        break;
                    case SPINNER_ITEM_DELETE:
                        DialogHelper.showListsToDeleteDialog(getActivity());
                        break;
                    case SPINNER_ITEM_ALL:
                        //Display all lists including the ones without a list assign
                        Variables.sSelectedList = "";
                        ((MainActivity) getActivity()).initialiseDatabase(true);
                        updateUi();
                        break;
                    default:
                        //Normal position
                        Variables.sSelectedList = selectedLabel;
                        ((MainActivity) getActivity()).initialiseDatabase(true);
                        updateUi();
                        break;
                }
                // Returns true for every item, so each click counts as handled.
                return true;
            }
        });

        popup.show();
    }

    public void updateUi() {
        // Waits until the view is bound and dbList exists. The count shown is the number of cards
        // currently loaded in dbList, and the tips run only after the header has been filled.
        if (mListsMenuTextTV != null  && VocabRecyclerAdapter.dbList != null) {
            if ("".equals(Variables.sSelectedList)) {
                mListsMenuTextTV.setText(SPINNER_ITEM_ALL);
            } else {
                mListsMenuTextTV.setText(Variables.sSelectedList);
            }
            listsMenuCountTV.setText(String.valueOf(VocabRecyclerAdapter.dbList.size()));
            ((MainActivity) getActivity()).showMainScreenTips();
        }
    }

}
