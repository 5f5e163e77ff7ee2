package com.evlalin.generic.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.Locale;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * Adapter for lists with a fast scroller. The bubble shows the first letter of each row's value:
 * the row's fast-scroll section when set, otherwise its view model slot named by the view's
 * fast_scroll_property (setViewModelTag), e.g. "label1". Rows that are not view models (headers,
 * widgets) show nothing.
 */
public class BaseBindingFastScrollableAdapter<T> extends BaseBindingAdapter<T> implements FastScrollRecyclerView.SectionedAdapter {

    @Nullable
    private String viewModelTag;

    public BaseBindingFastScrollableAdapter(@NonNull ItemViewArg<T> arg) {
        super(arg);
    }

    public void setViewModelTag(String fastScrollProperty) {
        this.viewModelTag = fastScrollProperty;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        T item = getAdapterItem(position);
        if (!(item instanceof ItemViewModel)) {
            return "";
        }
        ItemViewModel itemViewModel = (ItemViewModel) item;
        Object value = itemViewModel.getFastScrollSection();
        if (value == null && viewModelTag != null) {
            value = itemViewModel.get(viewModelTag);
        }
        String text = value != null ? value.toString().trim() : "";
        return text.isEmpty() ? "" : text.substring(0, 1).toUpperCase(Locale.getDefault());
    }
}
