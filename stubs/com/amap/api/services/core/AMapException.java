/*
 * Stand-in for the AMap SDK (not served by Maven Central): the search SDK's error type, here
 * only its success code.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
