/*
 * Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.sdk.modelpay.PayReq, obfuscated
 * com.tencent.a.b.f.a_2; see g.c_2): the pay request fields the app fills in.
 */
package com.tencent.a.b.f;

public class a_2 extends com.tencent.a.b.d.a_2 {

    /** appId */
    public String c;
    /** partnerId */
    public String d;
    /** prepayId */
    public String e;
    /** nonceStr */
    public String f;
    /** timeStamp */
    public String g;
    /** packageValue */
    public String h;
    /** sign */
    public String i;
}
