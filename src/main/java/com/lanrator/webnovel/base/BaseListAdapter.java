/*
 * ListView adapter base that holds the caller's list and a cached count. For each row it inflates
 * getItemLayout and lets the subclass fill the row in bindView.
 */
package com.lanrator.webnovel.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrator.webnovel.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * 类的用途：ListView适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter{
    /**
     * The cached size is refreshed only in notifyDataSetChanged, so after editing the list, call
     * that before the ListView reads getCount.
     */
    protected int count;
    protected Activity activity;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected SCOnItemClickListener itemListener;
    public int selectedPosition;

    /* 获取列表Item的布局 */
    public abstract int getItemLayout();
    /* 适配器绑定View逻辑 */
    public abstract View bindView(int position, T item, View convertView, ViewGroup parent);

    public BaseListAdapter(Activity activity, List<T> items){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
        // items must be non-null, since its size is read right away; the list is kept by
        // reference, so the caller's later changes show up once count is refreshed.
        count = items.size();
    }

    public BaseListAdapter(Activity activity, List<T> items, SCOnItemClickListener listener){
        this(activity,items);
        this.itemListener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position){
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row without a parent, so bindView always receives a freshly
        // inflated view, never the recycled one.
        convertView = LayoutInflater.from(activity).inflate(getItemLayout(), null);
        return bindView(position,items.get(position),convertView,parent);
    }

    @Override
    public void notifyDataSetChanged() {
        count = items.size();
        super.notifyDataSetChanged();
    }


}
