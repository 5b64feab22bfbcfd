package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's message dialog: a message and a row of actions, built by b.a.
 */
public class b extends Dialog {

    b(Context context) {
        super(context);
    }

    /**
     * Builder: B(message), c(text, listener) adds an action (index in order of adding),
     * u(cancelable), t(cancel on touch outside), v() shows the dialog.
     */
    public static class a {
        private final Context context;
        private final LinearLayout actions;
        private final b dialog;
        private CharSequence message;

        public a(Context context) {
            this.context = context;
            dialog = new b(context);
            actions = new LinearLayout(context);
        }

        public a B(CharSequence message) {
            this.message = message;
            return this;
        }

        public a c(CharSequence text, c.b listener) {
            int index = actions.getChildCount();
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> listener.a(dialog, index));
            actions.addView(button);
            return this;
        }

        public a u(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public a t(boolean cancelOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return this;
        }

        public b v() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(48, 48, 48, 24);
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
            content.addView(actions);
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }
    }
}
