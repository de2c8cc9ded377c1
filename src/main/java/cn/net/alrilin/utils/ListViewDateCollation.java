/*
 * Merges a newly loaded page into the adapter's own list, keeping a window of cached pages:
 * pageHorizontal 2 appends the page, 1 puts it in front. When the bottom and top page numbers end
 * up 5 or more apart, 10 items are dropped from the far end, the window's other bound moves one
 * page, and oldSelectedItem shifts by 10 to follow the items.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.base.MyBaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListViewDateCollation {
    public static void cacheDataCollation(MyBaseListAdapter adapter,List list_add,PageParams page){
        ArrayList<Object> list_adapter =  (ArrayList) adapter.getList();
        if(page.getPageHorizontal() == 2){
            page.setBottomCachePageNumber(page.getCurrentCachePageNumber());
            if(page.getCurrentCachePageNumber() ==1){
                page.setTopCachePageNumber(1);
            }
            if(page.getBottomCachePageNumber()-page.getTopCachePageNumber() >=5){
                // Needs at least 10 items, or remove(0) throws. Example: top 1 and current page 6
                // give a gap of 5, so the first 10 go, top becomes 2 and a saved item 55 becomes
                // 45.
                for(int i=0;i<10;i++){
                    list_adapter.remove(0);
                }
                list_adapter.addAll(list_add);
                page.setTopCachePageNumber(page.getTopCachePageNumber()+1);
                page.setOldSelectedItem(page.getOldSelectedItem()-10);
            }else{
                list_adapter.addAll(list_add);
            }
        }else if(page.getPageHorizontal() == 1){
            page.setTopCachePageNumber(page.getCurrentCachePageNumber());
            if(page.getBottomCachePageNumber()-page.getTopCachePageNumber() >= 5){
                int arrCount = list_adapter.size()-1;
                for (int i = arrCount;i>arrCount-10;i--) {
                    list_adapter.remove(i);
                }
                // list_add is changed too: it takes the old items after the new ones and then
                // becomes the adapter's content.
                list_add.addAll(list_adapter);
                list_adapter.clear();
                list_adapter.addAll(list_add);
                page.setBottomCachePageNumber(page.getBottomCachePageNumber()-1);
                page.setOldSelectedItem(page.getOldSelectedItem()+10);
            }else{
                list_add.addAll(list_adapter);
                list_adapter.clear();
                list_adapter.addAll(list_add);
            }
        }
    }
}
