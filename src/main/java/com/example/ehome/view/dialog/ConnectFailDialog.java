/*
 * Shows a centered modal dialog with a title, a message, a confirm button and an optional cancel
 * button, all configured through the nested Builder. The Builder collects texts, listeners and the
 * cancel flag, and build passes the Builder to a constructor that copies them into the dialog's
 * fields. Views are only bound in onCreate, so those fields must be set before the dialog is first
 * shown. The back key and outside touches are disabled, so the two buttons are the only UI paths
 * that close it.
 */
package com.example.ehome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.ehome.R;
import com.example.ehome.util.ScreenUtil;
import com.example.ehome.util.StringUtil;

public class ConnectFailDialog extends Dialog {
    private TextView messageView;
    private String titleStr;
    private String messageStr;
    private SpannableStringBuilder messageSpannableStr;
    private String confirmStr;
    private String cancelStr;

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private boolean cancelAble;
    private Button confirmBtn;
    private TextView cancelBtn;

    /**
     * Only this constructor applies the TextDialog style and copies the Builder's values. The
     * other constructors leave every text and listener null and cancelAble false, which hides the
     * cancel button.
     */
    public ConnectFailDialog(Context context, Builder builder) {
        super(context, R.style.TextDialog);
        titleStr = builder.titleStr;
        messageStr = builder.messageStr;
        messageSpannableStr = builder.messageSpannableStr;
        confirmStr = builder.confirmStr;
        cancelStr = builder.cancelStr;
        cancelListener = builder.cancelListener;
        confirmListener = builder.confirmListener;
        cancelAble = builder.cancelAble;
    }

    public ConnectFailDialog(Context context) {
        super(context);
    }

    public ConnectFailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ConnectFailDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_fail);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window takes 60% of the visible height and 90% of the width, truncated by the int
        // cast; for example, a 1920x1080 display gives 1152 by 972 pixels.
        attributes.height = (int) (ScreenUtil.getScreenShowHeight(getContext()) * 0.6);
        attributes.width = (int) (ScreenUtil.getScreenShowWidth(getContext()) * 0.9);
        attributes.alpha = 1.0f;
        window.setAttributes(attributes);

        // Views are bound only after setContentView, because findViewById in initViews needs the
        // inflated layout.
        initViews();
        setCancelable(false);           //用户不可按返回键取消该对话框。
        setCanceledOnTouchOutside(false);//点击Dialog外侧不消失
    }


    private void initViews() {
        confirmBtn = findViewById(R.id.btn_upgrade_confirm);
        // The dialog is dismissed before the caller's listener runs, so a null listener just
        // closes it.
        confirmBtn.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });

        // Null or empty text keeps the label defined in the layout.
        if (!StringUtil.isEmpty(confirmStr)) {
            confirmBtn.setText(confirmStr);
        }

        cancelBtn = findViewById(R.id.btn_upgrade_cancel);

        // When cancelAble is false the button is gone, but its click listener is still attached
        // below.
        if (!cancelAble) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            if (!StringUtil.isEmpty(cancelStr)) {
                cancelBtn.setText(cancelStr);
            }
        }
        cancelBtn.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        TextView titleView = findViewById(R.id.tv_upgrade_title);
        if (!StringUtil.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }
        messageView = findViewById(R.id.tv_upgrade_message);
        if (!StringUtil.isEmpty(messageStr)) {
            messageView.setText(messageStr);
        }
        // The spannable message is applied after the plain one, so it wins when both were set.
        if (messageSpannableStr != null) {
            messageView.setText(messageSpannableStr);
        }
    }

    /**
     * Each setter returns the same Builder for chaining. Unset values stay null or false, so the
     * cancel button stays hidden unless setCancelAble(true) is called.
     */
    public static class Builder {
        private String titleStr;
        private String messageStr;
        private String confirmStr;
        private String cancelStr;

        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        private boolean cancelAble;

        private SpannableStringBuilder messageSpannableStr;

        public Builder() {
        }

        public Builder setTitle(String title) {
            titleStr = title;
            return this;
        }

        public Builder setMessage(String message) {
            messageStr = message;
            return this;
        }

        public Builder setCancelAble(boolean isCancelable) {
            cancelAble = isCancelable;
            return this;
        }

        public Builder setMessage(SpannableStringBuilder message) {
            messageSpannableStr = message;
            return this;
        }

        /**
         * The label and the listener are set together; empty text keeps the layout's label, and a
         * null listener only dismisses.
         */
        public Builder setConfirmClickListener(String content, View.OnClickListener listener) {
            confirmStr = content;
            confirmListener = listener;
            return this;
        }

        public Builder setCancelClickListener(String content, View.OnClickListener listener) {
            cancelStr = content;
            cancelListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the Builder's current values without showing it; the
         * caller must call show.
         */
        public ConnectFailDialog build(Context context) {
            return new ConnectFailDialog(context, this);
        }
    }
}
