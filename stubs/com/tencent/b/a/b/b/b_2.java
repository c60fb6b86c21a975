/*
 * Stand-in for QQ wallet open-pay's PayResponse (obfuscated com.tencent.b.a.b.b.b_2; see
 * com.tencent.b.a.a.c_2).
 */
package com.tencent.b.a.b.b;

public class b_2 extends com.tencent.b.a.b.a.b_2 {

    private final boolean success;

    public b_2(boolean success) {
        this.success = success;
    }

    /** isSuccess() */
    public boolean a() {
        return success;
    }
}
