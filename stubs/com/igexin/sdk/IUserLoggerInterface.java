// Stand-in for the Getui push SDK interface com.igexin.sdk.IUserLoggerInterface (SDK not served).
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
