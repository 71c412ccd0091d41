/*
 * Single hook through which a channel plugin starts its own SDK.
 */
package com.minozo.lianyun;

/**
 * 渠道初始化插件，由ComponentFactory按TYPE_INIT加载
 */
public interface IInit {
    void initSDK();
}
