/*
 * Stand-in for QQ wallet open-pay's BaseResponse (obfuscated com.tencent.b.a.b.a.b_2; see
 * com.tencent.b.a.a.c_2).
 */
package com.tencent.b.a.b.a;

public abstract class b_2 {
}
