/*
 * Only the pager and the tab layout are abstract; every other getter defaults to null, so an
 * implementer overrides just the views its layout has. HomePresenter calls getters from the first
 * group directly. A view used with it must therefore override each one it reaches, and only
 * refresh checks getHostActivity for null.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.minovan.shoppingguide.ui.widget.DragFloatView;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.minovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home tab as its presenter drives it. Two versions implement it: IndexHomeNewFragment (for
 * HomePresenter) and the older IndexHomeFragment (for IndexHomePresenter); each overrides the
 * views it has, the others stay null.
 */
public interface IndexHomeView {

    /**
     * Abstract, so both versions must supply it; HomePresenter sets the page adapter on it.
     */
    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    // IndexHomeNewFragment
    default LinearLayout getFloatBase() {
        return null;
    }

    default LinearLayout getFloatCloseBase() {
        return null;
    }

    default SuperDraweeView getFloatContentView() {
        return null;
    }

    default TextView getSearchRecommendView() {
        return null;
    }

    default RelativeLayout getSignBaseView() {
        return null;
    }

    default LinearLayout getNotSignBase() {
        return null;
    }

    default LinearLayout getSignBase() {
        return null;
    }

    default View getPlaceholderView() {
        return null;
    }

    default View getMsgPointView() {
        return null;
    }

    default LinearLayout getStrategyBaseView() {
        return null;
    }

    default LinearLayout getStrategyBtn() {
        return null;
    }

    /**
     * refresh treats a null result here as logged out and shows the not-signed state without a
     * request.
     */
    default Activity getHostActivity() {
        return null;
    }

    /**
     * HomePresenter builds the page adapter on this fragment's child fragment manager.
     */
    default Fragment getFragment() {
        return null;
    }

    default MyGridView getCategoryGrid() {
        return null;
    }

    /**
     * Besides toggling its visibility, HomePresenter finds the reload button inside this layout by
     * the id btn_net_error_reload.
     */
    default LinearLayout getErrorReloadBase() {
        return null;
    }

    // IndexHomeFragment
    default DragFloatView getDragFloatView() {
        return null;
    }

    default ImageView getImageFloatContent() {
        return null;
    }

    default MyGridView getGridTodayDeploy() {
        return null;
    }

    default TextView getTvTitleSearchDesc() {
        return null;
    }

    default LinearLayout getLinearErrorReload() {
        return null;
    }

    default LinearLayout getLinearFloatClose() {
        return null;
    }

    /**
     * The older version supplies its activity through this getter rather than getHostActivity.
     */
    default Activity getCurrentActivity() {
        return null;
    }

    /**
     * Fragment manager for the older version's pager, defaulting to null like the rest.
     */
    default FragmentManager getPagerFragmentManager() {
        return null;
    }

    default View getViewCutLineIndicator() {
        return null;
    }
}
