/*
 * Binds each Comment to one item_goods_comment row by copying its nick, date and content into the
 * row's three text views.
 */
package com.minovan.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Comment;

import java.util.List;

/**
 * Comment rows: the user's nick, the date and the text.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Each setText returns the holder, so the three calls chain in one statement.
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
