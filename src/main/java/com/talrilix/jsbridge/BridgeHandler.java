package com.talrilix.jsbridge;

/**
 * js交互处理接口
 */
public interface BridgeHandler{
}
