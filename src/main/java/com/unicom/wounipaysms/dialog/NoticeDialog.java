/*
 * Builds, entirely in code, a full-screen notice telling the user whether buying a subject worked.
 * It has a title bar and a button painted with nine-patch art loaded from the jar through
 * ResourceUtil, plus a message line. The caller's listener runs only after that single button
 * dismisses the dialog, so the caller's next step waits for the user.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.NoticeDialogBean;

import unnamed.ResourceUtil;

/**
 * Full-screen notice of a pay outcome, with one button "确定" that dismisses it and calls
 * NoticeDialogListener.ensure.
 */
public class NoticeDialog extends Dialog {
    private NoticeDialogListener listener;

    public NoticeDialog(Context context, NoticeDialogBean bean, NoticeDialogListener listener) {
        // android.R.style.Theme gives a plain full window instead of a floating dialog frame.
        super(context, android.R.style.Theme);
        // The cast throws ClassCastException unless context is an Activity, so the dialog must be
        // built from one.
        setOwnerActivity((Activity) context);
        this.listener = listener;

        // Must come before setContentView; Android throws when a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stretches the window to the whole screen in both directions.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffefefef));

        LinearLayout main_ll = new LinearLayout(context);
        main_ll.setOrientation(LinearLayout.VERTICAL);

        TextView titleTv = new TextView(context);
        titleTv.setText("提  示");
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(10, 13, 10, 13);
        // Loaded as a nine-patch, so the title art stretches to the width of the bar.
        titleTv.setBackgroundDrawable(ResourceUtil.getDrawable(context,
                "drawable/message_top_bg.9.png"));

        TextView messageTv = new TextView(context);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTv.setTextColor(Color.DKGRAY);
        messageTv.setPadding(20, 20, 20, 20);
        // Wraps the subject in curly quotes and appends the outcome. For example, subject 会员 with
        // isSuccess false gives “会员”订购失败，请稍后再试.
        messageTv.setText(Html.fromHtml("<font color=#333333>“" + bean.getSubject()
                + (bean.isSuccess() ? "”订购成功</font>" : "”订购失败，请稍后再试</font>")));

        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Side margins of 60 pixels inset the full-width button from the screen edges.
        btn_lp.setMargins(60, 20, 60, 20);
        Button ensureBtn = new Button(context);
        ensureBtn.setText("确定");
        ensureBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ensureBtn.setTextColor(Color.WHITE);
        ensureBtn.setBackgroundDrawable(ResourceUtil.getDrawable(context,
                "drawable/message_btn_bg.9.png"));
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before ensure runs, so the listener can open a next dialog without
                // this one still on top.
                dismiss();
                NoticeDialog.this.listener.ensure();
            }
        });

        main_ll.addView(titleTv);
        main_ll.addView(messageTv);
        main_ll.addView(ensureBtn, btn_lp);
        setContentView(main_ll);
    }

    public interface NoticeDialogListener {
        void ensure();
    }
}
