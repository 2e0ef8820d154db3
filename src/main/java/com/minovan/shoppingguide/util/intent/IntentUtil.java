/*
 * Starts the goods detail screen from any context and passes the goods bean as an extra under the
 * detail activity's own key.
 */
package com.minovan.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;

public class IntentUtil {

    public static void startGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // This putExtra overload requires the bean to be Parcelable or Serializable.
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        context.startActivity(intent);
    }
}
