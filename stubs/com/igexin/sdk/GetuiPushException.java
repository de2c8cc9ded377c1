// Stand-in for the Getui push SDK exception com.igexin.sdk.GetuiPushException (SDK not served).
// A checked exception: MainActivity catches it by name, LoginActivity as an Exception.
package com.igexin.sdk;

public class GetuiPushException extends Exception {
    public GetuiPushException(String message) {
        super(message);
    }
}
