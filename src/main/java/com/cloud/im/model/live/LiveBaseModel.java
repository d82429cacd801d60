/*
 * Empty abstract serializable base class whose type parameter adds no members.
 */
package com.cloud.im.model.live;

import java.io.Serializable;

public abstract class LiveBaseModel<T> implements Serializable {
}
