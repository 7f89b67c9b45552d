/*
 * Integer result codes for callbacks; zero means success, and payment cancellation uses -2.
 */
package com.core.config;

public class CoreConstant {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_CANCEL = 2;
    public static final int CODE_LOAD_FAIL = 3;
    public static final int CODE_CLOSE = 4;
    public static final int CODE_PAY_CANCEL = -2;
}
