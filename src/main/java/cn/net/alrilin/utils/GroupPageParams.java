package cn.net.alrilin.utils;

/**
 * 分组内设备的分页状态。curPage counts the pages already loaded (0 before the first load);
 * a page holds everyPages rows.
 */
public class GroupPageParams {
    //	当前已加载页数
    private int curPage = 0;

    //	每页条数
    private int everyPages = 20;

    //	总页数
    private int totalPage = 0;

    //	总记录数
    private int totalCount = 0;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getEveryPages() {
        return everyPages;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
