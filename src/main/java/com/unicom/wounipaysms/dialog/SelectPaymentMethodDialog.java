/*
 * Builds a full-screen payment dialog in code and uses it either to confirm a purchase or to
 * confirm an unsubscribe. The constructor first runs initDes to turn the bean's pay index, subject
 * and price into the title and an HTML message, then init sizes the window and assembles the
 * views: a title bar with a back button, the message, a pay button and a notice footer. Button
 * clicks go to DialogClickListener and DialogTouchListener, which get this dialog and an index.
 * The back key goes to the optional SelectPaymentListener, and only while mbClickEnsure is still
 * false.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;

import unnamed.DialogClickListener;
import unnamed.DialogTouchListener;
import unnamed.ResourceUtil;

public class SelectPaymentMethodDialog extends Dialog {
    public Context mContext;
    private RequestParameterBy3rdBean mRequestParameterBy3rdBean;
    private TextView mTextView;
    /**
     * Read by dispatchKeyEvent; while it stays false, the back key reports cancel to the listener.
     */
    public boolean mbClickEnsure = false;
    private String title, message;

    /**
     * This constructor sets no listener, so the back key only reaches the default dialog handling.
     */
    public SelectPaymentMethodDialog(Context context, RequestParameterBy3rdBean bean) {
        super(context, android.R.style.Theme);
        // The context must be an Activity, or this cast throws ClassCastException before any view
        // is built.
        setOwnerActivity((Activity) context);
        mRequestParameterBy3rdBean = bean;
        mContext = context;
        init();
    }

    public SelectPaymentMethodDialog(Context context, RequestParameterBy3rdBean bean, SelectPaymentListener listener) {
        super(context, android.R.style.Theme);
        setOwnerActivity((Activity) context);
        mRequestParameterBy3rdBean = bean;
        mContext = context;
        this.listener = listener;
        init();
    }

    private void init() {
        // Must run first, because title and message are read further down when the title and
        // message views are filled.
        initDes();
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the full display height in pixels, so together with MATCH_PARENT width the
        // dialog covers the screen.
        p.height = dm.heightPixels;
        p.gravity = Gravity.CENTER;

        this.getWindow().setAttributes(p);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0xffefefef));
        this.setCanceledOnTouchOutside(true);


        // The main column and the footer both get the display width in pixels, not MATCH_PARENT.
        LinearLayout.LayoutParams main_lp = new LinearLayout.LayoutParams(dm.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rl_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout main_ll = new LinearLayout(mContext);
        main_ll.setLayoutParams(main_lp);
        main_ll.setGravity(Gravity.CENTER_HORIZONTAL);
        main_ll.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleRl = new RelativeLayout(mContext);
        titleRl.setBackgroundDrawable(ResourceUtil.getDrawable(mContext,
                "drawable/message_top_bg.9.png"));
        titleRl.setPadding(10, 5, 10, 5);

        RelativeLayout.LayoutParams up_lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        up_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        up_lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        Button back = new Button(mContext);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        back.setTextColor(Color.WHITE);
        back.setText("返回");
        back.setPadding(35, 6, 10, 6);
        back.setBackgroundDrawable(ResourceUtil.getDrawable(mContext,
                "drawable/message_btn_back.png", "message_btn_back.png"));
        titleRl.addView(back, up_lp);

        RelativeLayout.LayoutParams top_lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        top_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        top_lp.setMargins(0, 8, 0, 8);
        TextView titleTv = new TextView(mContext);
        titleTv.setText(title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        titleRl.addView(titleTv, top_lp);

        mTextView = new TextView(mContext);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setLineSpacing(1.35f, 1.2f);
        mTextView.setTextColor(Color.DKGRAY);
        mTextView.setPadding(20, 20, 20, 20);
        // Html.fromHtml renders the font colours that initDes put into message.
        mTextView.setText(Html.fromHtml(message));

        ImageView line_main = new ImageView(mContext);
        line_main.setLayoutParams(rl_lp);
        line_main.setBackgroundDrawable(ResourceUtil.getDrawable(mContext,
                "drawable/message_line_bg.png", "message_line_bg.png"));

        LinearLayout buyLL = new LinearLayout(mContext);
        buyLL.setLayoutParams(rl_lp);
        buyLL.setPadding(40, 10, 40, 10);
        buyLL.setOrientation(LinearLayout.HORIZONTAL);
        buyLL.setGravity(Gravity.CENTER);

        // Width is 60% of the screen and height is twice the title text size in pixels; on a
        // 1080-pixel-wide screen the button is 648 pixels wide, and 16sp at 3x density gives a
        // 96-pixel height.
        LinearLayout.LayoutParams buy_lp = new LinearLayout.LayoutParams(
                (int) (dm.widthPixels * 0.6f),
                (int) (titleTv.getTextSize() * 2),
                1f
        );
        buy_lp.gravity = Gravity.CENTER;
        buy_lp.leftMargin = 25;
        buy_lp.rightMargin = 25;

        Button buyBtn = new Button(mContext);
        buyBtn.setLayoutParams(buy_lp);
        buyBtn.setText("话费支付");
        buyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buyBtn.setPadding(10, 15, 10, 15);
        buyBtn.setBackgroundDrawable(ResourceUtil.getDrawable(mContext,
                "drawable/message_btn_bg.9.png"));
        buyBtn.setTextColor(Color.WHITE);
        // The pay button passes index 0 and the back button index 1 to the shared click and touch
        // listeners, which tell the two buttons apart only by that number.
        buyBtn.setOnClickListener(new DialogClickListener(this, 0));
        buyBtn.setOnTouchListener(new DialogTouchListener(this, 0));

        back.setOnClickListener(new DialogClickListener(this, 1));
        back.setOnTouchListener(new DialogTouchListener(this, 1));

        LinearLayout footerLinearLayout = new LinearLayout(mContext);
        footerLinearLayout.setLayoutParams(main_lp);
        footerLinearLayout.setPadding(20, 20, 20, 10);
        footerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        footerLinearLayout.setGravity(Gravity.CENTER);

        TextView warnTitle = new TextView(mContext);
        warnTitle.setGravity(Gravity.CENTER);
        warnTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        warnTitle.setLineSpacing(0.1f, 1.0f);
        warnTitle.setTextColor(Color.DKGRAY);
        warnTitle.setPadding(0, 15, 0, 5);
        warnTitle.setText(Html.fromHtml("<font color=#999999>温馨提示</font>"));

        TextView warnText = new TextView(mContext);
        warnText.setGravity(Gravity.LEFT);
        warnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        warnText.setLineSpacing(0.1f, 1.2f);
        warnText.setTextColor(Color.DKGRAY);
        warnText.setText(Html.fromHtml(("<font color=#999999>" + "欢迎使用中国联通提供" + "的话费支付功能"
                + "，话费支付仅限于本机联通号码." + "</font>")));

        ImageView line = new ImageView(mContext);
        line.setBackgroundDrawable(ResourceUtil.getDrawable(mContext,
                "drawable/message_line_bg.png", "message_line_bg.png"));

        footerLinearLayout.addView(line);

        footerLinearLayout.addView(warnTitle,
                rl_lp);
        footerLinearLayout.addView(warnText,
                rl_lp);

        buyLL.addView(buyBtn);



        main_ll.addView(titleRl);
        main_ll.addView(line_main);
        main_ll.addView(mTextView);
        main_ll.addView(buyLL);
        main_ll.addView(footerLinearLayout);

        // The whole tree is built in code from ResourceUtil drawables, with no layout resource.
        setContentView(main_ll);

    }

    /**
     * Chooses the title and message from getPayIndex and turns the price from hundredths into
     * yuan.
     */
    private void initDes() {
        int index = mRequestParameterBy3rdBean.getPayIndex();
        // the price is given in hundredths of a yuan
        String cp = String.valueOf(Double
                .parseDouble(mRequestParameterBy3rdBean.getConsumePrice()) / 100);
        // cp is computed before the switch, so every index, including 2, needs a parseable price;
        // a null or non-numeric price throws there. Example: "150" becomes 1.5 and "100" becomes
        // "1.0".
        switch (index) {
            case 0:
                title = "支  付";
                message = "<font color=#333333>您将购买“"
                        + mRequestParameterBy3rdBean.getSubject()
                        + "”，购买价格为</font><font color=#fe0000>"
                        + cp + "元</font>";
                break;
            case 1:
                title = "支  付";
                message = "<font color=#333333>您将购买“"
                        + mRequestParameterBy3rdBean.getSubject()
                        + "”，购买价格为</font><font color=#fe0000>"
                        + cp + "元</font>";
                break;
            // Index 2 is the only case that leaves out the price and asks whether to leave the
            // subscription named by the subject.
            case 2:
                title = "包月退订";
                message = "<font color=#333333>您确定退出"
                        + mRequestParameterBy3rdBean.getSubject()
                        + "么</font>";
                break;
            case 3:
                title = "支  付";
                message = "<font color=#333333>您将购买“"
                        + mRequestParameterBy3rdBean.getSubject()
                        + "”，购买价格为</font><font color=#fe0000>"
                        + cp + "元</font>";
                break;
            // Any other index leaves title and message null, and init then passes both to the
            // views unchanged.
            default:

                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked. With a listener and no prior confirm, the back key reports
        // cancel and closes the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (null != listener && !mbClickEnsure) {
                listener.cancel();
                dismiss();
            }
        }
        // The event is always passed on to the default handling as well, even after cancel and
        // dismiss.
        return super.dispatchKeyEvent(event);
    }


    /**
     * Assigned only by the three-argument constructor; it stays null otherwise.
     */
    public SelectPaymentListener listener;

    public interface SelectPaymentListener {
        void ensure();
        void cancel();
    }
}
