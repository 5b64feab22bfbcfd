/*
 * Fills the whole screen with one colour at a time for a screen check. Each tap moves through red,
 * green, blue, white and black, and the tap after black closes the screen.
 */
package com.mivebex.tool.activty;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.mivebex.tool.R;
import com.mivebex.tool.base.BaseActivity;

/**
 * 屏幕检测: the whole screen in one colour; a tap shows the next, and after the last it closes.
 */
public class PmjcActivity extends BaseActivity {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pmjc;
    }

    @Override
    protected void beforeSetContent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        View screen = findViewById(R.id.screen);
        screen.setBackgroundColor(COLORS[0]);
        screen.setOnClickListener(v -> {
            // Pre-increment: the fifth tap makes index 5, past the last colour, so the activity
            // finishes.
            if (++index < COLORS.length) screen.setBackgroundColor(COLORS[index]);
            else finish();
        });
    }
}
