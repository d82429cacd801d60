/*
 * Carries a gift request payload: price in diamonds, gift id, type, name, image, effect and scene.
 * The row constructor parses these from the entity's extension JSON and toJson writes them back
 * under the same keys. The type enum is the one nested in MsgGiftEntity, so both gift payloads
 * share its codes.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

public class GiftRequestEntity extends ExtensionData {
	public GiftRequestEntity() {
	}

	/**
	 * A null row throws from super before getExtensionData runs. With empty extension JSON every
	 * field keeps its default, for example diamond 0 and giftType null. A stored gift_type of 2
	 * reads as ANIM, while 7 reads as UNKNOWN.
	 */
	public GiftRequestEntity(ChatMessageEntity messagePO) {
		super(messagePO);
		if (ValueChecks.isNotEmptyString(messagePO.getExtensionData())) {
			JsonObjectReader jsonObjectReader = new JsonObjectReader(messagePO.getExtensionData());
			this.diamond = jsonObjectReader.getInt("diamond");
			this.giftId = jsonObjectReader.getString("gift_id");
			this.giftType = MsgGiftEntity.GiftType.valueOf(jsonObjectReader.getInt("gift_type"));
			this.name = jsonObjectReader.getString("name");
			this.image = jsonObjectReader.getString("image");
			this.effect = jsonObjectReader.getString("effect");
			this.scene = GiftScene.valueOf(jsonObjectReader.getInt("scene"));
		}
	}

	public int diamond;
	public String giftId;
	public MsgGiftEntity.GiftType giftType;
	public String name;
	public String image;
	public String effect;
	public GiftScene scene;

	/**
	 * Same keys as the first seven of MsgGiftEntity; an unset giftType or scene is written as
	 * unknown.
	 */
	public String toJson() {
		JsonBuilder object = new JsonBuilder();
		object.put("diamond", this.diamond);
		object.put("gift_id", this.giftId);
		object.put("gift_type", null != this.giftType ? this.giftType.value() : MsgGiftEntity.GiftType.UNKNOWN.value());
		object.put("name", this.name);
		object.put("image", this.image);
		object.put("effect", this.effect);
		object.put("scene", null != this.scene ? this.scene.value() : GiftScene.UnKnown.value());
		return object.build().toString();
	}

	@Override
	public String toString() {
		return "MsgGiftRequestEntity{" +
				"diamond=" + diamond +
				", giftId='" + giftId + '\'' +
				", giftType=" + giftType +
				", name='" + name + '\'' +
				", image='" + image + '\'' +
				", effect='" + effect + '\'' +
				", scene=" + scene +
				'}';
	}
}
