/*
 * Renders the Lists tab of the main screen: the user's own lists and automatic quick lists in two
 * RecyclerViews, with an options dialog opening when an entry is tapped. The quick lists group
 * cards by type, orphan cards, cards with an empty rating, and each rating bucket. onResume calls
 * updateUi, which rebuilds both adapters from counts queried through the hosting BaseActivity,
 * then asks MainActivity to show its tips; MainActivityFragment also calls updateUi to refresh
 * this page. The labels added in updateAutoLists are matched by exact string in the quick-list
 * click handler to look up the count again, so the two places must stay in step.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.adapters.AutoListsRecyclerAdapter;
import com.prinenex.quickvocabnotes.adapters.UserListsRecyclerAdapter;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.IconicsHelper;
import com.prinenex.quickvocabnotes.helpers.SampleLists;
import com.prinenex.quickvocabnotes.helpers.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens to both adapters; long clicks on either list return false and do nothing else.
 */
public class ListsHomeFragment extends Fragment implements View.OnClickListener, UserListsRecyclerAdapter.OnItemClickListener, UserListsRecyclerAdapter.OnItemLongClickListener, AutoListsRecyclerAdapter.OnItemClickListener, AutoListsRecyclerAdapter.OnItemLongClickListener {

    private static final String TAG = "ListsHomeFragment";

    private RecyclerView userListsRV, autoListRV;
    private CardView createListCV;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_lists, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userListsRV = view.findViewById(R.id.user_lists_RV);
        autoListRV = view.findViewById(R.id.auto_lists_RV);

        createListCV = view.findViewById(R.id.create_list_button_CV);

