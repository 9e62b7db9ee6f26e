/*
 * Two-button dialog whose title, message, button labels and button visibilities are stored by
 * setters and applied only in onCreate, so they must be set before the dialog is first shown.
 * onCreate inflates the layout, finds the views and copies the stored values into them. It then
 * wires each button to dismiss the dialog and call its listener. Touching outside the dialog does
 * not close it.
 */
package com.example.ehome.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.ehome.R;

public class TextDialog extends Dialog {
    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView titleTV;//消息标题文本
    private TextView message;//消息提示文本
    private String titleStr;//从外界设置的title文本
    private String messageStr;//从外界设置的消息文本
    private SpannableStringBuilder messageSpannableStr;//从外界设置的消息文本
    //确定文本和取消文本的显示内容
    private String yesStr, noStr;
    private int yesVisibility = View.VISIBLE;
    private int noVisibility = View.VISIBLE;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the layout's default label, while the listener is still replaced, even
        // with null.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public TextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framework_text_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * The stored visibility is read only in initData, so calling this after the dialog has been
     * created does not change the shown button.
     */
    public void setConfirmAble(boolean able) {
        yesVisibility = able ? View.VISIBLE : View.GONE;
    }

    public void setCancleAble(boolean able) {
        noVisibility = able ? View.VISIBLE : View.GONE;
    }

    private void initView() {
        //对话框包含的两个按钮
        yes = findViewById(R.id.text_yes);
        no = findViewById(R.id.text_no);
        //对话框标题文本、主要内容文本
        titleTV = findViewById(R.id.text_title);
        message = findViewById(R.id.text_message);
    }

    private void initData() {
        //如果用户有自定义标题文本，就使用
        if (titleStr != null) {
            titleTV.setText(titleStr);
        }
        //如果用户有自定义主要内容，就使用
        if (messageStr != null) {
            message.setText(messageStr);
        }
        //如果用户有自定义主要内容，就使用
        if (messageSpannableStr != null) {
            message.setText(messageSpannableStr);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //如果用户有自定义“确定”文本，就使用
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        //如果用户有自定义“取消”文本，就使用
        if (noStr != null) {
            no.setText(noStr);
        }
        if (yes != null) {
            yes.setVisibility(yesVisibility);
        }
        if (no != null) {
            no.setVisibility(noVisibility);
        }
    }

    /**
     * 为两个按钮设置点击监听器
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback; when no listener is set, a click only closes
                // the dialog.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 从外界Activity为Dialog设置标题
     */
    public void setTitle(String title) {
        // This overloads Dialog's CharSequence setTitle for String arguments but only stores the
        // text for initData, so calling it after creation leaves the visible title unchanged.
        titleStr = title;
    }

    /**
     * 从外界Activity为Dialog设置dialog的message
     */
    public void setMessage(String message) {
        // Stored for initData; if a spannable message is also set, that one replaces this text.
        messageStr = message;
    }

    /**
     * 从外界Activity为Dialog设置dialog的message
     */
    public void setMessage(SpannableStringBuilder message) {
        messageSpannableStr = message;
    }

    /**
     * Each callback runs after its button has already dismissed the dialog.
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }
}
