package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.GenericSubSection;

import java.util.ArrayList;

public final class MenuItemListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
	
    public MenuItemListAdapter(Context context1, ArrayList arraylist) {
    	super();
        context = context1;
        items = arraylist;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Every item must be a GenericSubSection, or the cast throws.
        return (GenericSubSection)items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A new TextView is built on every call; the recycled view is ignored.
        TextView textview = new TextView(context);
        // Even rows use 60 percent black, odd rows 50 percent, giving alternating stripes.
        if(i%2 == 0)
        	textview.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
        else
        	textview.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));
        textview.setText(((GenericSubSection)items.get(i)).sectionName);
        textview.setTextSize(24F);
        // -1 is opaque white.
        textview.setTextColor(-1);
        textview.setPadding(15, 10, 10, 10);
        return textview;
    }

}
