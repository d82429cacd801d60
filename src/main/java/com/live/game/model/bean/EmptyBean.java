/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.live.game.model.bean;

public class EmptyBean {
}
