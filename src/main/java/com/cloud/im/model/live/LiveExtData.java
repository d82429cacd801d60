/*
 * Abstract serializable base for the extension data held in LiveMessage.extData.
 */
package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 互动消息体扩展字段,子类需要继承此父类
 */
public abstract class LiveExtData<T> implements Serializable {

    protected LiveExtData() {
    }
}
