package com.evlalin.generic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;

/**
 * Shown instead of the app for a logged-in user whose account is locked. The only way on is to
 * log out.
 */
public class UserLockedFragment extends BaseFragment {

    private Unbinder unbinder;

    public static UserLockedFragment newInstance() {
        UserLockedFragment fragment = new UserLockedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_locked, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The logout ends the user session, which sends a LogoutEvent; the host then shows the start
     * screen again.
     */
    @OnClick(R.id.logout)
    void onLogoutClicked(View view) {
        Api.logout();
    }

    @Nullable
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.user_locked_title);
    }

    @Override
    public boolean shouldShowNavigationbar() {
        return false;
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }
}
