/*
 * Collects a title, a content view and an optional footer in a DialogLayout, then installs that
 * layout in a DialogHolder's dialog on create. The setters return the builder for chaining and
 * must run before create.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.AppConfig;
import app.tint.EventTextView;
import app.ui.dialog2.DialogHolder;
import app.ui.dialog2.DialogLayout;

/**
 * Puts a title, a content view and a footer into the app's centred dialog.
 */
public class DialogBuilder {
    public Context context;
    public AppConfig state;
    public DialogHolder holder;
    public DialogLayout layout;
    public LinearLayout content;
    public int padding;

    public DialogBuilder(Context context, AppConfig state) {
        this.context = context;
        this.state = state;
        holder = new DialogHolder(context);
        layout = new DialogLayout(context, state.theme);
        content = layout.contentContainer;
        padding = layout.padding;
    }

    public DialogBuilder setTitle(String title) {
        layout.setTitle(title);
        return this;
    }

    public DialogBuilder setView(View view) {
        layout.setContentView(view);
        return this;
    }

    /** Puts this footer in place of the layout's own. */
    public DialogBuilder setFooter(EventTextView footer) {
        // The old footer is detached before the new one is stored and added as the layout's last,
        // full-width child, so the layout never holds two footers.
        layout.removeView(layout.footer);
        layout.footer = footer;
        layout.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public Dialog create() {
        // create does not show the dialog; callers call show themselves.
        holder.dialog.setContentView(layout);
        return holder.dialog;
    }
}
