/*
 * Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.sdk.modelbase.BaseResp, obfuscated
 * com.tencent.a.b.d.b_2; see g.c_2): the response WeChat hands back to the app's entry activity.
 */
package com.tencent.a.b.d;

public class b_2 {

    /** errCode: 0 paid, -1 failed, -2 cancelled by the user */
    public int a;

    private final int type;

    public b_2(int type, int errCode) {
        this.type = type;
        this.a = errCode;
    }

    /** getType(): 5 for a pay response */
    public int a() {
        return type;
    }
}
