/*
 * Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.sdk.modelbase.BaseReq, obfuscated
 * com.tencent.a.b.d.a_2; the real SDK is not served and needs the WeChat app): the base type of
 * the requests IWXAPI.sendReq takes (see g.c_2). No member is called.
 */
package com.tencent.a.b.d;

public abstract class a_2 {
}
