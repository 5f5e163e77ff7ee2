/*
 * Builds a vertical stack of widget views for one view type. newInstance stores the type in the
 * fragment arguments. onCreateView inflates the container and binds it with ButterKnife, then asks
 * TypeResolver for the type's resolved children. It appends one view per child from BindingUtils,
 * in list order, and logs and skips any child that yields no view. The Unbinder created there is
 * released in onDestroyView.
 */
package com.evlalin.generic.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalin.generic.R;
import com.evlalin.generic.binding.BindingUtils;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.ui.fragment.widget.BaseWidgetFragment;
import com.evlalin.utilities.ViewUtils;

import java.util.List;

import timber.log.Timber;

/**
 * WidgetFragment to allow multiple widgets to be added to the parent fragment
 */
public class WidgetFragment extends ViewTypeFragment {

    /**
     * Reference to the view container for widgets
     */
    @BindView(R.id.content)
    protected LinearLayout content;

    /**
     * Set in onCreateView and released in onDestroyView, so those two calls must run in that
     * order.
     */
    private Unbinder unbinder;

    public static WidgetFragment newInstance(ViewConfig.ViewType viewType) {
        Bundle bundle = new Bundle();
        put(bundle, viewType);
        WidgetFragment f = new WidgetFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A missing view type leaves the container empty rather than failing.
        ViewConfig.ViewType viewType = getViewTypeFromArguments();
        if(viewType != null) {
            List<ViewConfig.ViewType> resolvedWidgets = TypeResolver.getResolvedChildren(viewType);
            for (ViewConfig.ViewType resolvedWidget : resolvedWidgets) {
                View widgetView = BindingUtils.createWidgetView(getContext(), resolvedWidget.getControllerClass(), resolvedWidget, null);
                // A null view means no widget view could be made for that controller class; it is
                // logged and the loop goes on to the next child.
                if(widgetView != null) {
                    content.addView(widgetView);
                } else {
                    Timber.w("WidgetView not found '%s'", resolvedWidget.getControllerClass());
                }
            }

        }

        return view;
    }

    /**
     * Hosts a child fragment in a new vertical LinearLayout with a generated id. The layout must
     * already be inside content when the transaction commits, because the fragment manager
     * attaches the fragment to the view with that id.
     */
    private void addWidget(LayoutInflater inflater, BaseWidgetFragment baseWidgetFragment) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setId(ViewUtils.generateViewId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(linearLayout);
        getChildFragmentManager().beginTransaction().add(linearLayout.getId(), baseWidgetFragment).commit();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops the ButterKnife references to the destroyed view, including
        // content.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }
}
