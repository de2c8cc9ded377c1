/*
 * Holds paging and cached-page state as plain mutable fields behind getters and setters. There are
 * no checks and no derived values, so any caller can set any number, and keeping the fields
 * consistent with each other is left to the callers.
 */
package cn.net.alrilin.utils;

public class PageParams {
    //	总页数
    private int totalPage = 100;//默认100页

    //	总记录数
    private int totalCount = 0;

    //	缓存的顶部页码
    private int topCachePageNumber = 0;

    //	缓存的底部页码
    private int bottomCachePageNumber = 0;

    //	当前缓存页
    private int currentCachePageNumber = 1;// 页码从1开始

    //	每页条数
    private int perPageNumber = 10;

    private int oldSelectedItem = 0;

    private int pageHorizontal = 2;//左右显示页数
    private int cachePages = 5;//左右缓存页

    /**
     * Starts false and changes only through setLoading, so a caller that uses it as a busy flag
     * must clear it again itself.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getCachePages() {
        return cachePages;
    }

    public void setCachePages(int cachePages) {
        this.cachePages = cachePages;
    }

    public int getPageHorizontal() {
        return pageHorizontal;
    }

    public void setPageHorizontal(int pageHorizontal) {
        this.pageHorizontal = pageHorizontal;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * The default of 100 stays until a caller sets a real value. It is not derived from totalCount
     * and perPageNumber.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTopCachePageNumber() {
        return topCachePageNumber;
    }

    public void setTopCachePageNumber(int topCachePageNumber) {
        this.topCachePageNumber = topCachePageNumber;
    }

    public int getBottomCachePageNumber() {
        return bottomCachePageNumber;
    }

    public void setBottomCachePageNumber(int bottomCachePageNumber) {
        this.bottomCachePageNumber = bottomCachePageNumber;
    }

    public int getCurrentCachePageNumber() {
        return currentCachePageNumber;
    }

    /**
     * Defaults to 1 because page numbers start at 1. The setter accepts 0 or negative values as
     * given.
     */
    public void setCurrentCachePageNumber(int currentCachePageNumber) {
        this.currentCachePageNumber = currentCachePageNumber;
    }

    public int getPerPageNumber() {
        return perPageNumber;
    }

    public void setPerPageNumber(int perPageNumber) {
        this.perPageNumber = perPageNumber;
    }

    public int getOldSelectedItem() {
        return oldSelectedItem;
    }

    public void setOldSelectedItem(int oldSelectedItem) {
        this.oldSelectedItem = oldSelectedItem;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
