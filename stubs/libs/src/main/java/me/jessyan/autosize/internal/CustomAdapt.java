// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt, the per-activity screen-adaptation
// contract), which is not served here: only the interface the app's activities implement; nothing here reads it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: scale against the design width; false: against the design height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the chosen side. */
    float getSizeInDp();
}
