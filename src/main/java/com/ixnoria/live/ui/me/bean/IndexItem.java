/*
 * Plain list entry with a display label, a unique code, a sort key, a rank and a checked flag that
 * callers can toggle. IndexComparator orders items by sortKey, while equals and hashCode use only
 * code, so sorting and identity follow different fields.
 */
package com.ixnoria.live.ui.me.bean;

public class IndexItem {
    /**
     * 唯一标示
     */
    public String code;

    /**
     * 用来排列的标示清单
     */
    public String sortKey;

    /**
     * 最终显示值
     */
    public String label;


    public int rank;

    public boolean checked;

    public IndexItem(String label, String code, String sortKey) {
        this(label, code, sortKey, 0);
    }

    public IndexItem(String label, String code, String sortKey, int rank) {
        this.label = label;
        this.code = code;
        this.sortKey = sortKey;
        this.rank = rank;
    }

    /**
     * The hash depends on code alone, to match equals: a null code gives 31, and any other code
     * gives 31 plus code.hashCode().
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        return result;
    }

    /**
     * The classes must match exactly, so a subclass instance never equals an IndexItem, and two
     * null codes count as equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IndexItem other = (IndexItem) obj;
        if (code == null)
        {
            if (other.code != null)
                return false;
        }
        else if (!code.equals(other.code))
            return false;
        return true;
    }

}
