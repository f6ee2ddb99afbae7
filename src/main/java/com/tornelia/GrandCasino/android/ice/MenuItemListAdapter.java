/*
 * Shows sub-section names as white text rows. Each getView call creates a new TextView, and row
 * backgrounds alternate between two shades by position.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.GenericSubSection;

import java.util.ArrayList;

public final class MenuItemListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must contain only GenericSubSection objects, because getItem and getView cast every element
     * to that type.
     */
    private ArrayList items;
	
    public MenuItemListAdapter(Context context, ArrayList items) {
    	super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (GenericSubSection)items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textview = new TextView(context);
        // Even positions get the 60 percent shade and odd ones the 50 percent shade, so rows 0 and
        // 2 share a shade while row 1 has the other.
        if(position%2 == 0)
        	textview.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
        else
        	textview.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));
        textview.setText(((GenericSubSection)items.get(position)).sectionName);
        textview.setTextSize(24F);
        textview.setTextColor(Color.WHITE);
        textview.setPadding(15, 10, 10, 10);
        return textview;
    }

}
