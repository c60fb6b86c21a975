package com.talrilix.jsbridge;

/**
 * js代码回调接口 
 */
public interface BridgeCallback{
}
