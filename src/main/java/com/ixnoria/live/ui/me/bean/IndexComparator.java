package com.ixnoria.live.ui.me.bean;

import java.util.Comparator;

/**
 * Raw Comparator. Any element that is not an IndexItem fails with ClassCastException.
 */
public class IndexComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((IndexItem)o1, (IndexItem)o2);
    }
    
    // "@" sorts first, "#" sorts last, the rest by sort key
    public int compareItems(IndexItem o1, IndexItem o2) {
        // When one item has "@" and the other "#", or both share the same marker, the answer
        // depends on argument order. Sorting such pairs is not strictly consistent.
        if(o1.sortKey.equals("@")
                || o2.sortKey.equals("#")){
            return -1;
        }else if(o1.sortKey.equals("#")
                || o2.sortKey.equals("@")){
            return 1;
        }else{
            return o1.sortKey.compareTo(o2.sortKey);
        }
    }

}
