/*
 * Keeps eight independent single-slot histories (page, tab, page index, search, chat, scroll
 * position, call, gift) in one process-wide instance. Every pushX first pops whatever is on top
 * and then pushes, so each stack holds at most one value. A push replaces the previous value, and
 * the next pop returns it once. After that, pops return the empty string or 0 until something is
 * pushed again. Each push and pop pair touches only its own stack.
 */
package com.ixnoria.live.util;

import java.util.Stack;

public class NavigationHistory {
    private Stack<String> pageHistory = new Stack<>();
    private Stack<String> tabHistory = new Stack<>();
    private Stack<Integer> pageIndexHistory = new Stack<>();
    private Stack<String> searchHistory = new Stack<>();
    private Stack<String> chatHistory = new Stack<>();
    private Stack<Integer> scrollPositionHistory = new Stack<>();
    private Stack<String> callHistory = new Stack<>();
    private Stack<String> giftHistory = new Stack<>();

    private NavigationHistory() {
    }

    /**
     * Holder is loaded only on the first getInstance call, so JVM class initialization creates the
     * single instance lazily and exactly once.
     */
    private static class Holder {
        private static final NavigationHistory INSTANCE = new NavigationHistory();
    }

    public static NavigationHistory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Trace: pushing "a" onto an empty stack pushes it. Pushing "b" pops "a", finds "b" absent
     * from the now empty stack and pushes it. popPage then returns "b", and a second popPage
     * returns "".
     */
    public void pushPage(String page) {

        if (pageHistory == null) {
            pageHistory = new Stack<>();
        }
        if (pageHistory.size() > 0) {
            pageHistory.pop();
        }
        // After the pop above the stack is empty, so this search always returns -1 and the value
        // is always pushed.
        if (pageHistory.search(page) == -1) {
            pageHistory.push(page);
        }
    }

    public String popPage() {
        if (pageHistory != null && pageHistory.size() > 0) {
            return pageHistory.pop();
        }
        return "";
    }

    public void pushTab(String tab) {
        if (tabHistory == null) {
            tabHistory = new Stack<>();
        }
        if (tabHistory.size() > 0) {
            tabHistory.pop();
        }
        if (tabHistory.search(tab) == -1) {
            tabHistory.push(tab);
        }
    }

    public String popTab() {
        if (tabHistory != null && tabHistory.size() > 0) {
            return tabHistory.pop();
        }
        return "";
    }

    /**
     * Same replace-the-slot logic as pushPage, applied to Integer values compared by equals.
     */
    public void pushPageIndex(Integer page) {
        if (pageIndexHistory == null) {
            pageIndexHistory = new Stack<>();
        }
        if (pageIndexHistory.size() > 0) {
            pageIndexHistory.pop();
        }
        if (pageIndexHistory.search(page) == -1) {
            pageIndexHistory.push(page);
        }
    }


    /**
     * Returns 0 rather than null when nothing was pushed, so callers cannot tell an empty history
     * from a stored 0.
     */
    public Integer popPageIndex() {
        if (pageIndexHistory != null && pageIndexHistory.size() > 0) {
            return pageIndexHistory.pop();
        }
        return 0;
    }

    public void pushSearch(String search) {

        if (searchHistory == null) {
            searchHistory = new Stack<>();
        }
        if (searchHistory.size() > 0) {
            searchHistory.pop();
        }
        if (searchHistory.search(search) == -1) {
            searchHistory.push(search);
        }
    }

    public String popSearch() {
        if (searchHistory != null && searchHistory.size() > 0) {
            return searchHistory.pop();
        }
        return "";
    }

    public void pushChat(String chat) {

        if (chatHistory == null) {
            chatHistory = new Stack<>();
        }
        if (chatHistory.size() > 0) {
            chatHistory.pop();
        }
        if (chatHistory.search(chat) == -1) {
            chatHistory.push(chat);
        }
    }

    public String popChat() {
        if (chatHistory != null && chatHistory.size() > 0) {
            return chatHistory.pop();
        }
        return "";
    }

    /**
     * Pushing 120 then 340 leaves only 340, and two pops return 340 and then 0.
     */
    public void pushScrollPosition(Integer position) {
        if (scrollPositionHistory == null) {
            scrollPositionHistory = new Stack<>();
        }
        if (scrollPositionHistory.size() > 0) {
            scrollPositionHistory.pop();
        }
        if (scrollPositionHistory.search(position) == -1) {
            scrollPositionHistory.push(position);
        }
    }

    public Integer popScrollPosition() {
        if (scrollPositionHistory != null && scrollPositionHistory.size() > 0) {
            return scrollPositionHistory.pop();
        }
        return 0;
    }

    public void pushCall(String call) {
        if (callHistory == null) {
            callHistory = new Stack<>();
        }
        if (callHistory.size() > 0) {
            callHistory.pop();
        }
        if (callHistory.search(call) == -1) {
            callHistory.push(call);
        }
    }

    public String popCall() {
        if (callHistory != null && callHistory.size() > 0) {
            return callHistory.pop();
        }
        return "";
    }

    public void pushGift(String gift) {
        if (giftHistory == null) {
            giftHistory = new Stack<>();
        }
        if (giftHistory.size() > 0) {
            giftHistory.pop();
        }
        if (giftHistory.search(gift) == -1) {
            giftHistory.push(gift);
        }
    }

    public String popGift() {
        if (giftHistory != null && giftHistory.size() > 0) {
            return giftHistory.pop();
        }
        return "";
    }
}
