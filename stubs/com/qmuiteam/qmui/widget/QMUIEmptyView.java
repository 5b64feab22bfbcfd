package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's empty view: I() hides it, M(..) shows a message, N(..) a loading bar or a
 * message with a button.
 */
public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        loading = new ProgressBar(context);
        title = new TextView(context);
        detail = new TextView(context);
        button = new Button(context);
        addView(loading);
        addView(title);
        addView(detail);
        addView(button);
        I();
    }

    public void I() {
        setVisibility(GONE);
    }

    public void M(String titleText, String detailText) {
        N(false, titleText, detailText, null, null);
    }

    public void N(boolean showLoading, String titleText, String detailText, String buttonText,
                  View.OnClickListener listener) {
        loading.setVisibility(showLoading ? VISIBLE : GONE);
        show(title, titleText);
        show(detail, detailText);
        show(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
