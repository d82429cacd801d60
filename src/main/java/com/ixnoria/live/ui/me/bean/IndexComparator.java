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
        // Items that share the same sort key, including the same marker, compare as equal.
        if(o1.sortKey.equals(o2.sortKey)){
            return 0;
        }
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
