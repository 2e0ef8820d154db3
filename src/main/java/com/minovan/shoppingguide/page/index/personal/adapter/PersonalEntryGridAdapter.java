/*
 * Binds personal center entries to grid cells, each showing the entry's name and its image loaded
 * by Glide. A recycled convertView is reused when the grid passes one, and a new cell is inflated
 * otherwise.
 */
package com.minovan.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.personal.bean.PersonalCenterBean.Entry;

import java.util.List;

/**
 * 个人中心宫格 (图标 + 名称)
 */
public class PersonalEntryGridAdapter extends BaseAdapter {

    /**
     * Kept as given; the grid reads it through getCount, getItem and getView.
     */
    private final List<Entry> entries;

    public PersonalEntryGridAdapter(List<Entry> entries) {
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Entry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow order and not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is bound again in full, so neither its name nor its image stays from an
        // earlier entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_grid, parent, false);
        }
        Entry entry = entries.get(position);
        ((TextView) convertView.findViewById(R.id.tv_personal_grid_name)).setText(entry.getName());
        Glide.with(parent.getContext()).load(entry.getImage()).into((ImageView) convertView.findViewById(R.id.img_personal_grid_icon));
        return convertView;
    }
}
