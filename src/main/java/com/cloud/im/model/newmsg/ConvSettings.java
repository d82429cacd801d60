/*
 * Holds per-conversation settings, a single remind flag that defaults to true, and converts it to
 * and from JSON under the isRemind key.
 */
package com.cloud.im.model.newmsg;

import android.util.Log;

import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

public class ConvSettings {
	private boolean isRemind = true;

	public ConvSettings() {
		isRemind = true;
	}

	/**
	 * Logs and returns false on any parse error; the flag then keeps its previous value, because
	 * the assignment is the last step.
	 */
	public boolean parse(String json) {
		try {
			JsonObjectReader jsonObject = new JsonObjectReader(json);
			isRemind = jsonObject.getBoolean("isRemind");
		}
		catch (Exception e) {
			Log.e("ConvSettings", "json error", e);
			return false;
		}
		return true;
	}

	public String toString() {
		JsonBuilder json = new JsonBuilder();
		json.put("isRemind", isRemind);
		return json.build().toString();
	}
}
