/*
 * Builds one page of the category tab from a level-1 category passed in the arguments. newInstance
 * stores the category as a Serializable under "category". onCreateView reads it back, sets the
 * title to its name and fills a three-column grid with its level-2 children, each showing a name
 * and a Glide-loaded image. The cells have no click handling.
 */
package com.minovan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.minovan.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the category tab: the name of a level-1 category over a grid of its level-2 categories.
 */
public class CategoryLevel2Fragment extends Fragment {

    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        // The category is kept in the arguments rather than in a field, so it is still there when
        // the framework recreates the fragment.
        args.putSerializable("category", category);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        // Relies on newInstance having been used; arguments set any other way have no "category"
        // entry.
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        ((TextView) rootView.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        // A null children list becomes an empty list, so the grid shows no cells and getItemCount
        // and get never see null.
        final List<CategoryLevel2> children = category.getChildren() != null ? category.getChildren() : new ArrayList<CategoryLevel2>();
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is made; child views are
                // looked up by id on every bind instead of being held.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CategoryLevel2 item = children.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2_name)).setText(item.getName());
                Glide.with(holder.itemView.getContext()).load(item.getImage())
                        .into((ImageView) holder.itemView.findViewById(R.id.img_category_level2));
            }

            @Override
            public int getItemCount() {
                return children.size();
            }
        });
        return rootView;
    }
}
