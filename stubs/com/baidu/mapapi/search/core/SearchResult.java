// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.core.SearchResult (SDK not served).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
