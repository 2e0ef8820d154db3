package com.minovan.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Keyword;

import java.util.List;

/**
 * Keyword tags of the comments, each with the number of comments that carry it.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Keyword item) {
        helper.setText(R.id.tv_comments_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
