/*
 * Shows one image set full screen. newInstance stores only the set's id in the arguments.
 * onCreateView looks the set up again in Realm by that id and binds its image1 field into an item
 * view model for the data-bound layout.
 */
package com.evlalin.generic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.R;
import com.evlalin.generic.databinding.FragmentFullscreenImageBinding;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class FullscreenImageFragment extends BaseFragment {
    /**
     * Argument key for the image set id, written by newInstance and read in onCreateView.
     */
    private static final String ARG_IMAGE_ID = "imageId";

    private FragmentFullscreenImageBinding binding;

    public static FullscreenImageFragment newInstance(ImageSet imageSet) {
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_ID, imageSet.getId());

        FullscreenImageFragment fragment = new FullscreenImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFullscreenImageBinding.inflate(inflater, container, false);

        ItemViewModel model = new ItemViewModel();
        // The record is re-read from the fragment's Realm by the stored id; findFirst yields null
        // if no set matches.
        ImageSet imageSet = getRealm().where(ImageSet.class)
                .equalTo("id", getArguments().getString(ARG_IMAGE_ID)).findFirst();
        model.bind("image1", imageSet, "image1");
        binding.setItem(model);

        return binding.getRoot();
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }

    @Nullable
    @Override
    public String getTitle(Context context) {
        // The title is always the fixed image string resource, whatever image is shown.
        return context.getString(R.string.image);
    }
}
