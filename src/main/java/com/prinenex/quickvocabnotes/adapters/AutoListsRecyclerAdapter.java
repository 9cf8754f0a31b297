/*
 * Shows the quick lists as rows of a name and a card count. The rows come from two parallel lists
 * that add fills position by position. Clicks and long clicks go to listeners set from outside,
 * together with the row's current adapter position.
 */
package com.prinenex.quickvocabnotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.helpers.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the quick lists: the list name, with the rated ones coloured, and its card count.
 */
public class AutoListsRecyclerAdapter extends RecyclerView.Adapter<AutoListsRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ViewHolder holder, int position);
    }

    private final Context context;
    /**
     * names and counts share indexes. add inserts into both at the same position, so each row's
     * name and count stay paired.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public AutoListsRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * The first argument is not used by this adapter.
     */
    public void add(int type, int position, String name, int count) {
        // Inserting at position shifts later entries up by one, and position must lie between 0
        // and the current size. add does not notify the adapter.
        names.add(position, name);
        counts.add(position, count);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // boldifyRating receives the raw list name, and its result is what the row displays.
        holder.nameTV.setText(TextHelper.boldifyRating(context, names.get(position)));
        holder.countTV.setText(String.valueOf(counts.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, not taken from the position bound
                    // here, so a row that has moved reports where it is now.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener set, the long click returns false and is not consumed.
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTV;
        final TextView countTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.list_name_TV);
            countTV = itemView.findViewById(R.id.list_count_TV);
        }

        /**
         * Returns the displayed text, which is the boldifyRating result rather than the stored
         * name.
         */
        public CharSequence getItemName() {
            return nameTV.getText();
        }
    }
}
