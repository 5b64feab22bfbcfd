package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for QMUI's dialog action holder; b is the action's click listener.
 */
public class c {

    public interface b {
        void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
    }
}
