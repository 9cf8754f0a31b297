/*
 * Feeds a spinner of card types. Both the closed spinner and its drop-down rows are drawn through
 * typeView, which colours each type with the colour string at the same index.
 */
package com.prinenex.quickvocabnotes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter of the card type picker: each type is written in its own colour. types and
 * colors run in parallel.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final String[] types;
    /**
     * colors must hold at least as many entries as types. Each entry must be a string
     * Color.parseColor accepts, such as "#FF0000"; otherwise binding throws.
     */
    private final String[] colors;

    public CustomAdapter(Context context, String[] types, String[] colors) {
        this.context = context;
        this.types = types;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return typeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return typeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View typeView(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Both platform layouts must have a TextView at their
        // root for this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(types[position]);
        view.setTextColor(Color.parseColor(colors[position]));
        return view;
    }
}
