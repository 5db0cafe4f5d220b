/*
 * A callback for a tap or a long press on a list row, with its position, a status and the row's
 * model.
 */
package com.lanrator.webnovel.ui.view.screcyclerview;

public interface SCOnItemClickListener<T> {
    void OnItemClickListener(int position, int status, T model);

    void OnItemLongClickListener(int position, int status, T model);
}
