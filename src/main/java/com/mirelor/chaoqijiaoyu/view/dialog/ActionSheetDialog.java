/*
 * Builds a bottom sheet in code. builder creates the dialog and its white vertical column;
 * setTitle, addSheetItem and the cancel setters add to it or configure it; show displays it.
 * builder must be called first, because every other method uses the dialog or column it creates.
 * Items are numbered in the order they are added.
 */
package com.mirelor.chaoqijiaoyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices at the bottom of the screen: a grey title over one row per item. Tapping an
 * item closes the sheet and calls the item's listener with its index (0 for the first item).
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    /**
     * Next index to hand out; it counts items only, not the title.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Pinning the window to the bottom at full width and wrapped height turns the plain dialog
        // into a sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView text = row(title, Color.GRAY);
        // The title is inserted at position 0, so it sits above the items even if it is added
        // after them; calling setTitle twice stacks both titles, newest on top.
        content.addView(text, 0);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is captured now, so the first item added gets 0 and the second gets 1,
        // whatever the title does.
        final int index = itemCount++;
        TextView item = row(name, color.color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, so the listener sees it already
                // dismissed.
                dialog.dismiss();
                listener.onClick(index);
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared row style: 16sp centred text with 14 dp of padding, converted to pixels through the
     * screen density.
     */
    private TextView row(String text, int color) {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public enum SheetItemColor {
        /**
         * Opaque ARGB colours for the item text.
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
