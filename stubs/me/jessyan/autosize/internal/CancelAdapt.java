// Stand-in for AndroidAutoSize's marker interface (me.jessyan.autosize.internal.CancelAdapt): a
// screen that implements it keeps its own sizes.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
