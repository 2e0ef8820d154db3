/*
 * A fragment that shows a category screen with a search bar on top, level-1 categories as vertical
 * tabs on the left, level-2 pages in a pager on the right, and a network-error panel. initView
 * wires the listeners and sets isPrepared, then calls lazyLoad; once the fragment is visible and
 * prepared, lazyLoad refreshes the search keyword and calls loadCategoryData if the pager has no
 * adapter yet. loadCategoryData shows a skeleton, installs an empty adapter and requests the
 * category list on an IO thread. The response arrives on the main thread and feeds
 * bindCategoryTabs and updateLevel2Adapter, while an error calls showNetError. The tab layout,
 * pager, activity and adapter live in static fields set by inflateContentView and loadCategoryData
 * and cleared by onDestroyView, so the static methods only work between those calls.
 */
package com.minovan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.network.ApiClientFactory;
import com.minovan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.minovan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.minovan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.minovan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.minovan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.minovan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.navigation.SearchJumper;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.stat.event.point.EventTracker;
import com.minovan.shoppingguide.util.stat.event.point.StatEventBuilder;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * découpage des catégories
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

    // Top layout
    LinearLayout topBase;

    // Classification latérale
    static VerticalTabLayout tabLayout;
    /**
     * These are static so the static bind methods can reach them. Every new instance overwrites
     * them in inflateContentView and loadCategoryData, so they always point to the latest view, and
     * onDestroyView lets go of them.
     */
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    /**
     * Set by loadCategoryData; updateLevel2Adapter does nothing while it is null.
     */
    static CategoryLevel2FgAdapter adapter;

    // Keyword recherchez
    // Organiser le mot de recherche chaud
    Goods_Search_Hot_New searchHotWord;
    @Bind( R.id.linear_title_search_bac )
    LinearLayout linearSearchKeywordBac;
    @Bind( R.id.tv_search_keyword )
    TextView tvSearch;

    // Classification
    @Bind( R.id.linear_category_base )
    LinearLayout linearCategoryBase;

    // Affichage d'erreur d'échec de la requête réseau
    @Bind( R.id.linear_net_error_reload )
    LinearLayout linearErrorReload;
    @Bind( R.id.tv_net_error_go_net_setting )
    TextView tvNetErrorGoNetSetting;
    @Bind( R.id.btn_net_error_reload )
    Button btnErrorReload;
    /**
     * Placeholder drawn over linearCategoryBase while loading. It is null until the first
     * showSkeleton, and hideSkeleton does nothing before then.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeleton;

    /**
     * Create Instance
     */
    public static IndexCategoryPro2Fg newInstance() {
        // An empty Bundle is attached so that getArguments returns a non-null value.
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isNotBackKey( int keyCode, KeyEvent event ) {
        if ( keyCode != KeyEvent.KEYCODE_BACK ) {
            return true;
        }
        return false;
    }

    /**
     * If any level-1 category has a non-empty image, tabs take 0.3 and pages 0.7 of the row,
     * otherwise 0.25 and 0.75. With width 0 the weights alone split the free space, e.g. 0.3 of
     * 1080 px gives 324 px. An empty list counts as having no image. This needs inflateContentView to have
     * set the static views.
     */
    public static void bindCategoryTabs( final List<CategoryLevel1> level1Categories ) {
        boolean hasImage = false;
        for ( CategoryLevel1 level1Category : level1Categories ) {
            if ( !TextUtils.isEmpty( level1Category.getImage() ) ) {
                hasImage = true;
                break;
            }
        }
        if ( hasImage ) {
            tabLayout.setLayoutParams( new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f ) );
            viewPager.setLayoutParams( new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f ) );
        } else {
            tabLayout.setLayoutParams( new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f ) );
            viewPager.setLayoutParams( new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f ) );
        }
        tabLayout.setTabHeight( DimenUtil.dpToPx( 45.0 ) );

        tabLayout.setTabAdapter( new CategoryTabAdapter( activity, level1Categories ) );
    }

    public static void updateLevel2Adapter( List<CategoryLevel1> level1Categories ) {
        // The adapter is null before the first load and after onDestroyView; in those cases the
        // list is dropped.
        if ( adapter != null )
            adapter.setCategoryList( level1Categories );
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // getActivity is read when the click happens, not when the listener is bound.
                NetSettingUtils.openNetSetting( getActivity() );
            }
        } );
    }

    @Override
    protected void inflateContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The layout is inflated without attaching it to the container. The top base is then
        // padded by the status bar height so the header starts below the status bar.
        rootView = inflater.inflate( R.layout.fragment_index_category_pro2, container, false );
        topBase = ( LinearLayout ) rootView.findViewById( R.id.index_category_top_base );
        int top = DimenUtil.getStatusBarHeight();
        topBase.setPadding( 0, top, 0, 0 );

        tabLayout = ( VerticalTabLayout ) rootView.findViewById( R.id.tab_layout_category_level1 );
        viewPager = ( DummyViewPager ) rootView.findViewById( R.id.vertical_viewpager_category_level1 );
        viewPager.setOverScrollMode( View.OVER_SCROLL_ALWAYS );

        // Cached statically for the static bindCategoryTabs and for the search click handler.
        activity = getActivity();
    }

    /***************************************************************
     *
     *
     * Le UI
     *
     *
     * *************************************************************
     */
    public void initData() {
    }

    @Override
    protected void initView() {
        // Ouvrir la page de recherche
        linearSearchKeywordBac.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                StatEventBuilder statEventBuilder = new StatEventBuilder();
                statEventBuilder.setEventType( "click" );
                statEventBuilder.setEventName( "超级分类搜索" );
                statEventBuilder.setPageName( "超级分类" );
                statEventBuilder.setEventSource( "normal" );
                // The event is reported with fixed names. The route built from the page and event
                // names is then passed to the search screen as its origin.
                EventTracker.onEvent( activity.getApplicationContext(),
                        statEventBuilder.getEventType(),
                        statEventBuilder.getEventName(),
                        statEventBuilder.getPageName(),
                        statEventBuilder.getEventSource(),
                        statEventBuilder.getEventExtra() );
                String comeFromPage = EventTracker.buildEventRoute( false, statEventBuilder.getPageName(), statEventBuilder.getEventName() );
                // searchHotWord is whatever updateSearchKeyword last chose, so the search screen
                // receives the same word the bar is showing.
                SearchJumper.toSearch( activity, "intent_search_from_normal_start",
                        comeFromPage, searchHotWord );
            }
        } );
        // These listeners use the static tabLayout and viewPager, so inflateContentView must
        // already have run.
        bindCategoryListeners(); // Classification latérale
        bindNetSettingClick();

        // The flag must be set before lazyLoad, which checks it; both come after binding.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onNewIntent( Intent intent ) {

    }

    /**
     * Mettez à jour les mots-clés de recherche
     */
    private void updateSearchKeyword() {
        if ( tvSearch != null ) {
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.log( "IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size() );
            // Organiser le mot de recherche chaud
            searchHotWord = new Goods_Search_Hot_New();
            for ( Goods_Search_Hot_New search_hot_new : hotSearchList ) {
                if ( search_hot_new.getAssign() == 1 ) {
                    searchHotWord = search_hot_new;
                }
            }
            String searchKey = searchHotWord.getName();
            if ( !TextUtils.isEmpty( searchKey ) ) {
                tvSearch.setText( searchKey );
            } else {
                tvSearch.setText( "搜索" );
            }
        }
    }

    /**
     * Classification latérale
     */
    private void bindCategoryListeners() {
        // A tab selection moves the pager, and the page listener below marks the matching tab, so
        // the two stay on the same position.
        tabLayout.addOnTabSelectedListener( new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( VerticalTabItemView tab, int position ) {
                viewPager.setCurrentItem( position );
            }

            @Override
            public void onTabReselected( VerticalTabItemView tab, int position ) {
            }
        } );

        viewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
            }

            @Override
            public void onPageSelected( int position ) {
                tabLayout.setTabSelected( position );
            }

            @Override
            public void onPageScrollStateChanged( int state ) {
            }
        } );
    }

    private void loadCategoryData() {
        // Affichage de l'écran pendant le chargement
        showSkeleton();
        // INVISIBLE hides the content while keeping its space in the layout.
        linearCategoryBase.setVisibility( View.INVISIBLE );
        // Adaptateur de droite, vide en attendant les données
        List<CategoryLevel1> emptyList = new ArrayList<>();
        // The empty adapter is set before the request starts, so later visibility calls see a
        // non-null adapter and send no second request. Only the reload button and onRefresh load again,
        // and each time they build a fresh adapter.
        adapter = new CategoryLevel2FgAdapter( activity.getSupportFragmentManager(), emptyList, viewPager, "超级分类" );
        viewPager.setAdapter( adapter );
        // The pages are separated by an 80 dp margin filled with the white colour drawable.
        viewPager.setPageMargin( DimenUtil.dpToPx( 80.0 ) );
        viewPager.setPageMarginDrawable( new ColorDrawable( activity.getResources().getColor( R.color.color_white ) ) );

        // Le statut de chargement des erreurs est caché
        linearErrorReload.setVisibility( View.GONE );
        // Construire Post Map
        Map<String, String> params = new HashMap<String, String>();
        params.put( "r", "list/cates" );
        ApiClientFactory.create( "http://mapi.guide.example/" ).getCategoryList( RequestParams.buildParams( params, getActivity() ) )
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() ).subscribe( new Consumer<ResponseCategoryProNew>() {
            @Override
            public void accept( ResponseCategoryProNew responseCategoryPro ) {
                LogUtil.log( "IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus() );
                // Any non-null response is treated as success and its data is bound as it came.
                if ( responseCategoryPro != null ) {
                    List<CategoryLevel1> level1Categories = responseCategoryPro.getData();
                    // Chargement réussi, masquer l'affichage du chargement
                    hideSkeleton();
                    linearCategoryBase.setVisibility( View.VISIBLE );
                    // Relier les catégories
                    bindCategoryTabs( level1Categories );
                    updateLevel2Adapter( level1Categories );
                } else {
                    showNetError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) {
                // Any thrown error, whether from the network or from parsing, shows the reload
                // panel.
                showNetError();
                LogUtil.log( "IndexCategoryProFragment_call---HTTP_ERROR->异常" );
                LogUtil.error( "IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString() );
                throwable.printStackTrace();
            }
        } );
    }

    private void showNetError() {
        // After ButterKnife unbinds, this field is null, so a response that arrives after
        // onDestroyView skips the error panel.
        if ( linearErrorReload != null ) {
            // Échec du chargement, libération de la page de chargement
            hideSkeleton();
            linearErrorReload.setVisibility( View.VISIBLE );
            // The listener is replaced on each error. A click runs the whole load again, including
            // a fresh empty adapter.
            btnErrorReload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    loadCategoryData();
                }
            } );
        }
    }

    private void showSkeleton() {
        // Any previous skeleton is hidden first because its reference is overwritten next; this
        // keeps only one skeleton on screen.
        hideSkeleton();
        skeleton = com.ethanhua.skeleton.Skeleton.bind( linearCategoryBase )
                .load( R.layout.view_layout_skeleton_tab_category )
                .shimmer( true )
                .duration( 1000 )
                .color( R.color.skeleton_shimmer_color )
                .angle( 30 )
                .show();
    }

    private void hideSkeleton() {
        if ( skeleton != null )
            skeleton.hide();
    }

    /***************************************************************
     *
     *
     * Chargement des données
     *
     *
     * *************************************************************
     */
    @Override
    protected void lazyLoad() {
        // The load runs only once the fragment is visible and initView has set isPrepared.
        if ( isVisibleToUser && isPrepared ) {
            updateSearchKeyword();
            try {
                // loadCategoryData sets the adapter synchronously, so later visible passes only
                // refresh the keyword. Exceptions raised while starting the load are logged and
                // not rethrown.
                if ( viewPager.getAdapter() == null ) {
                    loadCategoryData();
                }
            } catch ( Exception e ) {
                LogUtil.error( "IndexFragments-error-->" + e.toString() );
            }
        }
    }

    /***************************************************************
     *
     *
     * Cycle de vie
     *
     *
     * *************************************************************
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return super.onCreateView( inflater, container, savedInstanceState );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the six bound views. The statics are then cleared so they no longer hold
        // this instance's destroyed views, its activity or its adapter.
        ButterKnife.unbind( this );
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is reported under a fixed name each time the fragment becomes visible.
        PageNameTracker.trackPage( getContext(), "超级分类" );
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if ( isFirstLoad ) {
        }
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
        }
    }

    @Override
    public void onRefresh() {
        // Unlike lazyLoad, this skips the adapter check and always reloads with a new empty
        // adapter.
        loadCategoryData();
    }
}
