// Stand-in for the Getui push SDK error com.igexin.sdk.GetuiPushException (SDK not served).
// It extends Error: MainActivity catches it beside Exception in one multi-catch, and LoginActivity
// wraps the same call in catch (Exception) only.
package com.igexin.sdk;

public class GetuiPushException extends Error {
    public GetuiPushException(String message) {
        super(message);
    }
}
