/*
 * Shows the three newest articles, by publication date, as pages of a view pager with a page
 * indicator and a header label, and hides itself when there are none. The binding and view models
 * are built once in init. Attaching to a window opens a Realm instance and starts a live sorted
 * query, and each result it emits rebuilds the pager's items. Detaching closes that instance and
 * cancels the query, so recreateSubscriptions must only run between attach and detach. Tapping a
 * page opens the news detail view for that article's id.
 */
package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evlalin.generic.R;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.WidgetPagerBinding;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.ui.fragment.FragmentFactory;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.viewmodel.ListViewModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.LinkedList;
import java.util.List;

import rx.Subscription;

public class ArticleItemWidget extends FrameLayout {
    private WidgetPagerBinding pagerBinding;
    private ViewConfig.ViewType viewType;

    /**
     * Opened in onAttachedToWindow and closed in onDetachedFromWindow; the live query held in
     * itemSubscription reads through this instance.
     */
    private Realm realm;
    private Subscription itemSubscription;
    private ItemViewModel itemViewModel;
    private ListViewModel<ItemViewModel> listViewModel;

    public ArticleItemWidget(Context context, ViewConfig.ViewType viewType) {
        super(context);
        this.viewType = viewType;
        init(context, null);
    }

    public ArticleItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ArticleItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attributeSet) {
        itemViewModel = new ItemViewModel();
        itemViewModel.bind("label1", context.getString(R.string.widget_last_news), "title");
        // Inflated without attaching, so that the root is added exactly once by the addView call
        // at the end of init.
        pagerBinding = WidgetPagerBinding.inflate(LayoutInflater.from(context), this, false);
        pagerBinding.setItem(itemViewModel);
        listViewModel = new ListViewModel<ItemViewModel>(R.layout.widget_pager_image);
        pagerBinding.setViewModel(listViewModel);
        // Pending bindings run first so the pager is already set up from the bound view model when
        // its adapter is read on the next lines.
        pagerBinding.executePendingBindings();
        pagerBinding.indicator.setViewPager(pagerBinding.viewpager);
        // Registering the indicator's observer lets it redraw whenever recreateSubscriptions calls
        // notifyDataSetChanged on the adapter.
        pagerBinding.viewpager.getAdapter().registerDataSetObserver(pagerBinding.indicator.getDataSetObserver());

        addView(pagerBinding.getRoot());
    }

    private void recreateSubscriptions() {
        // Cancels any earlier live query first, so only one subscription feeds the pager.
        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();
        // The query runs asynchronously, so an emission may arrive before results are loaded; that
        // case falls to the else branch and keeps the widget hidden.
        itemSubscription = realm.where(Article.class).findAllSortedAsync("publicationDate", Sort.DESCENDING).asObservable().subscribe(articles -> {
            if (articles.isLoaded() && articles.isValid()) {
                pagerBinding.getRoot().setVisibility(articles.isEmpty() ? GONE : VISIBLE);
                List<ItemViewModel> itemViewModels = new LinkedList<>();
                for (Article pagerArticle : articles) {
                    // The id is read into a local before the lambda is built, so each page's click
                    // opens the article shown on that page.
                    String uuid = pagerArticle.getId();
                    itemViewModels.add(new ItemViewModel()
                            .ofPagerArticle(pagerArticle)
                            .setOnItemClickListener((view, item) -> {
                                NavigationManager manager = (MainActivity) getContext();
                                if (manager != null) {
                                    ViewConfig.ViewType viewType = ConfigFactory.getViewConfig().getViewType("newsdetail");
                                    ViewTypeFragment fragment = FragmentFactory.create(viewType, uuid);
                                    manager.addToBackStack(fragment);
                                }
                            }));
                    // Results arrive newest first, so stopping at three keeps the three latest
                    // articles.
                    if (itemViewModels.size() >= 3) break;
                }
                // Appending and then retaining only elements equal to this update's entries drops
                // older entries, unless ItemViewModel equality matches an older one to a new
                // entry, in which case it stays as well.
                listViewModel.items.addAll(itemViewModels);
                listViewModel.items.retainAll(itemViewModels);
                if (pagerBinding.viewpager.getAdapter() != null) {
                    pagerBinding.viewpager.getAdapter().notifyDataSetChanged();
                }
                // The indicator is hidden for zero or one page, where there is nothing to switch
                // between.
                pagerBinding.indicator.setVisibility(listViewModel.items.size() <= 1 ? GONE : VISIBLE);

                // retain the position
                final int page = pagerBinding.viewpager.getCurrentItem();
                pagerBinding.executePendingBindings();
                // The page read before the update is restored in a posted runnable, so it runs
                // after the pending binding and adapter changes have been applied.
                pagerBinding.getRoot().post(() -> {
                    if (pagerBinding.viewpager != null) pagerBinding.viewpager.setCurrentItem(page);
                });
            } else {
                pagerBinding.getRoot().setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Realm instance is opened on each attach, matched by the close in
        // onDetachedFromWindow.
        realm = Realm.getDefaultInstance();
        recreateSubscriptions();
    }

    @Override
    protected void onDetachedFromWindow() {
        realm.close();
        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }
}
