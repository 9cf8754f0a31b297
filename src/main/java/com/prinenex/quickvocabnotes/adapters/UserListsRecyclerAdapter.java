/*
 * Shows the user's lists as rows of a name and a card count. Only the names are stored here; each
 * count is asked of the hosting BaseActivity every time a row is bound. Clicks and long clicks go
 * to listeners set from outside.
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
import com.prinenex.quickvocabnotes.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's own lists: the list name and the number of cards in it.
 */
public class UserListsRecyclerAdapter extends RecyclerView.Adapter<UserListsRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ViewHolder holder, int position);
    }

    private final Context context;
    /**
     * Names only. Unlike the quick-list adapter, there is no parallel list of counts.
     */
    private final List<String> names = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public UserListsRecyclerAdapter(Context context) {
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
    public void add(int type, int position, String name) {
        // Inserts at position and shifts later names by one. It does not notify the adapter.
        names.add(position, name);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String name = names.get(position);
        holder.nameTV.setText(name);
        // The count is fetched on every bind, so a redrawn row shows the current size. The context
        // given to the constructor must be a BaseActivity, or this cast throws.
        holder.countTV.setText(String.valueOf(((BaseActivity) context).getUserListSize(name)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the position at click time, which may differ from the bound one after
                    // rows move.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when no listener is set, which leaves the long click unconsumed.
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

        public CharSequence getItemName() {
            return nameTV.getText();
        }
    }
}
