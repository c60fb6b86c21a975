/*
 * Stand-in for QQ wallet open-pay's IOpenApiListener (obfuscated com.tencent.b.a.a.b_2; see c_2).
 */
package com.tencent.b.a.a;

public interface b_2 {

    /** onOpenResponse(response) */
    void a(com.tencent.b.a.b.a.b_2 response);
}
