package com.ixnoria.live.server;

/**
 * Plain stand-in for the app's chat translation service (a machine translation service is not rebuilt):
 * translation/translate answers the sent text marked with the target language, "[target] text", and
 * translation/buy charges the unlock, as the chat (IMChatActivity, MessageManager.sendCommand) reads them.
 * Hosts translate freely; a member once the unlock is bought (list "translationBuys"). A locked translation
 * answers its price in gems (config translationPrice, 100 unless stored) and no text.
 */
public class TranslationApi {
    private final Store store;

    public TranslationApi(Store store) {
        this.store = store;
    }

    private boolean unlocked(Record me) {
        return me.getInt("type") == 5
                || store.list("translationBuys").stream().anyMatch(r -> r.getLong("userId") == me.getLong("userId"));
    }

    /** MessageManager.sendCommand: gems 0 with the translated text, or the unlock's price while locked. */
    @Endpoint("/api/v1/translation/translate")
    public Object translate(Call call) {
        Record me = call.user();
        if (!unlocked(me)) {
            return new Record().with("gems", ChatApi.configInt(store, "translationPrice", 100)).with("text", null);
        }
        return new Record().with("gems", 0).with("text", "[" + call.param("target", "en") + "] " + call.param("text", ""));
    }

    /** IMChatActivity.handleTranslateError: a VIP buys the unlock with gems; false when not VIP or short of gems. */
    @Endpoint("/api/v1/translation/buy")
    public Object buy(Call call) {
        Record me = call.user();
        int price = ChatApi.configInt(store, "translationPrice", 100);
        if (unlocked(me)) {
            return true;
        }
        if (me.getInt("membership") != 1 || me.getInt("diamond") < price) {
            return false;
        }
        me.put("diamond", me.getInt("diamond") - price);
        store.list("translationBuys").add(new Record().with("userId", me.getLong("userId")).with("diamond", price)
                .with("time", System.currentTimeMillis()));
        return true;
    }
}
