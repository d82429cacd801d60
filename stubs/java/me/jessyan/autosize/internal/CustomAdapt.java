// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): a page that names its own design size. With no
// AutoSize engine, the density is left as the system set it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
