package com.talrilix.okhttp.requestdata;

/**
 * http请求参数
 */

public class RequestEmptyData {
}
