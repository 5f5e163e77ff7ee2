/*
 * Shows a pager of sponsor images that moves to the next page every eight seconds and opens the
 * sponsor's URL when an image is tapped. Construction inflates the binding and attaches a list
 * view model. Attaching to a window opens a Realm, subscribes to sponsors sorted ascending by
 * "sort", filters them by the widget's view type and rebuilds the pager items. Detaching closes
 * the Realm, drops the subscription and cancels the timer. Any page selection restarts the timer,
 * so a manual swipe gets a full eight seconds before the next automatic move.
 */
package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evlalin.generic.R;
import com.evlalin.generic.config.FilterOptionsHandler;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.WidgetSponsorBinding;
import com.evlalin.generic.model.viewtype.Sponsor;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.viewmodel.ListViewModel;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class SponsorItemWidget extends FrameLayout {
	// viewType used to get the filtered list for this SponsorItemWidget
	private ViewConfig.ViewType viewType;

	WidgetSponsorBinding widgetSponsorBinding;
	private ListViewModel listViewModel;
	/**
	 * Opened in onAttachedToWindow and closed in onDetachedFromWindow; recreateSubscriptions
	 * queries it, so it is null until the widget is first attached.
	 */
	private Realm           realm;
	/**
	 * Live query subscription, replaced on each attach and unsubscribed on detach.
	 */
	private Subscription itemSubscription;
	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so recreateTimer always replaces this
	 * with a new one.
	 */
	private Timer      timer;

	/**
	 * Inflation from XML leaves viewType null, so filtering later runs with a null view type.
	 */
	public SponsorItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SponsorItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Only constructor that supplies the view type used to filter the sponsors.
	 */
	public SponsorItemWidget(Context context, ViewConfig.ViewType viewType) {
		super(context);
		this.viewType = viewType;
		init(context, null);
	}

	/**
	 * The binding is inflated without attaching to this view and is added as the last step.
	 */
	private void init(Context context, @Nullable AttributeSet attributeSet) {
		widgetSponsorBinding = WidgetSponsorBinding.inflate(LayoutInflater.from(context), this, false);
		listViewModel = new ListViewModel<>(R.layout.widget_sponsor_item);

		widgetSponsorBinding.setViewModel(listViewModel);

		// The timer starts before attach; its posted steps return early while the pager has no
		// adapter.
		recreateTimer();
		// Selection after either a swipe or an automatic move restarts the countdown.
		widgetSponsorBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				recreateTimer();
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		addView(widgetSponsorBinding.getRoot());
	}

	/**
	 * Cancels any running timer and schedules a task that first fires after 8000 ms and then every
	 * 8000 ms. The task runs on the timer's background thread, so it posts the page change to the
	 * view's UI thread.
	 */
	private void recreateTimer() {
		if (timer != null) timer.cancel();

		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				SponsorItemWidget.this.post(() -> {
					if (widgetSponsorBinding == null) return;
					if (widgetSponsorBinding.viewpager == null) return;
					if (widgetSponsorBinding.viewpager.getAdapter() == null) return;
					int currentItem = widgetSponsorBinding.viewpager.getCurrentItem();
					// Wraps around, e.g. with 3 pages: page 1 goes to 2, and page 2 goes to 0
					// because 2 + 1 is not below 3.
					if (currentItem + 1 < widgetSponsorBinding.viewpager.getAdapter().getCount()) {
						widgetSponsorBinding.viewpager.setCurrentItem(currentItem + 1, true);
					} else {
						widgetSponsorBinding.viewpager.setCurrentItem(0, true);
					}
				});
			}
		}, 8000, 8000);
	}

	/**
	 * Drops the previous subscription first so a re-attach does not leave two listeners updating
	 * the pager.
	 */
	private void recreateSubscriptions() {
		if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();

		// The async sorted query emits once its results load and again whenever the sponsor rows
		// change.
		itemSubscription = realm.where(Sponsor.class)
				.findAllSortedAsync("sort", Sort.ASCENDING)
				.asObservable()
				.subscribe(sponsors -> {
					if (listViewModel == null) return;
					if (!sponsors.isValid()) return;
					// Empty results are ignored, so the pager keeps its last items rather than
					// emptying.
					if (sponsors.size() <= 0) return;

					// handle returns nothing, so it works on the list it is given; the copy keeps
					// the live Realm results out of it.
					List<Sponsor> filtered = new ArrayList<>(sponsors);
					FilterOptionsHandler.handle(filtered, viewType);
					updateSponsors(filtered);
				});
	}

	/**
	 * Builds one item model per sponsor, with its image bound under "image1" and a click that
	 * opens the sponsor URL in an ACTION_VIEW intent.
	 */
	private void updateSponsors(List<Sponsor> sponsors) {
		List<ItemViewModel> itemViewModels = new ArrayList<>();
		for (Sponsor sponsor : sponsors) {
			ItemViewModel itemViewModel = new ItemViewModel();
			itemViewModel.bind("image1", sponsor.getSponsorImage(), "sponsorImage");
			itemViewModel.setOnItemClickListener((view, item) -> {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(sponsor.getUrl()));
				getContext().startActivity(i);
			});
			itemViewModels.add(itemViewModel);
		}
		// Adding the new models and then keeping only those in the new list swaps the contents
		// without first clearing the list.
		listViewModel.items.addAll(itemViewModels);
		listViewModel.items.retainAll(itemViewModels);
		if (widgetSponsorBinding != null && widgetSponsorBinding.viewpager != null
				&& widgetSponsorBinding.viewpager.getAdapter() != null) {
			widgetSponsorBinding.viewpager.getAdapter().notifyDataSetChanged();
		}
		if (widgetSponsorBinding != null && widgetSponsorBinding.pagerHolder != null) {
			// Filtering can leave no sponsors, and in that case the whole pager area is hidden.
			widgetSponsorBinding.pagerHolder.setVisibility(itemViewModels.isEmpty() ? GONE : VISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		realm = Realm.getDefaultInstance();
		recreateSubscriptions();
		// onDetachedFromWindow cancels the timer, so auto-advance starts again here.
		recreateTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Releases what onAttachedToWindow set up; the binding and view model remain, so a later
		// attach reuses them.
		realm.close();
		if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();
		if (timer != null) timer.cancel();

		super.onDetachedFromWindow();
	}
}
