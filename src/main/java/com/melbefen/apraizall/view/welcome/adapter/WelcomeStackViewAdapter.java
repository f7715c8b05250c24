/*
 * Supplies five welcome image views to a StackView, choosing each drawable by name from its
 * position rather than from list data. The backing list stays empty and getCount fixes the size.
 */
package com.melbefen.apraizall.view.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melbefen.apraizall.R;

import java.util.ArrayList;

public class WelcomeStackViewAdapter extends ArrayAdapter {

    private int itemLayout;
    private Context context;

    public WelcomeStackViewAdapter(Context context, int layout) {
        super(context, layout, new ArrayList<Object>());
        itemLayout = layout;
        this.context = context;
    }

    @Override
    public Object getItem(int i) {
        // The item is the position itself, since there is no real data.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when given one and inflates only when none is passed.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(itemLayout, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.welcome_image);
        // Position 0 gives "welcome_image_1" and position 4 gives "welcome_image_5"; getIdentifier
        // returns 0 when no drawable has that name.
        int resourceId = context.getResources().getIdentifier("welcome_image_" + (position + 1), "drawable", context.getPackageName());
        imageView.setImageResource(resourceId);
        return convertView;
    }

    @Override
    public int getCount() {
        // Five matches the indices 0 to 4 that CustomTimerTask cycles through.
        return 5;
    }
}
