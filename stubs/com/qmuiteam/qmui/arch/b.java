package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the QMUI activity base, under the minified name the app calls: a plain androidx
 * FragmentActivity.
 */
public class b extends FragmentActivity {
}
