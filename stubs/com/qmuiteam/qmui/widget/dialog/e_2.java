package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's tip dialog: a loading bar (type 1) or a success (2), fail (3) or info (4)
 * message, built by e_2.a.
 */
public class e_2 extends Dialog {

    e_2(Context context) {
        super(context);
    }

    public static class a {
        private static final String[] MARKS = {"", "", "✓ ", "✗ ", "ⓘ "};
        private final Context context;
        private int type;
        private CharSequence text;

        public a(Context context) {
            this.context = context;
        }

        public a f(int type) {
            this.type = type;
            return this;
        }

        public a g(CharSequence text) {
            this.text = text;
            return this;
        }

        public e_2 a() {
            e_2 dialog = new e_2(context);
            LinearLayout content = new LinearLayout(context);
            content.setPadding(48, 48, 48, 48);
            if (type == 1) content.addView(new ProgressBar(context));
            TextView message = new TextView(context);
            message.setText((type > 0 && type < MARKS.length ? MARKS[type] : "") + text);
            content.addView(message);
            dialog.setContentView(content);
            return dialog;
        }
    }
}