        // The host must be a MainActivity; any other host makes the cast throw when this button is
        // tapped.
        createListCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showCreateListFrag();
            }
        });

        TextView quickListTV = view.findViewById(R.id.quick_lists_help_TV);

        quickListTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick-list help uses the shared tip dialog, while user-list help below builds
                // its own dialog with an extra sample-list button.
                DialogHelper.showTipDialog(getActivity(), "Quick lists", TextHelper.getQuickListsHelpText(), null);
            }
        });

        TextView userListTV = view.findViewById(R.id.user_lists_help_TV);

        userListTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserListsTipDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds on every resume, so lists and cards changed in other screens show up when the
        // tab returns.
        updateUi();
    }

    /**
     * Only plays the click animation on the tapped view.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.button_click));
    }

    /**
     * Rebuilds user lists, then quick lists, then lets MainActivity decide which tips to show.
     */
    public void updateUi() {
        updateUserLists();
        updateAutoLists();
        ((MainActivity)getActivity()).showMainScreenTips();
    }

    public void updateUserLists() {

        // With reverseLayout true, the adapter's first item is laid out at the bottom of the list.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        userListsRV.setLayoutManager(llm);

        // A fresh adapter on each call makes a refresh replace the old entries instead of
        // appending to them.
        UserListsRecyclerAdapter adapter = new UserListsRecyclerAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        userListsRV.setNestedScrollingEnabled(false);
        userListsRV.setAdapter(adapter);
        userListsRV.setFocusable(false); //prevent recyclerview from stealing focus on keyboard show

        // List names come from BaseActivity; an empty result leaves the RecyclerView empty.
        ArrayList<String> results = ((BaseActivity)getActivity()).getAllCreatedLists();

        for (int i=0; i<results.size(); i++) {
            adapter.add(1, 0, results.get(i));
        }

        //update the recyclerview
        userListsRV.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds one quick-list entry per non-empty bucket, each with its card count, in a fixed order:
     * types first, then orphan, fresh and each rating.
     */
    public void updateAutoLists() {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        autoListRV.setLayoutManager(llm);

        AutoListsRecyclerAdapter adapter = new AutoListsRecyclerAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        autoListRV.setNestedScrollingEnabled(false);
        autoListRV.setAdapter(adapter);
        autoListRV.setFocusable(false); //prevent recyclerview from stealing focus on keyboard show

        //this code will add all the options that have cards inside them

        List<String> arrayTypes = Arrays.asList(Constants.arrayTypes);
        // Parallel arrays: index i of arrayTypeNames labels index i of arrayTypes. Example: if
        // arrayTypes[2] holds 5 cards, arrayTypeNames[2] is added with count 5. arrayTypeNames
        // must be at least as long as arrayTypes, or get(i) throws.
        List<String> arrayTypeNames = Arrays.asList(Constants.arrayTypeNames);

        for (int i=0; i< arrayTypes.size(); i++) {
            int cardsCountInThisType = ((BaseActivity)getActivity()).getCountByType(arrayTypes.get(i));
            // A bucket with 0 cards gets no entry, so the list shows only groups that can be
            // opened with content.
            if (cardsCountInThisType > 0) {
                adapter.add(1, 0, arrayTypeNames.get(i), cardsCountInThisType);
            }
        }

        int orphanCardsCount = ((BaseActivity)getActivity()).getOrphanCardsCount();
        if (orphanCardsCount > 0) {
            adapter.add(1, 0, "Orphan cards", orphanCardsCount);
        }

        // The empty rating string counts the cards listed under "Fresh cards".
        int freshCardsCount = ((BaseActivity)getActivity()).getCountByRating("");
        if (freshCardsCount > 0) {
            adapter.add(1, 0, "Fresh cards", freshCardsCount);
        }

        int easyRatingCount =((BaseActivity)getActivity()).getCountByRating("easy");
        if (easyRatingCount > 0) {
            adapter.add(1, 0, "Rated easy", easyRatingCount);
        }

        int goodRatingCount =((BaseActivity)getActivity()).getCountByRating("good");
        if (goodRatingCount > 0) {
            adapter.add(1, 0, "Rated good", goodRatingCount);
        }

        int hardRatingCount =((BaseActivity)getActivity()).getCountByRating("hard");
        if (hardRatingCount > 0) {
            adapter.add(1, 0, "Rated hard", hardRatingCount);
        }

        //update the recyclerview
        autoListRV.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds a titleless help dialog from the dialog_help layout; the neutral button loads a
     * sample list through SampleLists and the positive button only closes it.
     */
    public void showUserListsTipDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_help, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        // Window features must be requested before the dialog's content is set, so this call comes
        // before setView and show.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setView(view);

        ImageView iconThemeIV = view.findViewById(R.id.icon_IV);
        iconThemeIV.setImageDrawable(IconicsHelper.getHelpIcon(getActivity()));

        TextView userListsTitleTV = view.findViewById(R.id.help_title_TV);
        userListsTitleTV.setText("Lists");

        TextView userListsHelpTextTV = view.findViewById(R.id.help_text_TV);
        userListsHelpTextTV.setText(TextHelper.getUserListsHelpText());

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "GET SAMPLE LIST", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                SampleLists.with(getContext()).getAbbreviationsListFree();

                dialog.dismiss();

            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Hides the search item and the FAB while this tab's menu is prepared; the menu must contain
     * action_search, as findItem would otherwise return null and setVisible would throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // hide search icon
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        ((MainActivity)getActivity()).toggleFab(false);
    }

    /**
     * The displayed name is the key for asking BaseActivity how many cards the list holds, and the
     * options dialog receives that count.
     */
    @Override
    public void onItemClick(UserListsRecyclerAdapter.ViewHolder holder, int position) {

        String listName = holder.getItemName().toString();

        //get the number of cards belonging to this list
        int listItemsCount = ((BaseActivity)getActivity()).getUserListSize(listName);

        DialogHelper.showUserListOptionsMenu(getContext(), listName, listItemsCount);

    }

    @Override
    public boolean onItemLongClick(UserListsRecyclerAdapter.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Recovers the count by matching the exact labels from updateAutoLists; a name matching none
     * leaves the count at 0. Example: "Rated good" maps to getCountByRating("good"). Fixed labels
     * are tested before type names, so a type name equal to a fixed label would get the fixed
     * label's count.
     */
    @Override
    public void onItemClick(AutoListsRecyclerAdapter.ViewHolder holder, int position) {

        String listName = holder.getItemName().toString();

        int listItemsCount = 0;

        if ("Orphan cards".equals(listName)) {
            listItemsCount =  ((BaseActivity)getActivity()).getOrphanCardsCount();
        } else if ("Fresh cards".equals(listName)) {
            listItemsCount =  ((BaseActivity)getActivity()).getCountByRating("");
        } else if ("Rated easy".equals(listName)) {
            listItemsCount =  ((BaseActivity)getActivity()).getCountByRating("easy");
        } else if ("Rated good".equals(listName)) {
            listItemsCount =  ((BaseActivity)getActivity()).getCountByRating("good");
        } else if ("Rated hard".equals(listName)) {
            listItemsCount =  ((BaseActivity)getActivity()).getCountByRating("hard");
        } else if (Arrays.asList(Constants.arrayTypeNames).contains(listName)) {

            // The name's index in arrayTypeNames selects the type at the same index in arrayTypes.
            String type = Arrays.asList(Constants.arrayTypes).get(Arrays.asList(Constants.arrayTypeNames).indexOf(listName));

            listItemsCount =  ((BaseActivity)getActivity()).getCountByType(type);
        }

        DialogHelper.showQuickListOptionsMenu(getContext(), holder.getItemName().toString(), listItemsCount);

    }

    @Override
    public boolean onItemLongClick(AutoListsRecyclerAdapter.ViewHolder holder, int position) {
        return false;
    }

}
