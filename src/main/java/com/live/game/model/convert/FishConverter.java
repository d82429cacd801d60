/*
 * Decodes messages of a fish game from PbLiveGameNewFish payloads into the g1002 beans. Each
 * public method handles one message type and fills a new bean field by field. Null input, or a
 * payload that fails to parse, gives null after the stack trace is printed. All methods except
 * parseFirstBet take a protobuf ByteString rather than a byte array. The methods are static and
 * independent, keep no state, and may be called in any order.
 */
package com.live.game.model.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.DolphinBetRsp;
import com.live.game.model.bean.g1002.EelBetRsp;
import com.live.game.model.bean.g1002.ExplosionEelRsp;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.bean.g1002.NewFishInitState;
import com.live.game.model.protobuf.PbLiveGameNewFish;

import java.util.ArrayList;

/**
 * 斗鱼
 */
public class FishConverter {
    /**
     * 解析出现鲨鱼的消息
     *
     * @param byteString int32 fish_id = 1;                       //鱼ID
     *                   int32 exist_time = 2;                    //鱼存在的时间
     * @return bean
     */
    public static AppearSpecialFish parseFishSpawn(ByteString byteString) {
        if (byteString == null) {
            return null;
        }
        // Stays null when parseFrom throws, because the bean is built only after a successful
        // parse.
        AppearSpecialFish t = null;
        try {
            PbLiveGameNewFish.FishExistInfo data = PbLiveGameNewFish.FishExistInfo.parseFrom(byteString);
            t = new AppearSpecialFish();
            // Both scalar fields are copied as sent; a field missing from the payload reads as 0.
            t.existTime = data.getExistTime();
            t.fishId = data.getFishId();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析打鱼开奖结果
     *
     * @param byteString100 PbLiveGameNewFish.FishBagResponse
     */
    public static DolphinBetRsp parseShotResult(ByteString byteString100) {
        if (byteString100 == null) {
            return null;
        }
        DolphinBetRsp t = null;
        try {
            PbLiveGameNewFish.FishBagResponse data = PbLiveGameNewFish.FishBagResponse.parseFrom(byteString100);
            t = new DolphinBetRsp();
            // Bonus point, destroy flag, error, odds and silver balance are copied without change;
            // this method does no arithmetic on them.
            t.bonusPoint = data.getBonusPoint();
            t.destroy = data.getDestroy();
            t.error = data.getError();
            t.odds = data.getOdds();
            t.silverBalance = data.getSilverBalance();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析鱼阵
     *
     * @param byteString200 PbLiveGameNewFish.FishPopulationInfo
     */
    public static FishPopulation parseFishPopulation(ByteString byteString200) {
        if (byteString200 == null) {
            return null;
        }
        FishPopulation t = null;
        try {
            PbLiveGameNewFish.FishPopulationInfo data = PbLiveGameNewFish.FishPopulationInfo.parseFrom(byteString200);
            t = new FishPopulation();
            t.existTime = data.getExistTime();
            t.fishPopulationId = data.getFishPopulationId();
            // The population id, existence time and shark odds come straight from the message.
            t.sharkOdds = data.getSharkOdds();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析进入房间的初始倍率
     *
     * @param byte02 PbLiveGameNewFish.BetIndex
     *               double first_bet_index = 1;        //初始倍率
     */
    public static NewFishInitState parseFirstBet(byte[] byte02) {
        if (byte02 == null) {
            return null;
        }
        NewFishInitState t = null;
        try {
            // Unlike the other methods here it takes a raw byte array, so a caller holding a
            // ByteString has to convert it first.
            PbLiveGameNewFish.BetIndex data = PbLiveGameNewFish.BetIndex.parseFrom(byte02);
            t = new NewFishInitState();
            t.firstBetIndex = data.getFirstBetIndex();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析出现爆炸鱼
     *
     * @param byteStringNotice PbLiveGameNewFish.Fish
     */
    public static AppearElectricEel parseExplosionFish(ByteString byteStringNotice) {
        if (byteStringNotice == null) {
            return null;
        }
        AppearElectricEel t = null;
        try {
            PbLiveGameNewFish.Fish data = PbLiveGameNewFish.Fish.parseFrom(byteStringNotice);
            t = new AppearElectricEel();
            t.fishId = data.getFishId();
            t.existTime = data.getExistTime();
            // The count of explodable fish and the id list below are copied independently and are
            // not compared with each other.
            t.canExplosionFishNum = data.getCanExplosionFishNum();

            // The id list is always created, so a message without ids gives an empty list; ids
            // keep their message order.
            t.canExplosionFishId = new ArrayList<Integer>();
            for (int i = 0; i < data.getCanExplosionFishIdCount(); i++) {
                t.canExplosionFishId.add(data.getCanExplosionFishId(i));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析杀死爆炸鱼
     *
     * @param byteStringReply PbLiveGameNewFish.FishBetRequest
     */
    public static EelBetRsp parseFishKill(ByteString byteStringReply) {
        if (byteStringReply == null) {
            return null;
        }
        EelBetRsp t = null;
        try {
            // The payload is read as a FishBetRequest message, and only error, destroy and silver
            // balance are copied into the bean.
            PbLiveGameNewFish.FishBetRequest data = PbLiveGameNewFish.FishBetRequest.parseFrom(byteStringReply);
            t = new EelBetRsp();
            t.error = data.getError();
            t.destroy = data.getDestroy();
            t.silverBalance = data.getSilverBalance();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 解析杀死爆炸鱼
     *
     * @param byte5 PbLiveGameNewFish.FishRoomInfo
     *              double error = 1;
     *              int64 silver_balance = 2;
     */
    public static ExplosionEelRsp parseFishBalance(ByteString byte5) {
        if (byte5 == null) {
            return null;
        }
        ExplosionEelRsp t = null;
        try {
            // Reads a FishRoomInfo message into an ExplosionEelRsp; only the error value and
            // silver balance are carried over.
            PbLiveGameNewFish.FishRoomInfo data = PbLiveGameNewFish.FishRoomInfo.parseFrom(byte5);
            t = new ExplosionEelRsp();
            t.error = data.getError();
            t.silverBalance = data.getSilverBalance();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return t;
    }
}
