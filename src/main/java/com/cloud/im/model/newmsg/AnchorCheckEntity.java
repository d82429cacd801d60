/*
 * Holds the payload of an anchor-check message: a resource URL and type, title, description, deep
 * link, button text and a warning number. The row constructor reads these from the entity's
 * extension JSON, and toJson writes them back under the same seven keys, so every value survives a
 * save and reload unchanged.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

public class AnchorCheckEntity extends ExtensionData {
	public AnchorCheckEntity() {
	}

	/**
	 * super rejects a null row before getExtensionData is dereferenced; with empty extension JSON
	 * every field keeps its Java default, null for the strings and 0 for the ints.
	 */
	public AnchorCheckEntity(ChatMessageEntity messagePO) {
		super(messagePO);
		if (ValueChecks.isNotEmptyString(messagePO.getExtensionData())) {
			JsonObjectReader jsonObjectReader = new JsonObjectReader(messagePO.getExtensionData());
			this.resourceUrl = jsonObjectReader.getString("resouce_url");
			this.resourceType = jsonObjectReader.getInt("resouce_type");
			this.title = jsonObjectReader.getString("title");
			this.desc = jsonObjectReader.getString("description");
			this.link = jsonObjectReader.getString("deep_link");
			this.btnText = jsonObjectReader.getString("button_text");
			this.warning = jsonObjectReader.getInt("warning");
		}
	}

	public String resourceUrl;
	public int resourceType;
	public String title;
	public String desc;
	public String link;
	public String btnText;
	public int warning;

	public String toJson() {
		// Key names here must match the ones read in the constructor exactly, or the field would
		// not be restored on the next load.
		JsonBuilder object = new JsonBuilder();
		object.put("resouce_url", this.resourceUrl);
		object.put("resouce_type", this.resourceType);
		object.put("title", this.title);
		object.put("description", this.desc);
		object.put("deep_link", this.link);
		object.put("button_text", this.btnText);
		object.put("warning", this.warning);
		return object.build().toString();
	}

	@Override
	public String toString() {
		return "MsgAnchorCheckEntity{" +
				"resourceUrl='" + resourceUrl + '\'' +
				", resourceType=" + resourceType +
				", title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", link='" + link + '\'' +
				", btnText='" + btnText + '\'' +
				", warning=" + warning +
				'}';
	}
}
