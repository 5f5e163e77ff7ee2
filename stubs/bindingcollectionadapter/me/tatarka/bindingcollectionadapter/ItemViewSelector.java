// Stand-in for binding-collection-adapter's ItemViewSelector (version 1 API), written for this
// app: picks the binding variable and layout of each item.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {

    /**
     * Sets on itemView the variable and layout for the item at position.
     */
    void select(ItemView itemView, int position, T item);

    /**
     * The number of different layouts select can set.
     */
    int viewTypeCount();
}
