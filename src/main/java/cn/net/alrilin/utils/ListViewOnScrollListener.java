/*
 * Decides, each time a list stops scrolling, whether another page must be fetched. onScroll only
 * records the first visible item, visible count and total; on idle, onScrollStateChanged passes
 * them to isNeedToLoad, which infers direction by comparing with the first item saved in
 * PageParams last time. When a load is needed, isNeedToLoad writes the page number and direction
 * into that shared PageParams, and the result goes to the callback.
 */
package cn.net.alrilin.utils;

import android.widget.AbsListView;

public class ListViewOnScrollListener implements AbsListView.OnScrollListener {
    private ListViewCallBack callBack;
    private PageParams page;
    private int firstItem;
    private int visibleCount;
    private int totalCount;

    public ListViewOnScrollListener(ListViewCallBack listViewCallBack,PageParams pageParams){
        this.callBack = listViewCallBack;
        this.page = pageParams;
    }
    public int getFirstItem() {
        return this.firstItem;
    }

    public int getVisibleCount() {
        return this.visibleCount;
    }

    public void setPage(PageParams page) {
        this.page = page;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //获取到顶层item的编号和列表中可见Item的数量以及Item总数
        firstItem = firstVisibleItem;
        // Kept as they arrive so the idle check uses the latest positions.
        visibleCount = visibleItemCount;
        totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动状态下，不访问网络
        if(scrollState == SCROLL_STATE_IDLE) {
            // While a load is running no check is made, but the position is still saved so the
            // next comparison starts from here.
            if (page.isLoading()){
                page.setOldSelectedItem(firstItem);
                return;
            }
            //滚动停止后再判断，当前页面是否需要加载
            int loadState = isNeedToLoad(firstItem,visibleCount,totalCount);
            // Saved only after isNeedToLoad, which compares against the previous value; saving
            // first would make both equal and always give 0.
            page.setOldSelectedItem(firstItem);
            if(loadState == 3){
                callBack.onSeccess(null);
            }else{
                //如果不需要加载则返回状态码
                callBack.onError(loadState);
            }

        }
    }

    /**
     * 记录当前页的状态，来决定是否去加载数据
     * @param firstItem 列表中第一个Item的编号；
     * @param visibleCount 当前页面列表中可见Item的数量
     * @param totalItemCount 列表中Item的总数量
     * @return 0 不需要加载；1 已到顶部；2 已到底部；3 需要加载
     */
    public int isNeedToLoad(int firstItem,int visibleCount,int totalItemCount){
        //向上滚动
        if(page.getOldSelectedItem() > firstItem){
            //并且绝对位置小于缓存位置
            if(firstItem < 10){
                //如果当前在服务器端的页面记录小于第一页，加入一次判断，当第一个item是0的才加载。
                if(page.getTopCachePageNumber() <= 1){
                    // The cache already starts at page 1, so nothing loads: 1 means the very top
                    // is reached, 0 that it is near but not at it.
                    if(firstItem == 0){
                        return 1;
                    }
                    return 0;
                }else{
                    // Requests the page just above the window, marked upward (1), which
                    // ListViewDateCollation puts in front of the list.
                    page.setCurrentCachePageNumber(page.getTopCachePageNumber() - 1);
                    page.setPageHorizontal(1);
                    return 3;
                }
            }
        }else if(page.getOldSelectedItem() < firstItem){
            //获取到当前可见item数量与当前item的和。 取结果与总数做比较
            int temp1 = firstItem + visibleCount;
            //判断条目相对于缓存的长度是否小余规定的缓存长度
            if(totalItemCount - temp1 < 10){
                //如果记录的页码大于等于服务器端可加载的页码，则不需要加载数据
                if (page.getBottomCachePageNumber() >= page.getTotalPage()) {
                    if(temp1 >= totalItemCount){
                        return 2;
                    }
                    return 0;
                } else {
                    //记录将要加载的页码
                    page.setCurrentCachePageNumber(page.getBottomCachePageNumber()+1);
                     //设置下滚动
                    page.setPageHorizontal(2);
                    // Example: previous first item 20, now 35 with 8 visible of 50 gives 43 and 7
                    // items below; with bottom page 3 of 5, page 4 is recorded downward and 3
                    // returned.
                    return 3;
                }
            }
        }
        // Also reached when the first item has not moved, or the edge is still 10 or more items
        // away.
        return 0;
    }

}
