/*
 * Binds the cards of the static dbList to card rows showing front, back, an optional coloured type
 * badge and an edit pencil. Tapping a row opens the card view in MainActivity, and the pencil
 * opens EditCardActivity with the card's ID. The row at position 0 also hands its pencil to
 * Variables.editButtonView for the edit-card tip.
 */
package com.prinenex.quickvocabnotes.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.EditCardActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card rows of the CARDS tab. Rows are read from the static dbList, which every reload replaces,
 * so notifyDataSetChanged after a reload shows the new cards.
 */
public class VocabRecyclerAdapter extends RecyclerView.Adapter<VocabRecyclerAdapter.ViewHolder> {

    /**
     * The cards loaded for the selected list and filter. Never null.
     */
    public static List<VocabModel> dbList = new ArrayList<>();

    /**
     * A null argument leaves the previous dbList in place, so dbList stays non-null. Any other
     * list becomes the one shared by every instance.
     */
    public VocabRecyclerAdapter(List<VocabModel> vocabList) {
        if (vocabList != null) {
            dbList = vocabList;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocab_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VocabModel card = dbList.get(position);
        final Context context = holder.itemView.getContext();

        holder.frontTV.setText(card.getTextFront());
        holder.backTV.setText(card.getTextBack());

        String type = card.getType();
        // The badge appears only for a non-empty, non-default type that is listed in arrayTypes.
        // Its colour is taken from arrayColors at that type's index.
        if (type != null && !"".equals(type) && !Constants.TYPE_DEFAULT.equals(type)
                && Arrays.asList(Constants.arrayTypes).contains(type)) {
            holder.typeTV.setVisibility(View.VISIBLE);
            holder.typeTV.setText(type);
            int color = Color.parseColor(Constants.arrayColors[Arrays.asList(Constants.arrayTypes).indexOf(type)]);
            TiagoUtils.customTextViewType(holder.typeTV, color, context);
        } else {
            holder.typeTV.setVisibility(View.GONE);
        }

        // The first row's pencil anchors the edit-card tip.
        if (position == 0) {
            // Position 0 can be rebound to a recycled holder, so this reference is replaced on
            // each bind of that position.
            Variables.editButtonView = holder.editTV;
        }

        // The context comes from the row view and must be a MainActivity for this click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).showViewCardFrag(card.getID());
            }
        });
        holder.editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, EditCardActivity.class)
                        .putExtra(EditCardActivity.ARG_CARD_ID, card.getID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView frontTV;
        final TextView backTV;
        final TextView typeTV;
        final TextView editTV;

        ViewHolder(View itemView) {
            super(itemView);
            frontTV = itemView.findViewById(R.id.card_front_TV);
            backTV = itemView.findViewById(R.id.card_back_TV);
            typeTV = itemView.findViewById(R.id.card_type_TV);
            editTV = itemView.findViewById(R.id.card_edit_TV);
        }
    }
}
