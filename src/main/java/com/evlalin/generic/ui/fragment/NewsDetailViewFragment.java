/*
 * Shows one news article on a detail screen. updateItem checks the Realm object, reads its title,
 * HTML body, date, image sets and videos by reflection, and fills one inflated binding inside the
 * content layout. Image sets and videos are merged into one list that a nested PagerAdapter pages
 * through; the page indicator shows only when there is more than one item. The adapter keeps one
 * view per position until its items are replaced. Image taps open a fullscreen image fragment and
 * video taps open an external YouTube link. The binding and the adapter are kept across updates,
 * and the binding is dropped when the view is destroyed.
 */
package com.evlalin.generic.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.DetailImageItemViewBinding;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Video;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.util.ReflectionUtils;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailViewFragment extends DetailViewFragment {
    @BindView(R.id.content)
    protected LinearLayout content;

    /**
     * Holds the one article layout. Because updateItem clears content first, its root is a child
     * of content only while an article is shown.
     */
    private DetailImageItemViewBinding binding;

    /**
     * Kept across updates, so the pager gets the same adapter object after each refresh and only
     * its items change.
     */
    private NewsViewPagerAdapter pagerAdapter;

    /**
     * The view type and id go into the arguments Bundle, so they survive the system recreating the
     * fragment.
     */
    public static NewsDetailViewFragment newInstance(ViewConfig.ViewType viewType, String id) {
        Bundle args = new Bundle();
        put(args, viewType, id);

        NewsDetailViewFragment fragment = new NewsDetailViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets taps on link spans in the body text open their targets. It runs on every update, which
     * only sets the movement method again.
     */
    private void linkify(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setLinksClickable(true);
    }

    @Override
    public void updateItem(RealmObject realmObject) {
        // Clearing first means an invalid object leaves only the no-result item visible. For a
        // valid article, this also detaches the cached binding root, which is added back below.
        content.removeAllViews();

        // Show item if there is result, hide it otherwise
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null object, one not loaded, one no longer valid, or one that is not an Article all
        // fall to the empty state, and the title is cleared.
        if (realmObject == null || !realmObject.isLoaded() || !realmObject.isValid() || !(realmObject instanceof Article)) {
            setTitle(null);
            noResultItem.setVisibility(View.VISIBLE);
        } else {
            noResultItem.setVisibility(View.GONE);

            // Inflated once per view with attachToRoot true; later updates reuse the same binding.
            if (binding == null) {
                binding = DetailImageItemViewBinding.inflate(inflater, content, true);
            }

            // Needed because removeAllViews above detached the root that inflate attached. On the
            // very first update the root is still attached, so this is skipped.
            if (binding.getRoot().getParent() == null) {
                content.addView(binding.getRoot());
            }

            linkify(binding.text);
            // Fields are looked up by name string, so renaming title, article,
            // publicationDateString, imageSets or videos in the model breaks this screen without a
            // compile error.
            binding.title.setText((CharSequence) ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, "title"));
            // The same HTML binding as htmlText, so an article without a body shows no text.
            StaticViewBinder.htmlText(binding.text, (String) ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, "article"));
            binding.date.setText((CharSequence) ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, "publicationDateString"));

            ViewPager pager = binding.pager;
            if (pagerAdapter == null) {
                pagerAdapter = new NewsViewPagerAdapter();
            }

            // Gather the data
            List<Object> picturesVideos = new ArrayList<>();
            List<ImageSet> imageSets = (List<ImageSet>) ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, "imageSets");
            if (imageSets != null) {
                picturesVideos.addAll(imageSets);
            }
            List<Video> videos = (List<Video>) ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, "videos");
            if (videos != null) {
                picturesVideos.addAll(videos);
            }

            // Update the viewpager
            int page = pager.getCurrentItem();
            pagerAdapter.updateItems(picturesVideos);
            pager.setAdapter(pagerAdapter);

            if (picturesVideos.isEmpty()) {
                binding.pagerHolder.setVisibility(View.GONE);
            } else {
                binding.pagerHolder.setVisibility(View.VISIBLE);
            }

            // Rebound after setAdapter so the indicator reads the new count. It is hidden for zero
            // or one item: 3 items show it, 1 does not.
            binding.indicator.setViewPager(binding.pager);
            binding.indicator.setVisibility(picturesVideos.size() > 1 ? View.VISIBLE : View.GONE);

            // Put the focus on the selected image
            pager.setCurrentItem(page);
        }

        notifyFragmentTitleChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's root belongs to the destroyed layout; a new view inflates its own.
        binding = null;
    }

    /**
     * Pages a mixed list in which any entry that is not an ImageSet is treated as a Video. Views
     * are cached in views by position and reused after destroyItem detaches them, so each position
     * builds its view once per updateItems call.
     */
    class NewsViewPagerAdapter extends PagerAdapter {
        private List<Object> picturesVideos = new ArrayList<>();
        private View[] views = new View[0];

        private NewsViewPagerAdapter() {
        }

        /**
         * Copies the items instead of keeping the caller's list. A fresh array of the new size
         * drops every cached view, so a position never reuses a view built for an old item.
         */
        public void updateItems(List<Object> picturesVideos) {
            this.picturesVideos.clear();
            this.picturesVideos.addAll(picturesVideos);

            views = new View[picturesVideos.size()];

            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            if (picturesVideos.get(position) instanceof ImageSet) {
                SimpleDraweeView imageView = (SimpleDraweeView) views[position];
                // A new image view is built and attached here; the shared parent check below then
                // finds a parent and skips a second addView.
                if (imageView == null) {
                    imageView = new SimpleDraweeView(GenericApp.getInstance());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                    views[position] = imageView;

                    container.addView(views[position]);

                }

                final ImageSet imageSet = (ImageSet) picturesVideos.get(position);
                // With no original image nothing is loaded and the view stays blank, but it still
                // gets the click listener.
                if (imageSet.getOriginal() != null) {
                    StaticViewBinder.loadImage(imageView, imageSet, false);
                }
                // Set on every instantiation and bound to this position's image set. With no
                // navigation manager, the tap does nothing.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationManager navigationManager = getNavigationManager();
                        if (navigationManager != null) {
                            navigationManager.addToBackStack(FullscreenImageFragment.newInstance(imageSet));
                        }
                    }
                });
            } else {
                View videoView = views[position];
                if (videoView == null) {
                    // Inflated with attachToRoot false, so it joins the container only through the
                    // parent check below.
                    videoView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_youtube_video, container, false);
                    videoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    views[position] = videoView;

                    SimpleDraweeView thumbnail = (SimpleDraweeView) videoView.findViewById(R.id.thumbnail);
                    // The thumbnail loads only when the view is first built; a cached view keeps
                    // its thumbnail.
                    StaticViewBinder.loadImage(thumbnail, ((Video) picturesVideos.get(position)).getThumbnailUrl(), false);
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // Looks up the video at click time and builds a watch URL from its
                            // YouTube id. Whatever app handles ACTION_VIEW for that URL opens it.
                            i.setData(Uri.parse("https://www.youtube.com/watch?v=" + ((Video) picturesVideos.get(position)).getYoutubeId()));
                            container.getContext().startActivity(i);
                        }
                    });

                }
            }

            // A cached view removed by destroyItem has no parent and is attached again here.
            if (views[position].getParent() == null) {
                container.addView(views[position]);
            }
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in views and is reused when the page comes back.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return picturesVideos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }
    }
}
