/*
 * Only cellPhone has accessors. sendType is fixed at 3 by its initializer, and no method here can
 * change it.
 */
package com.talrilix.okhttp.requestdata;

/**
 * GetSmsVerifyCode
 */
public class GetSmsVerifyCodeData {
    //客户CellPhone
    private String cellPhone;
    //验证码类型 2-忘记密码&修改密码 3- 登录&注册
    private int sendType=3;


    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
