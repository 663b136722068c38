/*
 * Callback for a tapped list row, given the row's item and its position.
 */
package com.calvirio.boundtick.listener;

public interface RecyclerClickListener<T> {
    void itemClick(T t, int pos);
}
