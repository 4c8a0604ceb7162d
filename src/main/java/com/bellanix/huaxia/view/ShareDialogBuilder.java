/*
 * Builds a bottom-sheet dialog of text rows in code: a grey title row with no action, three share
 * targets and a cancel row. builder() must run before show(), because it creates the dialog. Row
 * clicks and the dismiss listener share the chosen flag, so the listener hears either the type
 * that was picked or a single -1.
 */
package com.bellanix.huaxia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellanix.huaxia.R;

/**
 * 文件描述：底部分享弹窗：1 微信好友，2 朋友圈，3 QQ；未选择而关闭时回调 -1
 */
public class ShareDialogBuilder {
    private static final String[] NAMES = {"微信好友", "朋友圈", "QQ"};

    private Dialog dialog;
    private OnShareClickListener listener;
    /**
     * Set by a row click before dismiss; the dismiss listener reads it to tell a pick from a
     * cancel.
     */
    private boolean chosen;

    public interface OnShareClickListener {
        void onclick(int type);
    }

    /**
     * @param cancelable 点击外部或返回键是否可关闭
     */
    public ShareDialogBuilder builder(Context context, boolean cancelable, String title) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(item(context, title, 0, Color.parseColor("#999999")));
        for (int i = 0; i < NAMES.length; i++) {
            // Row types are the array index plus one, so the first name is 1 and QQ is 3.
            content.addView(item(context, NAMES[i], i + 1, Color.parseColor("#333333")));
        }
        // Cancel uses -1, so its click counts as no choice and the dismiss listener reports -1.
        content.addView(item(context, "取消", -1, Color.parseColor("#333333")));

        dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The back key, an outside touch and the cancel row all end here without a pick, giving
        // one -1 callback. A picked row arrives here with chosen true and is not reported a second
        // time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Reads the listener field only at dismiss time, so setListener may be called
                // after builder().
                if (!chosen && listener != null) {
                    listener.onclick(-1);
                }
            }
        });
        return this;
    }

    private TextView item(Context context, String text, final int type, int color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        // The text size is in sp, while the 36 padding is in raw pixels.
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 36, 0, 36);
        // Type 0 marks the title row, which gets no click listener.
        if (type != 0) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // chosen must be set before dismiss(), because dismiss runs the dismiss
                    // listener that checks it.
                    chosen = type != -1;
                    if (chosen && listener != null) {
                        listener.onclick(type);
                    }
                    dialog.dismiss();
                }
            });
        }
        return item;
    }

    public ShareDialogBuilder setListener(OnShareClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
