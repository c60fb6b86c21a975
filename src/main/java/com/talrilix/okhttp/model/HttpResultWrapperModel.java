package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * A bare reply {code, msg, body} of the newer services (the upload and the online pay order):
 * body is the payload as text, an image address or a pay order string.
 */
public class HttpResultWrapperModel implements Serializable {
    private int code;
    private String msg;
    private String body;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }
}
