/*
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler (obfuscated com.tencent.a.b.g.b_2; see
 * g.c_2): what IWXAPI.handleIntent calls back with the request or response in an intent.
 */
package com.tencent.a.b.g;

public interface b_2 {

    /** onReq(req) */
    void a(com.tencent.a.b.d.a_2 req);

    /** onResp(resp) */
    void a(com.tencent.a.b.d.b_2 resp);
}
