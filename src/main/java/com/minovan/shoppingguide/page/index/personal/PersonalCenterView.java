/*
 * Lists what the personal center presenter can reach on its screen: the host activity, the screen
 * as a support Fragment, and one getter per widget, from the user logo and sign-in area through
 * the point, order, activity and tool sections. IndexPersonalCenterFragment implements it by
 * returning its bound fields, so the presenter changes widgets without depending on the fragment
 * class.
 */
package com.minovan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 功能 首页个人中心 View 接口
 */

public interface PersonalCenterView {

    /**
     * In the fragment this is the activity field kept by its base class.
     */
    public Activity getHostActivity();

    /**
     * The return type is the support-library Fragment, not android.app.Fragment.
     */
    public Fragment asSupportFragment();

    public ImageView getUserLogoView();

    public TextView getLoginRegisterText();

    public RelativeLayout getSignBaseLayout();

    public TextView getSignRemindText();

    public LinearLayout getSignInLayout();

    public LinearLayout getNotSignRemindLayout();

    public TextView getNotSignRemindText();

    public LinearLayout getPointInfoLayout();

    public LinearLayout getPointRulesLayout();

    public TextView getPointNumText();

    public LinearLayout getPointWithdrawLayout();

    public LinearLayout getPointStoreLayout();

    public TextView getEstimateThisMonthText();

    public TextView getEstimateLastMonthText();

    public LinearLayout getGoodsStatusLayout();

    public LinearLayout getMyOrderLayout();

    public LinearLayout getCollectLayout();

    public LinearLayout getFootprintLayout();

    public LinearLayout getConfigActLayout();

    public SuperDraweeView getConfigActImage();

    /**
     * The return type here must match the skeleton root's layout type, since the fragment returns
     * that field without conversion.
     */
    public LinearLayout getSkeletonRoot();

    public LinearLayout getTkToolsBaseLayout();

    public MyGridView getTkToolsGrid();

    public LinearLayout getActivityBaseLayout();

    public MyGridView getActivityGrid();

    public LinearLayout getToolsBaseLayout();

    public MyGridView getToolsGrid();

}
