/*
 * Holds one answer choice: an answer id, display text and a script message id; it is Serializable
 * and has no JSON mapping of its own.
 */
package com.cloud.im.model.newmsg;

import java.io.Serializable;

public class IMAnswerItem implements Serializable {
	public IMAnswerItem() {
	}

	/**
	 * The parameter order, answerId then text then scriptMessageId, differs from the field order
	 * below.
	 */
	public IMAnswerItem(String answerId,String text,String scriptMessageId) {
		this.answerId = answerId;
		this.text = text;
		this.scriptMessageId = scriptMessageId;
	}
	public String answerId;
	public String scriptMessageId;
	public String text;

	@Override
	public String toString() {
		return "MsgAnswerInfo{" +
				"answerId='" + answerId + '\'' +
				", scriptMessageId='" + scriptMessageId + '\'' +
				", text='" + text + '\'' +
				'}';
	}
}
