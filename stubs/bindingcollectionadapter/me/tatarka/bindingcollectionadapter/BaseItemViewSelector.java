// Stand-in for binding-collection-adapter's BaseItemViewSelector (version 1 API), written for this
// app: a selector with a single view type unless overridden.
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {

    @Override
    public int viewTypeCount() {
        return 1;
    }
}
