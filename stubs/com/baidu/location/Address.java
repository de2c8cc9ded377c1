// Stand-in for the Baidu Location SDK class com.baidu.location.Address (SDK not served): the address of a fix.
package com.baidu.location;

public final class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
