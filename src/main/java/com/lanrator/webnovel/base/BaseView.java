/*
 * Contract for the base screens: they call initViews and then loadData, and they route request
 * results to onResponse or onError.
 */
package com.lanrator.webnovel.base;

public interface BaseView {

    public int getLayoutId();

    /**
     * 初始化View
     */
    public void initViews();
    /**
     * 数据出错的回调
     */
    public void onError(String msg);
    /**
     * 加载数据
     */
    public void loadData();
    /**
     * 请求成功的回调
     * @param responseString
     */
    public void onResponse(String responseString);


}
