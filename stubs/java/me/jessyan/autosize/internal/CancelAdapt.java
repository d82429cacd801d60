// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): marks a page that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
