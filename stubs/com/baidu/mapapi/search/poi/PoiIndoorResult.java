// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.poi.PoiIndoorResult (SDK not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
