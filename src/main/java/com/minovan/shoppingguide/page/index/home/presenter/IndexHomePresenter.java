/*
 * Fills the older home tab from three API calls, each run on the io scheduler with results handled
 * on the main thread, all kept in one CompositeDisposable. `loadClassifyData` turns the tabs of
 * type 2 into categories, stores them in the static `todayClassifyList` and builds one category
 * page per entry. `initTodayPopGrid` reads that list, so it shows names only after a successful
 * load. `loadTitleData` keeps the hot word that `toSearch` passes on, and `loadFloatAd` shows or
 * hides the draggable ad.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.HomeTabBean;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.model.db.Today_Classify;
import com.minovan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.minovan.shoppingguide.page.index.home.IndexHomeFragment;
import com.minovan.shoppingguide.page.index.home.IndexHomeView;
import com.minovan.shoppingguide.util.navigation.SearchJumper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Drives the older home tab (IndexHomeFragment): a page per goods category, the search hint and the float ad. */
public class IndexHomePresenter {

    /** The categories that the pages show, in page order. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Holds the subscriptions of the three requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The hot word with assign 1. It stays null until loadTitleData succeeds, and toSearch passes
     * it on as it is.
     */
    private Goods_Search_Hot_New hotWord;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadTitleData() {
        disposables.add(ApiManager.INSTANCE.searchHotWords(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // If several words have assign 1, the last one wins, because both the saved
                    // word and the title text are overwritten in list order.
                    for (Goods_Search_Hot_New word : result.getData()) {
                        if (word.getAssign() == 1) {
                            hotWord = word;
                            view.getTvTitleSearchDesc().setText(word.getName());
                        }
                    }
                }, Throwable::printStackTrace));
    }

    public void refreshFloatButton() {
        // Only hides the float button; no loaded data decides its state here.
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    public void loadClassifyData() {
        disposables.add(ApiManager.INSTANCE.homeTabs(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful answer hides any earlier error view before the pages are built.
                    view.getLinearErrorReload().setVisibility(View.GONE);
                    // A fresh list that the adapter below captures, so its pages keep matching the
                    // list they were built from.
                    List<Today_Classify> classifies = new ArrayList<>();
                    for (HomeTabBean tab : result.getData()) {
                        // Only tabs of type 2 become pages; for example, tabs of types 1, 2, 2
                        // give two pages.
                        if (tab.getType() == 2) {
                            classifies.add(new Today_Classify(tab.getId(), tab.getName()));
                        }
                    }
                    todayClassifyList = classifies;
                    view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            Today_Classify classify = classifies.get(position);
                            // The cid string is parsed to int when the page is made, and the
                            // position and the "home" source go along with it.
                            return HomeCategoryNewFragment.newInstance(classify.getName(), Integer.parseInt(classify.getCid()), position, "home");
                        }

                        @Override
                        public int getCount() {
                            return classifies.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return classifies.get(position).getName();
                        }
                    });
                    view.getTabLayout().setViewPager(view.getViewPager());
                    // Runs after the adapter and tab strip are set, so there are pages to jump to.
                    IndexHomeFragment.jumpToPushedClassify();
                }, e -> view.getLinearErrorReload().setVisibility(View.VISIBLE)));
    }

    public void loadFloatAd() {
        disposables.add(ApiManager.INSTANCE.homeFloatAd(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The ad shows only after a successful answer; a failed request hides it
                    // instead.
                    view.getDragFloatView().setVisibility(View.VISIBLE);
                    Glide.with(view.getCurrentActivity()).load(result.getData().getImage()).into(view.getImageFloatContent());
                    // The close button only hides the float view; the ad is loaded again only on
                    // the next loadFloatAd.
                    view.getLinearFloatClose().setOnClickListener(v -> view.getDragFloatView().setVisibility(View.GONE));
                }, e -> view.getDragFloatView().setVisibility(View.GONE)));
    }

    public void initTodayPopGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        // Names are added in page order, so a grid position matches a page index.
        view.getGridTodayDeploy().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(), R.layout.item_home_category_grid, names));
    }

    public void toSearch() {
        // Starts a normal search with an empty keyword and the saved hot word, which may still be
        // null.
        SearchJumper.toSearch(view.getCurrentActivity(), "intent_search_from_normal_start", "", hotWord);
    }
}
