package com.minovan.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

/**
 * Q&A list rows: the question, its first answer and the answer count. The row is a child-click
 * view, so a tap reaches the fragment's OnItemChildClickListener.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_qe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        helper.setText(R.id.tv_qe_question, item.getQuestion())
                .setText(R.id.tv_qe_answer, item.getAnswer())
                .setText(R.id.tv_qe_answer_count, String.valueOf(item.getAnswerCount()))
                .addOnClickListener(R.id.layout_qe_item);
    }
}
