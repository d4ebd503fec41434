/*
 * Builds a full-screen payment confirmation dialog entirely in code from a
 * RequestParameterBy3rdBean. Both constructors store the bean, context and optional listener, then
 * call init, which first runs initDes to choose the title from the pay index and then assembles
 * the view tree: a title bar with back button and title, and a scrollable body. The body holds an
 * order card, an optional customer-service phone card, confirm and cancel buttons, and a tips
 * block. The three buttons are wired to ButtonClickListener and ButtonTouchListener with indexes 0
 * (confirm), 1 (cancel) and 2 (back). The hardware back key notifies the listener's cancel unless
 * mbClickEnsure is set, then dismisses.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;

import unnamed.DrawableLoader;
import unnamed.StringUtils;
import unnamed.ButtonClickListener;
import unnamed.ButtonTouchListener;

public class ConfirmPayFullScreenDialog extends Dialog {

	/**
	 * title is filled by initDes and read by init, so initDes must run first; message holds an
	 * HTML string built by initDes. Both stay null when the pay index matches no case.
	 */
	private String title, message;
	public Context mContext;
	private TextView mTextView;
	/**
	 * Null when the two-argument constructor is used; dispatchKeyEvent checks for that before
	 * calling cancel.
	 */
	public ConfirmPayDialogListener listener;
	/**
	 * No code in this class writes this flag, so it stays false unless it is assigned from
	 * outside; only dispatchKeyEvent reads it.
	 */
	public boolean mbClickEnsure = false;// 是否点击了确认支付，如果true，就不响应取消了

	/**
	 * Must be non-null: initDes and init dereference it straight away to read the subject, price,
	 * provider and phone.
	 */
	private RequestParameterBy3rdBean mRequestParameterBy3rdBean;

	/**
	 * Builds the dialog with no listener, so the back key only dismisses it and notifies nobody.
	 */
	public ConfirmPayFullScreenDialog(Context context,
			RequestParameterBy3rdBean requestParameterBy3rdBean) {
		// The full-screen base theme combined with the window sizing in init makes the dialog fill
		// the screen rather than float.
		super(context, android.R.style.Theme);
		// 请求来的参数
		this.mRequestParameterBy3rdBean = requestParameterBy3rdBean;

		this.mContext = context;
		this.init();
	}

	public ConfirmPayFullScreenDialog(Context context,
			RequestParameterBy3rdBean requestParameterBy3rdBean,
			ConfirmPayDialogListener listener) {
		super(context, android.R.style.Theme);
		// 请求来的参数
		this.mRequestParameterBy3rdBean = requestParameterBy3rdBean;

		this.mContext = context;
		this.listener = listener;
		this.init();
	}

	/**
	 * Runs once from each constructor and builds every view. The order matters: initDes sets the
	 * title that the title TextView reads, and requestWindowFeature has to come before the final
	 * setContentView call.
	 */
	private void init() {
		// 根据支付方式，解析支付类型
		this.initDes();

		// Android rejects window feature requests after content has been set, so this stays ahead
		// of setContentView at the end of this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		DisplayMetrics displayMetrics = mContext.getResources()
				.getDisplayMetrics();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = LayoutParams.FILL_PARENT;
		// The height is set to the full display height in pixels rather than a layout constant, so
		// the window covers the screen vertically.
		params.height = displayMetrics.heightPixels;
		params.gravity = Gravity.CENTER;
		this.getWindow().setAttributes(params);
		this.getWindow().setBackgroundDrawable(
				new ColorDrawable(0xFFEFEFEF));
		this.setCanceledOnTouchOutside(true);

		// 主体View容器
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				displayMetrics.widthPixels, LayoutParams.WRAP_CONTENT);
		// layoutParams is shared by the main column, button row, tips block, scroll view, inner
		// container and setContentView. All of them take the screen width in pixels.
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout mainContentLinearLayout = new LinearLayout(mContext);
		mainContentLinearLayout.setLayoutParams(layoutParams);
		mainContentLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainContentLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// 顶部布局
		RelativeLayout mTitleRelativeLayout = new RelativeLayout(mContext);
		// A nine-patch is used so the title bar background stretches to the full width without
		// distorting its edges.
		Drawable mTitleDrawableBg = DrawableLoader.loadNinePatch(mContext,
				"drawable/message_top_bg.9.png");
		mTitleRelativeLayout.setBackgroundDrawable(mTitleDrawableBg);
		mTitleRelativeLayout.setPadding(10, 5, 10, 5);

		// 返回键。一个按钮。
		RelativeLayout.LayoutParams mCloseParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mCloseParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		mCloseParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		Button mCloseButton = new Button(mContext);
		mCloseButton.setGravity(Gravity.CENTER);
		mCloseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mCloseButton.setTextColor(Color.WHITE);
		mCloseButton.setText("返回");
		mCloseButton.setPadding(35, 6, 10, 6);

		mCloseButton.setBackgroundDrawable(DrawableLoader.loadDrawable(mContext,
				"drawable/message_btn_back.png", "message_btn_back.png"));

		mTitleRelativeLayout.addView(mCloseButton, mCloseParams);

		// 关闭按钮操作
		mCloseButton.setOnClickListener(new ButtonClickListener(this, 2));
		// 关闭按钮效果
		mCloseButton.setOnTouchListener(new ButtonTouchListener(this, 2));

		// 标题
		RelativeLayout.LayoutParams mTitleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		mTitleParams.setMargins(0, 8, 0, 8);

		TextView mTitleTextView = new TextView(mContext);
		// Shows whatever initDes chose; for a pay index outside 0 to 3 the title is null.
		mTitleTextView.setText(title);
		mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTitleTextView.setTextColor(Color.WHITE);
		mTitleTextView.setGravity(Gravity.CENTER);
		mTitleRelativeLayout.addView(mTitleTextView, mTitleParams);

		// 分界线
		Drawable mLineDrawable = DrawableLoader.loadDrawable(mContext,
				"drawable/message_line_bg.png", "message_line_bg.png");
		// One decoded drawable is shared as the background of four separate divider views, one
		// placed after each section.
		ImageView mLineImageView_1 = new ImageView(mContext);
		mLineImageView_1.setBackgroundDrawable(mLineDrawable);
		ImageView mLineImageView_2 = new ImageView(mContext);
		mLineImageView_2.setBackgroundDrawable(mLineDrawable);
		ImageView mLineImageView_3 = new ImageView(mContext);
		mLineImageView_3.setBackgroundDrawable(mLineDrawable);
		ImageView mLineImageView_4 = new ImageView(mContext);
		mLineImageView_4.setBackgroundDrawable(mLineDrawable);
		
		// 交易订单
		TextView mSubjectTextView = new TextView(mContext);
		// setContent writes its text into this line
		mTextView = mSubjectTextView;
		mSubjectTextView.setLayoutParams(lineParams);
		mSubjectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Adds 1.35 pixels of extra spacing and multiplies line height by 1.2; the same pair is
		// reused for every detail row.
		mSubjectTextView.setLineSpacing(1.35f, 1.2f);
		mSubjectTextView.setTextColor(Color.DKGRAY);
		mSubjectTextView.setPadding(10, 10, 0, 5);
		// Single-line with end ellipsis, so a long subject is cut to one line ending in an
		// ellipsis instead of wrapping.
		mSubjectTextView.setSingleLine(true);
		mSubjectTextView.setEllipsize(TruncateAt.END);
		// The subject is concatenated straight into the HTML, so a null subject shows as the text
		// "null".
		mSubjectTextView.setText(Html
				.fromHtml("<font color=#999999>购买商品：</font><font color=#333333>"
						+ mRequestParameterBy3rdBean.getSubject() + "</font>"));

		// 提供商
		TextView mProviderTextView = new TextView(mContext);
		mProviderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mProviderTextView.setLineSpacing(1.35f, 1.2f);
		mProviderTextView.setTextColor(Color.DKGRAY);
		mProviderTextView.setPadding(10, 10, 0, 5);
		mProviderTextView.setSingleLine(true);
		mProviderTextView.setEllipsize(TruncateAt.END);
		mProviderTextView.setText(Html
				.fromHtml("<font color=#999999>提供商：</font>\t <font color=#333333>"
						+ mRequestParameterBy3rdBean.getProvider() + "</font>"));

		// 支付金额
		TextView mConsumePriceTextView = new TextView(mContext);
		mConsumePriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mConsumePriceTextView.setLineSpacing(1.35f, 1.2f);
		mConsumePriceTextView.setTextColor(Color.DKGRAY);
		mConsumePriceTextView.setPadding(10, 10, 0, 5);
		
		
		// The price string is read as a whole number of fen and divided by 100, for example "1500"
		// becomes 15.0 and shows as "15.0元". A non-numeric string throws NumberFormatException
		// here, and a null one throws NullPointerException.
		mConsumePriceTextView.setText(Html
		.fromHtml("<font color=#999999>支付金额：</font><font color=#fe0000>"
				+ String.valueOf((Double.parseDouble(mRequestParameterBy3rdBean.getConsumePrice()) / 100) + "元</font>")));

		// 支付方式
		TextView mPayTypeTextView = new TextView(mContext);
		mPayTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mPayTypeTextView.setLineSpacing(1.35f, 1.2f);
		mPayTypeTextView.setTextColor(Color.DKGRAY);
		mPayTypeTextView.setPadding(10, 10, 0, 5);
		// The payment method text is fixed to phone-bill payment whatever pay index initDes saw.
		mPayTypeTextView
				.setText(Html
						.fromHtml("<font color=#999999>支付方式：</font><font color=#333333>话费支付 </font>"));

		// ContentLinearLayout
		LinearLayout.LayoutParams MessageLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This params object is shared by the order card and the phone card, so both get the same
		// 20-pixel side and top margins.
		MessageLayoutParams.leftMargin = 20;
		MessageLayoutParams.rightMargin = 20;
		MessageLayoutParams.topMargin = 20;
		
		NinePatchDrawable MessageDrawable = DrawableLoader.loadNinePatch(
				mContext, "drawable/message_bg.9.png");
		NinePatchDrawable MessageDrawableTel = DrawableLoader.loadNinePatch(
				mContext, "drawable/message_bg.9.png");
		
		LinearLayout mContentLinearLayout = new LinearLayout(mContext);
		mContentLinearLayout.setLayoutParams(MessageLayoutParams);
		mContentLinearLayout.setPadding(20, 10, 20, 1);
		mContentLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mContentLinearLayout.setBackgroundDrawable(MessageDrawable);
		
		// contentlinearlayout 交易订单
		mContentLinearLayout.addView(mSubjectTextView, lineParams);
		// 线
		mContentLinearLayout.addView(mLineImageView_1, lineParams);
		
		// contentlinearlayout 提供商
		if(!StringUtils.isEmpty(mRequestParameterBy3rdBean.getProvider())){
			mContentLinearLayout.addView(mProviderTextView, lineParams);
			// 线
			mContentLinearLayout.addView(mLineImageView_2, lineParams);
		}
		// contentlinearlayout 支付金额
		mContentLinearLayout.addView(mConsumePriceTextView, lineParams);
		// 线
		mContentLinearLayout.addView(mLineImageView_3, lineParams);
		// contentlinearlayout 支付方式
		mContentLinearLayout.addView(mPayTypeTextView, lineParams);

		
		// 客服电话容器
		LinearLayout mContentLinearLayoutTel = new LinearLayout(mContext);
		mContentLinearLayoutTel.setLayoutParams(MessageLayoutParams);
		mContentLinearLayoutTel.setPadding(20, 10, 20, 0);
		mContentLinearLayoutTel.setOrientation(LinearLayout.VERTICAL);
		mContentLinearLayoutTel.setBackgroundDrawable(MessageDrawableTel);
		
		
		// 服务电话
		TextView mProviderTelTextView = new TextView(mContext);
		mProviderTelTextView.setGravity(Gravity.LEFT);
		mProviderTelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mProviderTelTextView.setLineSpacing(1.35f, 1.2f);
		mProviderTelTextView.setTextColor(Color.DKGRAY);
		mProviderTelTextView.setPadding(10, 10, 0, 5);
		// Built even when the phone number is empty, but it is shown only if the check near the
		// end of init adds its card.
		mProviderTelTextView.setText(Html.fromHtml("<font color=#999999>客服电话：</font><font color=#333333>"+mRequestParameterBy3rdBean.getProviderTel()+"</font>"));
		
		
		// 服务电话
		mContentLinearLayoutTel.addView(mProviderTelTextView);
		

		// 第一排按钮
		LinearLayout mContentButtonsLinearLayout = new LinearLayout(mContext);
		mContentButtonsLinearLayout.setLayoutParams(layoutParams);
		mContentButtonsLinearLayout.setPadding(35, 35, 35, 20);
		mContentButtonsLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 两个Button，左右布局
		LinearLayout.LayoutParams btnQuXiaoParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				(int) (mTitleTextView.getTextSize() * 2), 1f);
		btnQuXiaoParams.leftMargin = 10;
		btnQuXiaoParams.rightMargin = 10;

		LinearLayout.LayoutParams btnQueDingParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				(int) (mTitleTextView.getTextSize() * 2), 1f);
		btnQueDingParams.leftMargin = 10;
		btnQueDingParams.rightMargin = 10;

		Button mConfirmButton = new Button(mContext);
		mConfirmButton.setLayoutParams(btnQueDingParams);
		mConfirmButton.setText("确认支付");

		Button mCancelButton = new Button(mContext);
		// The cancel button is created before the confirm button's styling; each is only
		// configured, so the order has no effect.
		mConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mConfirmButton.setPadding(10, 10, 10, 10);
		mConfirmButton.setBackgroundDrawable(DrawableLoader.loadNinePatch(
				mContext, "drawable/message_btn_bg.9.png"));
		mConfirmButton.setTextColor(Color.WHITE);
		// 按钮操作
		mConfirmButton.setOnClickListener(new ButtonClickListener(this, 0));
		// 按钮效果
		mConfirmButton.setOnTouchListener(new ButtonTouchListener(this, 0));

		mCancelButton.setLayoutParams(btnQuXiaoParams);
		mCancelButton.setText("取消支付");
		mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mCancelButton.setPadding(10, 10, 10, 10);
		mCancelButton.setBackgroundDrawable(DrawableLoader.loadNinePatch(
				mContext, "drawable/message_btn_gray_bg.9.png"));
		mCancelButton.setTextColor(0xFF333333);
		// 按钮操作
		mCancelButton.setOnClickListener(new ButtonClickListener(this, 1));
		// 按钮效果
		mCancelButton.setOnTouchListener(new ButtonTouchListener(this, 1));

		// 添加按钮
		mContentButtonsLinearLayout.addView(mConfirmButton, btnQueDingParams);
		mContentButtonsLinearLayout.addView(mCancelButton, btnQuXiaoParams);

		// 温馨提示
		LinearLayout mContentTipsLinearLayout = new LinearLayout(mContext);
		mContentTipsLinearLayout.setLayoutParams(layoutParams);
		mContentTipsLinearLayout.setPadding(20, 0, 20, 10);
		mContentTipsLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mContentTipsLinearLayout.setGravity(Gravity.CENTER);

		// 标题
		TextView mTipTitleView = new TextView(mContext);
		mTipTitleView.setGravity(Gravity.CENTER);
		mTipTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mTipTitleView.setLineSpacing(0.1f, 1.0f);
		mTipTitleView.setTextColor(Color.DKGRAY);
		mTipTitleView.setPadding(0, 15, 0, 5);
		mTipTitleView
				.setText(Html.fromHtml("<font color=#999999>温馨提示</font>"));

		TextView mTipsLabel = new TextView(mContext);
		mTipsLabel.setGravity(Gravity.LEFT);
		mTipsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTipsLabel.setLineSpacing(0.1f, 1.2f);
		mTipsLabel.setTextColor(Color.DKGRAY);
		mTipsLabel
				.setText(Html
						.fromHtml("<font color=#999999>1、欢迎使用中国联通提供的话费支付功能，话费支付仅限于本机联通号码;</font>"));

		TextView mTipsTextView = new TextView(mContext);
		mTipsTextView.setGravity(Gravity.LEFT);
		mTipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTipsTextView.setLineSpacing(0.1f, 1.2f);
		mTipsTextView.setTextColor(Color.DKGRAY);
		mTipsTextView.setPadding(0, 0, 0, 5);
		mTipsTextView
				.setText(Html
						.fromHtml("<font color=#999999>2、点击“确定支付”按钮发送短信确认购买(本次支付不含通信费).</font>"));

		// The fourth divider separates the buttons from the tips heading.
		mContentTipsLinearLayout.addView(mLineImageView_4);
		mContentTipsLinearLayout.addView(mTipTitleView, lineParams);
		mContentTipsLinearLayout.addView(mTipsLabel, lineParams);
		mContentTipsLinearLayout.addView(mTipsTextView, lineParams);

		// ScrollView
		ScrollView mainScrollView = new ScrollView(mContext);
		mainScrollView.setLayoutParams(layoutParams);
		// The scroll view lets the whole body scroll when it is taller than the screen height left
		// below the title bar.
		mainScrollView.setVerticalScrollBarEnabled(false);

		// 支付显示内容
		LinearLayout mContainLinearLayout = new LinearLayout(mContext);
		mContainLinearLayout.setLayoutParams(layoutParams);
		mContainLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mContainLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// Sections are added top to bottom: order card, optional phone card, buttons, tips.
		mContainLinearLayout.addView(mContentLinearLayout);
		
		// 有客服电话时才显示
		if(!StringUtils.isEmpty(mRequestParameterBy3rdBean.getProviderTel())){
			mContainLinearLayout.addView(mContentLinearLayoutTel);
		}

		mContainLinearLayout.addView(mContentButtonsLinearLayout);
		mContainLinearLayout.addView(mContentTipsLinearLayout);

		mainScrollView.addView(mContainLinearLayout);

		// The title bar stays outside the scroll view, so it stays fixed while the body scrolls.
		mainContentLinearLayout.addView(mTitleRelativeLayout);
		mainContentLinearLayout.addView(mainScrollView);

		this.setContentView(mainContentLinearLayout, layoutParams);
	}

	/**
	 * 根据支付类型，设置标题、内容。
	 */
	private void initDes() {

		// The pay index selects the texts: cases 0, 1 and 3 use the confirm-payment title and a
		// purchase summary that differs only in the payment method, and case 2 uses a
		// monthly-unsubscribe title and question.
		int payIndex = mRequestParameterBy3rdBean.getPayIndex();

		// Computed before the switch, so even case 2, which never shows a price, parses the price
		// and fails the same way on a non-numeric value. For example "990" becomes "9.9".
		String consumePrice = String.valueOf((Double
				.parseDouble(mRequestParameterBy3rdBean.getConsumePrice()) / 100));

		switch (payIndex) {
		// 支付宝
		case 0:
			this.title = "确认支付";
			this.message = "您将订购"
					+ mRequestParameterBy3rdBean.getSubject()
					+ "<br>"
					+ "价格："
					+ consumePrice
					+ "元<br>"
					+ "支付方式：支付宝<br>"
					+ "<font color=#999999>(点击确定将从您的支付宝中扣除"
					+ consumePrice
					+ "元)</font>";
			break;

		// 短信
		case 1:
			this.title = "确认支付";
			this.message = "您将订购"
					+ mRequestParameterBy3rdBean.getSubject()
					+ "<br>"
					+ "价格："
					+ consumePrice
					+ "元<br>"
					+ "支付方式：短信支付<br>"
					+ "<font color=#999999>(点击确定将从您的话费中扣除"
					+ consumePrice + "元)</font>";

			break;
		// 包月退订
		case 2:
			this.title = "包月退订";
			this.message = "您确定退出" + mRequestParameterBy3rdBean.getSubject() + "么";
			break;
		// 沃支付
		case 3:
			this.title = "确认支付";
			this.message = "您将订购"
					+ mRequestParameterBy3rdBean.getSubject()
					+ "<br>"
					+ "价格："
					+ consumePrice
					+ "元<br>"
					+ "支付方式：沃支付<br>"
					+ "<font color=#999999>(点击确定将从您的沃支付中扣除"
					+ consumePrice + "元)</font>";
			break;
		// Any other index leaves title and message null.
		default:
			break;
		}
	}

	/**
	 * mTextView is the subject row assigned in init. This replaces the coloured HTML subject line
	 * with plain text, dropping the label, and it works any time after construction because both
	 * constructors run init.
	 */
	public void setContent(final String text) {
		mTextView.setText(text);
	}

	/**
	 * 返回键：未点击确认支付时通知取消，然后关闭对话框
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Matches the back key code on any action, then still passes the event on to the base
		// class and returns its result.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (null != listener) {
				// 如果点击了确认支付，就不响应取消了
				if (!mbClickEnsure) {
					listener.cancel();
				}
			}
			// Dismisses on back whether or not a listener exists or confirm was pressed.
			this.dismiss();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 确认支付对话框Listener
	 */
	public interface ConfirmPayDialogListener {
		/**
		 * 确认支付
		 */
		void ensure();
		
		/**
		 * 取消支付
		 */
		void cancel();
		
	}

}
