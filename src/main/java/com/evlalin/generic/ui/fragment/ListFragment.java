/*
 * Shows a list of Realm model objects configured by the ViewType in the fragment arguments.
 * onCreateView sets up the search box, the item layout selector, the adapter and the layout
 * manager. It then starts an async Realm query, optionally limited to an id list. Each loaded
 * result is copied out of Realm, passed through FilterOptionsHandler and cached in realmObjects.
 * updateItems either displays the cache directly or first runs it through the search filter
 * worker. The display worker sorts and builds header views and item view models off the main
 * thread, then posts to the RecyclerView to insert widgets, swap the items, toggle the empty
 * message and apply the initial scroll. onDestroyView unsubscribes, unbinds the views and
 * interrupts both workers.
 */
package com.evlalin.generic.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalin.generic.BR;
import com.evlalin.generic.R;
import com.evlalin.generic.binding.BindingUtils;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.FilterOptionsHandler;
import com.evlalin.generic.config.ScrollOptionsHandler;
import com.evlalin.generic.config.ViewConfig.Binding;
import com.evlalin.generic.config.ViewConfig.HeaderBinding;
import com.evlalin.generic.config.ViewConfig.SearchOption;
import com.evlalin.generic.config.ViewConfig.ViewType;
import com.evlalin.generic.databinding.FragmentListBinding;
import com.evlalin.generic.model.viewtype.IdHolder;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.ui.adapter.BaseBindingFastScrollableAdapter;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.viewmodel.ListViewModel;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.generic.util.SortingUtils;
import com.evlalin.utilities.StringUtils;
import com.evlalin.widgets.ManualSwipeRefreshLayout;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.apache.commons.collections4.comparators.ComparatorChain;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class ListFragment extends ViewTypeFragment
{

	private static final String STATE_LAYOUT_MANAGER = "layoutmanager";

	/**
	 * A non-null id list of another List type is copied into an ArrayList so the cast below holds;
	 * a null list stays null and later means no id restriction.
	 */
	public static ListFragment newInstance(ViewType viewType, List<String> ids)
	{

		if (ids != null && !(ids instanceof ArrayList))
		{
			ids = new ArrayList<>(ids);
		}

		Bundle bundle = new Bundle();
		put(bundle, viewType, (ArrayList<String>) ids);
		ListFragment fragment = new ListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@BindView(R.id.no_results_item) protected TextView noResultsItem;
	FragmentListBinding fragmentListBinding;

	@BindView(R.id.list) protected RecyclerView list;
	@BindView(R.id.refresh_layout) protected ManualSwipeRefreshLayout refreshLayout;
	ListViewModel<Object> listViewModel;
	private RecyclerView.LayoutManager layoutManager;
	private Subscription itemSubscription;

	private Unbinder unbinder;
	/**
	 * Current search text. It is null until the user types, and updateItems treats null as no
	 * filtering.
	 */
	String query;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{

		ViewType viewType = getViewTypeFromArguments();

		fragmentListBinding = FragmentListBinding.inflate(inflater, container, false);

		unbinder = ButterKnife.bind(this, fragmentListBinding.getRoot());

		// The spinner stays on until the display worker posts its first result. Swiping is turned
		// off, so only this code drives the spinner.
		refreshLayout.setRefreshingSafe(true);
		refreshLayout.setSwipeable(false);

		fragmentListBinding.searchView.setIconifiedByDefault(false);
		fragmentListBinding.searchView.setFocusable(false);

		if (viewType != null)
		{
			// The search box is shown and wired only when the view type declares search options.
			if (viewType.getSearchOptions().size() > 0)
			{
				fragmentListBinding.searchView.setVisibility(View.VISIBLE);

				fragmentListBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
				{

					@Override
					public boolean onQueryTextSubmit(String query)
					{
						// Submitting and typing both store the text and rerun the cached results,
						// so no new Realm query is needed.
						ListFragment.this.query = query;
						if (realmObjects != null)
						{
							updateItems(realmObjects);
						}
						return false;
					}

					@Override
					public boolean onQueryTextChange(String newText)
					{
						ListFragment.this.query = newText;
						if (realmObjects != null)
						{
							updateItems(realmObjects);
						}
						return false;
					}
				});
			}

			//item binding
			int layout = TypeResolver.getLayoutId(viewType.getCellClass(), R.layout.item_image_label_collection);

			listViewModel = new ListViewModel<>(new BaseItemViewSelector<Object>()
			{
				@Override
				public void select(ItemView itemView, int position, Object item)
				{
					// header and widget views use the generic view layout, model items the cell layout
					if (item instanceof View)
					{
						itemView.set(BR.item, R.layout.item_view);
					}
					else
					{
						itemView.set(BR.item, layout);
					}
				}

				@Override
				public int viewTypeCount()
				{
					// Two layouts are used: item_view for View items and the cell layout for model
					// items.
					return 2;
				}
			});

			// The fast scroll adapter is chosen by class name before the view model is bound, so
			// the binding creates that adapter.
			if (viewType.getFastScrollProperty() != null)
			{
				listViewModel.setAdapter(BaseBindingFastScrollableAdapter.class.getName());
			}

			fragmentListBinding.setViewModel(listViewModel);

			// Binding is forced now so the adapter is already attached when it is read below.
			fragmentListBinding.executePendingBindings();

			if (viewType.getFastScrollProperty() != null)
			{
				RecyclerView.Adapter adapter = fragmentListBinding.list.getAdapter();

				if (adapter instanceof BaseBindingFastScrollableAdapter)
				{
					((BaseBindingFastScrollableAdapter<?>) adapter).setViewModelTag(viewType.getFastScrollProperty());
				}
			}

			TypeResolver.prepare(getContext(), viewType, list);
			// The layout manager is kept so onSaveInstanceState can save its scroll state.
			layoutManager = list.getLayoutManager();
			list.setLayoutManager(layoutManager);

			Class<?> realmObjectClass = ReflectionUtils.getModelObjectClassByName(viewType.getModelClass());

			if (realmObjectClass != null && RealmObject.class.isAssignableFrom(realmObjectClass))
			{
				RealmQuery<RealmObject> query = getRealm().where((Class<RealmObject>) realmObjectClass);

				// A null list means every object of the class. A non-empty list becomes id
				// conditions joined with or(): ids a, b and c give id == a OR id == b OR id == c.
				List<String> idList = getIdList();
				if (idList != null)
				{
					if (!idList.isEmpty())
					{
						int index = 0;

						for (String id : idList)
						{
							if (index++ > 0)
							{
								query = query.or();
							}
							query.equalTo("id", id);
						}
					}
					else
					{
						// Without a condition an empty list would match every object, so a
						// placeholder id narrows it instead.
						query.equalTo("id", "invalidid");
					}
				}

				Observable<RealmResults<RealmObject>> observable = query.findAllAsync()
						.asObservable();
				// Each emission of the async results goes through copyFromRealmAndUpdate.
				itemSubscription = observable.subscribe(realmResults -> copyFromRealmAndUpdate(realmResults));
			}
		}

		return fragmentListBinding.getRoot();
	}

	final void copyFromRealmAndUpdate(RealmResults<RealmObject> realmObjectResults)
	{
		// Async results can arrive before they are loaded; only valid, loaded results are used.
		if (realmObjectResults.isValid() && realmObjectResults.isLoaded())
		{
			long start = System.currentTimeMillis();
			// Detached copies can be read by the worker threads, whereas managed Realm objects
			// stay tied to their Realm's thread.
			List<RealmObject> results = getRealm().copyFromRealm(realmObjectResults);
			Timber.d("Copying took %sms", System.currentTimeMillis() - start);

			FilterOptionsHandler.handle(results, getViewTypeFromArguments());

			// Cached so a later search change can refilter without querying again.
			realmObjects = results;

			updateItems(results);
		}
	}

	private List<RealmObject> realmObjects;

	private void updateItems(List<RealmObject> objects)
	{
		ViewType viewType = getViewTypeFromArguments();

		// A missing search option list or a null query skips filtering. An empty string still goes
		// through the filter, and it keeps every object whose keyword value is non-null.
		if (viewType != null && (viewType.getSearchOptions().isEmpty() || query == null))
		{
			display(objects);
		}
		else
		{
			filterThread.process(objects);
		}
	}

	boolean hasAppliedScrollOptions = false;

	private ListThread filterThread = new ListThread()
	{
		@Override
		public void run(List<RealmObject> objects)
		{
			long start = System.currentTimeMillis();

			ViewType viewType = getViewTypeFromArguments();

			// Removal works on a copy, so the cached realmObjects list keeps every object.
			List<RealmObject> sub = new ArrayList<>(objects);
			Iterator<RealmObject> iterator = sub.iterator();

			while (iterator.hasNext())
			{
				// Cancelled when the view is destroyed: the pass stops instead of running on.
				if (Thread.currentThread().isInterrupted())
				{
					return;
				}

				boolean remove = true;
				RealmObject modelObject = iterator.next();

				if (viewType != null)
				{
					// An object is kept if any search option's value contains the query once both
					// sides go through stripAccents and lowercasing. For example, a value of
					// "Paris" is kept for the query "par".
					for (SearchOption searchOption : viewType.getSearchOptions())
					{
						// The keyword value is cast to String, so every search keyword must
						// resolve to a string or null.
						String value = (String) ReflectionUtils.getFieldValueOrMethodReturnValue(modelObject,
								searchOption.getKeyword());
						if (value != null && StringUtils.stripAccents(value)
								.toLowerCase()
								.contains(StringUtils.stripAccents(query).toLowerCase()))
						{
							remove = false;
							break;
						}
					}
				}

				if (remove)
				{
					iterator.remove();
				}
			}

			// Read once, as the main thread may unbind the view between the check and the post.
			RecyclerView shownList = list;
			if (shownList != null)
			{
				// The filtered list goes back to the main thread and from there to the display
				// worker.
				shownList.post(() -> display(sub));
			}

			Timber.d("Filtering took %dms", System.currentTimeMillis() - start);
		}
	};

	private ListThread displayThread = new ListThread()
	{
		@Override
		public void run(List<RealmObject> objects)
		{
			long start = System.currentTimeMillis();

			if (objects == null)
			{
				// A null list becomes empty, which ends in the no-results message.
				objects = new ArrayList<>();
			}

			final ViewType viewType = getViewTypeFromArguments();

			if (viewType != null)
			{
				ComparatorChain comparatorChain = SortingUtils.toChain(viewType.getSorting());

				// A copy is sorted, as the filter worker may be copying the cached list meanwhile.
				objects = new ArrayList<>(objects);
				// The sort uses the chain built from the view type's sorting rules.
				Collections.sort(objects, comparatorChain);
			}

			List<Object> items = new ArrayList<>();

			for (HeaderBinding headerBinding : getViewTypeFromArguments().getHeaderBindings())
			{
				// Cancelled when the view is destroyed, after which there is no context.
				if (Thread.currentThread().isInterrupted())
				{
					return;
				}

				int layoutRes = BindingUtils.headerLayout(getContext(), headerBinding);

				// A layout id of 0 means this header has no layout and is skipped.
				if (layoutRes != 0)
				{
					View header = LayoutInflater.from(getContext())
							.inflate(layoutRes, null);
					items.add(header);
				}
			}

			// Array so the posted lambdas can move the scroll target; a negative value means no
			// initial scroll. The header rows added above come before the objects and shift it.
			final int index[] = new int[] {ScrollOptionsHandler.handle(objects, getViewTypeFromArguments())};
			// For example, a handler result of 5 with two headers becomes position 7.
			if (index[0] >= 0)
			{
				index[0] += items.size();
			}

			if (viewType != null)
			{
				for (RealmObject modelObject : objects)
				{
					if (Thread.currentThread().isInterrupted())
					{
						return;
					}

					ItemViewModel itemViewModel = new ItemViewModel();

					for (Binding binding : viewType.getBindings())
					{
						BindingUtils.bindProperties(itemViewModel, binding, modelObject, getContext());
					}

					// A click listener is added only when a detail view type is configured. It
					// pushes the detail fragment for the clicked object's id; objects that are not
					// IdHolders ignore clicks.
					if (viewType.getDetailViewTypeId() != null)
					{
						itemViewModel.setOnItemClickListener((view, clicked) -> {
							if (modelObject instanceof IdHolder)
							{
								IdHolder idHolder = (IdHolder) modelObject;
								ViewTypeFragment viewTypeFragment = FragmentFactory.create(
										ConfigFactory.getViewConfig()
												.getViewType(viewType.getDetailViewTypeId()), idHolder.getId());
								NavigationManager navigationManager = getNavigationManager();

								if (viewTypeFragment != null && navigationManager != null)
								{
									navigationManager.addToBackStack(viewTypeFragment);
								}

							}
						});
					}

					items.add(itemViewModel);
				}
			}

			RecyclerView shownList = list;
			if (shownList != null)
			{
				shownList.post(() -> {
					// The view may have been destroyed and unbound between the post and this run.
					if (list == null || noResultsItem == null)
					{
						return;
					}

					// Widget handling
					if (viewType != null)
					{
						for (ViewType originalWidget : viewType.getWidgetsOrdered())
						{
							// The widget is looked up again in the view config by identifier. The
							// ordered entry supplies only its sort position and identifier.
							ViewType widget = ConfigFactory.getViewConfig()
									.getViewType(originalWidget.getIdentifier());

							if (widget != null)
							{
								View view = BindingUtils.createWidgetView(getContext(), widget.getControllerClass(), widget, null);

								if (view != null)
								{
									// The sort value is clamped to the end of the list: sort 3
									// with 10 items inserts at 3, while sort 20 with 10 items
									// appends at 10. A widget inserted before the scroll target
									// moves the target down by one.
									int pos = items.size() > originalWidget.getSort() ? (int) originalWidget.getSort() : items.size();
									items.add(pos, view);

									if (pos < index[0])
									{
										index[0]++;
									}
								}
								else
								{
									Timber.d("Failed to resolve and insert widget (view) with id %s", originalWidget.getIdentifier());
								}
							}
							else
							{
								Timber.d("Failed to resolve and insert widget (viewconfig) with id %s", originalWidget.getIdentifier());
							}
						}
					}

					// Appending and then retaining keeps only elements equal to one of the new
					// items, so entries from the previous pass drop out.
					listViewModel.items.addAll(items);
					listViewModel.items.retainAll(items);

					if (fragmentListBinding.list.getAdapter() != null)
					{
						fragmentListBinding.list.getAdapter()
								.notifyDataSetChanged();
					}

					if (items.size() > 0)
					{
						noResultsItem.setVisibility(View.GONE);
					}
					else
					{
						noResultsItem.setVisibility(View.VISIBLE);
					}

					refreshLayout.setRefreshingSafe(false);

					// The initial scroll is applied once per fragment instance; later results
					// leave the user's position alone.
					if (!hasAppliedScrollOptions)
					{
						fragmentListBinding.list.post(() -> {
							hasAppliedScrollOptions = true;

							if (index[0] >= 0)
							{
								RecyclerView.LayoutManager listLayoutManager = fragmentListBinding.list.getLayoutManager();

								// A LinearLayoutManager puts the target row at the top with offset
								// 0; other managers only bring it into view.
								if (listLayoutManager instanceof LinearLayoutManager)
								{
									((LinearLayoutManager) fragmentListBinding.list.getLayoutManager()).scrollToPositionWithOffset(
											index[0], 0);
								}
								else
								{
									listLayoutManager.scrollToPosition(index[0]);
								}
							}
						});
					}
				});
			}

			Timber.d("Displaying took %dms", System.currentTimeMillis() - start);
		}
	};

	final void display(List<RealmObject> objects)
	{
		displayThread.process(objects);
	}

	/**
	 * Runs one background pass at a time over the latest list handed to process. Requests that
	 * arrive during a pass trigger one more pass instead of another thread.
	 */
	abstract static class ListThread
	{
		private Thread thread;
		/**
		 * Set by process and cleared at the start of each pass. If it is set again during a pass,
		 * the loop runs once more.
		 */
		private AtomicBoolean shouldExecuteFilter = new AtomicBoolean(false);
		/**
		 * Only the newest list is kept. If A is running while B and C are handed over, the next
		 * pass runs C and B is never processed.
		 */
		private List<RealmObject> data;

		public abstract void run(List<RealmObject> data);

		public final void cancel()
		{
			// Interrupting makes the run methods return at their next check, and the loop then
			// exits because again also requires the thread not to be interrupted.
			if (this.thread != null && this.thread.isAlive())
			{
				try
				{
					this.thread.interrupt();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		public final void process(List<RealmObject> data)
		{
			this.data = data;
			shouldExecuteFilter.set(true);

			invokeThread();
		}

		private synchronized void invokeThread()
		{
			// Only one worker per ListThread; while it is alive, process() just hands over new
			// data and the running loop picks it up. A cancelled worker only ends its pass, so it
			// is replaced as if it had exited.
			if (thread == null || !thread.isAlive() || thread.isInterrupted())
			{
				thread = new Thread(() -> {
					boolean again;
					do
					{
						shouldExecuteFilter.set(false);

						run(data);

						// Decided under invokeThread's lock, so a process() call either is taken
						// up here or finds this worker gone and starts another.
						synchronized (ListThread.this)
						{
							again = shouldExecuteFilter.get() && !Thread.currentThread().isInterrupted();
							if (!again && thread == Thread.currentThread())
							{
								thread = null;
							}
						}
					}
					while (again);
				});

				thread.start();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (layoutManager != null)
		{
			outState.putParcelable(STATE_LAYOUT_MANAGER, layoutManager.onSaveInstanceState());
		}
	}

	@Override
	public void onDestroyView()
	{

		// Stops Realm emissions from reaching a fragment whose views are gone.
		if (itemSubscription != null && !itemSubscription.isUnsubscribed())
		{
			itemSubscription.unsubscribe();
		}

		// ButterKnife nulls the bound views here, and the workers read list as null before
		// posting.
		unbinder.unbind();

		// Both workers are interrupted so no pass keeps building items for a dead view.
		filterThread.cancel();
		displayThread.cancel();

		super.onDestroyView();
	}

	@Override
	public boolean shouldInitiallyShowTabs()
	{
		return false;
	}

}
