/*
 * Keeps a history of opened goods on this device and shows it as a list. recordVisit takes a
 * goods, reads the stored list, removes any entry with the same id, puts the goods at the front
 * and writes the whole list back as one JSON string in a private preferences file; loadVisits
 * reads that string back. The activity only reads the history: each onResume reloads it into
 * goodsList, which the adapter built in onCreate renders, and shows or hides the empty text.
 * Tapping a row opens that goods page again.
 */
package com.minovan.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 足迹: 在商品详情页打开过的商品, 最新的在前, 保存在本机
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    /**
     * The preferences file, and the single key under which the whole history is stored as one JSON
     * array.
     */
    private static final String PREFS_NAME = "browse_goods";
    private static final String KEY_GOODS = "goods";

    /**
     * Backs the adapter and is refilled in place on each onResume, so the adapter keeps pointing
     * at the same list.
     */
    private final List<IntentGoodsDetailBean> goodsList = new ArrayList<>();
    private RecyclerView.Adapter<GoodsVH> adapter;
    private TextView tvEmpty;

    /**
     * 商品详情页打开时记录一次浏览 (同一商品只留最新一条)
     */
    public static void recordVisit(Context context, IntentGoodsDetailBean goods) {
        List<IntentGoodsDetailBean> list = loadVisits(context);
        Iterator<IntentGoodsDetailBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Ids are compared through String.valueOf. Every stored entry with the same id is
            // removed, not only the first, so the id appears once after the write.
            if (String.valueOf(iterator.next().getId()).equals(String.valueOf(goods.getId()))) {
                iterator.remove();
            }
        }
        // Newest first: index 0 is the goods just opened. Example: stored [B, A, C] and a visit to
        // A gives [A, B, C].
        list.add(0, goods);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a loadVisits right after this already sees the new list.
        prefs(context).edit().putString(KEY_GOODS, new Gson().toJson(list)).apply();
    }

    public static List<IntentGoodsDetailBean> loadVisits(Context context) {
        String json = prefs(context).getString(KEY_GOODS, null);
        // Nothing has been stored yet, so an empty mutable list is returned, which recordVisit can
        // add to.
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the generic element type, so Gson builds IntentGoodsDetailBean
        // objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<IntentGoodsDetailBean>>() {
        }.getType());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_browse_goods_empty);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<GoodsVH>() {
            @Override
            public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
            }

            @Override
            public void onBindViewHolder(GoodsVH holder, int position) {
                final IntentGoodsDetailBean goods = goodsList.get(position);
                holder.title.setText(goods.getGoodsName());
                Glide.with(BrowseGoodsActivity.this).load(goods.getImage()).into(holder.image);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.startGoodsDetail(BrowseGoodsActivity.this, goods);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        };
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here rather than in onCreate, so visits recorded while another screen was on
        // top appear on return.
        goodsList.clear();
        goodsList.addAll(loadVisits(this));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        GoodsVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_collect_goods);
            title = (TextView) itemView.findViewById(R.id.tv_collect_goods_title);
        }
    }
}
