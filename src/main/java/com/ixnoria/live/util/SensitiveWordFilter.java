/*
 * Screens text for a fixed set of uppercase keywords. It builds a character trie of nested
 * HashMaps and walks it from each position of the upper-cased input. init must run first: until it
 * succeeds sensitiveWordTrie stays null and every lookup reports no match. The contains, find and
 * replace methods all rely on matchLength, which returns the length of a keyword starting at a
 * given index, using either the shortest or the longest match.
 */
package com.ixnoria.live.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {

    /**
     * 生成好的敏感词树
     */
    public static HashMap sensitiveWordTrie;

    /**
     * 初始化敏感词树 采用DFA算法
     *
     */
    public static synchronized void init(Context context){
        try {
            buildTrie(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each node maps a Character to its child node and stores its end marker under the String key
     * "isEnd", so the two kinds of key never collide.
     */
    private static void buildTrie(Context context) throws Exception {
        Set<String> keyWordSet = new HashSet<>();
        keyWordSet.add("WHATAPP");
        keyWordSet.add("WAP");
        keyWordSet.add("FACEBOOK");
        keyWordSet.add("FB");
        keyWordSet.add("TWITTER");
        keyWordSet.add("TELEGRAM");
        keyWordSet.add("WECHAT");
        keyWordSet.add("WX");
        keyWordSet.add("WEXIN");
        keyWordSet.add("PHONE");
        keyWordSet.add("TELEPHONE");
        keyWordSet.add("CALL");
        keyWordSet.add("TEL");
        if (keyWordSet.size() > 0) {
            // 初始化敏感词容器，减少扩容操作
            sensitiveWordTrie = new HashMap(keyWordSet.size());
            Map nowMap;
            Map<String, String> newWorMap = null;
            for (String key : keyWordSet) {
                nowMap = sensitiveWordTrie;
                for (int i = 0; i < key.length(); i++) {
                    //转换成char型
                    char keyChar = key.charAt(i);
                    //获取
                    Object wordMap = nowMap.get(keyChar);
                    //如果存在该key，直接赋值
                    if (wordMap != null) {
                        nowMap = (Map) wordMap;
                    } else {
                        //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
                        newWorMap = new HashMap<>();
                        newWorMap.put("isEnd", "0");
                        //添加到集合
                        nowMap.put(keyChar, newWorMap);
                        nowMap = newWorMap;
                    }
                    // The end marker is set even on an existing node, and new nodes start at "0"
                    // without touching existing ones. So TEL and TELEPHONE both end correctly in
                    // whatever order the set yields them.
                    if (i == key.length() - 1) {
                        //最后一个
                        nowMap.put("isEnd", "1");
                    }
                }
            }
        }
    }


    /**
     * 检测字符串中是否包含敏感词
     * @param txt 待判断文本
     * @param matchType   匹配规则&nbsp;1：最小匹配规则，2：最大匹配规则
     * @return 若包含返回true，否则返回false
     */
    public static boolean containsSensitiveWord(String txt, int matchType) {
        // Does not stop at the first hit: it tries every start index and only records whether any
        // of them matched. A null txt throws, and an empty one returns false.
        boolean flag = false;
        for (int i = 0; i < txt.length(); i++) {
            //判断是否包含敏感字符
            int matchFlag = matchLength(txt.toUpperCase(), i, matchType);
            //大于0存在，标记为true
            if (matchFlag > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取字符串中的所有敏感词
     * @param txt 待判断文本
     */
    public static Set<String> findSensitiveWords(String txt, int matchType) {
        Set<String> sensitiveWordList = new HashSet<>();
        for (int i = 0; i < txt.length(); i++) {
            //判断是否包含敏感字符
            int length = matchLength(txt.toUpperCase(), i, matchType);
            //存在,加入list中
            if (length > 0) {
                // The substring comes from the original txt, so the returned word keeps the
                // caller's casing even though matching ran on the upper-cased copy.
                sensitiveWordList.add(txt.substring(i, i + length));
                //减1的原因，是因为for会自增
                i = i + length - 1;
            }
        }
        return sensitiveWordList;
    }

    /**
     * 替换敏感字字符
     */
    public static String replaceSensitiveWords(String txt, String replaceChar, int matchType) {
        String resultTxt = txt;
        //获取所有的敏感词
        Set<String> set = findSensitiveWords(txt, matchType);
        for (String word : set) {
            // Each distinct found word is replaced as a whole by replaceChar, so "call me" with
            // "*" becomes "* me", not "**** me".
            resultTxt = resultTxt.replaceAll(word, replaceChar);
        }

        return resultTxt;
    }

    /**
     * 获取内容中匹配的关键词的个数
     * <p>
     * 如果敏感词树为null，返回0，代表未包含敏感词
     * 如果敏感词树不为null且txt中没有敏感词，返回0，代表未包含敏感词
     * 如果敏感词树不为null且txt中有敏感词,返回关键词长度，代表包含敏感词
     *
     * @param txt 待判断文本
     * @param beginIndex  起始点
     * @param matchType   匹配规则&nbsp;1：最小匹配规则，2：最大匹配规则
     * @return 如果包含敏感词返回关键词的字符长度（包含敏感词的数量），否则返回0
     */
    private static int matchLength(String txt, int beginIndex, int matchType) {
        //敏感词结束标识位
        boolean flag = false;
        //匹配标识数默认为0
        if (sensitiveWordTrie == null) {
            return 0;
        }
        int matchFlag = 0;
        int endLength = 0;
        char word = 0;
        Map nowMap = sensitiveWordTrie;
        // Trace with TEL and TELEPHONE in the trie and the text TELEPHONE from index 0: after L
        // the node is an end, so endLength is 3 and type 1 stops there. Type 2 keeps walking
        // through E, P, H, O, N, E, reaches the second end and returns 9.
        for (int i = beginIndex; i < txt.length(); i++) {
            word = txt.charAt(i);
            //获取指定key
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                Log.e("jdoe","nowMap=="+nowMap.toString());
                //找到相应key，匹配标识+1
                matchFlag++;
                //如果为最后一个匹配规则,结束循环，返回匹配标识数
                if ("1".equals(nowMap.get("isEnd"))) {
                    //结束标志位为true
                    flag = true;
                    endLength = matchFlag;
                    //最小规则，直接返回,最大规则还需继续查找
                    if (1 == matchType) {
                        break;
                    }
                }
            } else {
                //不存在，直接返回
                break;
            }
        }
        //长度必须大于等于2，为词
        if (endLength < 2 || !flag) {
            endLength = 0;
        }
        return endLength;
    }
}
