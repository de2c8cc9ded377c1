// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.poi.PoiDetailResult (SDK not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
