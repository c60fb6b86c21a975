/*
 * Extends ResponseModelBase with one untyped Result value that readers must cast themselves.
 */
package com.talrilix.business.model;

public class TongYongModel extends ResponseModelBase {
    private Object Result;

    public Object getResult() {
        return Result;
    }

    public void setResult(Object result) {
        Result = result;
    }
}
