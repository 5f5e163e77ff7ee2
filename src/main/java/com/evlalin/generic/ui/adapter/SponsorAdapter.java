/*
 * Pages sponsor items through a data-bound view pager adapter.
 */
package com.evlalin.generic.ui.adapter;

import android.support.annotation.NonNull;

import com.evlalin.generic.model.viewtype.Sponsor;

import me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class SponsorAdapter extends BindingViewPagerAdapter<Sponsor> {

    public SponsorAdapter(@NonNull ItemViewArg<Sponsor> arg) {
        super(arg);
    }

    @Override
    public float getPageWidth(int position) {
        // A single sponsor fills the whole width; with more, each page takes half, so two show
        // side by side.
        return (getCount() == 1) ? 1f : .5f;
    }
}
