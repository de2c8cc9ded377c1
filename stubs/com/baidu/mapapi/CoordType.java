// Stand-in for the Baidu Map SDK enum com.baidu.mapapi.CoordType (SDK not served).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
