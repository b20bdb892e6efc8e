/*
 * A FrameLayout that inflates a subclass layout around an edit field and a clear button. A text
 * watcher keeps the clear button's visibility in step with the content and passes each change to
 * the callback. Clicking the button empties the field, which runs the same watcher.
 */
package com.dalrano.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrano.base.R;

/**
 * 带清除按钮的输入控件。子类提供布局 getLayoutId()，布局里需要 id 为 edit_text 的 BEditText 和 id 为
 * close_view 的清除按钮；有内容时显示清除按钮，点击清空
 */
public abstract class AbsContentEditor extends FrameLayout {

    protected BEditText bEditText;
    private View mCloseView;
    private boolean mShowCloseView = true;
    private CallBack mCallBack;

    public AbsContentEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called during construction, before subclass fields are set, so it must
        // return a value that does not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bEditText = findViewById(R.id.edit_text);
        // Both ids must exist in the layout, or the calls below fail with a NullPointerException.
        mCloseView = findViewById(R.id.close_view);
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bEditText.setText(null);
            }
        });
        bEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCloseView();
                if (mCallBack != null) {
                    mCallBack.onContextClear(isEmpty());
                }
            }
        });
        // Needed because the watcher fires only on later changes, not for text the layout already
        // set.
        updateCloseView();
    }

    protected abstract int getLayoutId();

    public BEditText get() {
        return bEditText;
    }

    public Editable getText() {
        return bEditText.getText();
    }

    public boolean isEmpty() {
        return bEditText.isEmpty();
    }

    public View getCloseView() {
        return mCloseView;
    }

    public void setChineseLimit(int max) {
        bEditText.setChineseLimit(max);
    }

    /**
     * 是否使用清除按钮；使用时只在有内容时显示
     */
    public void showCloseView(boolean show) {
        mShowCloseView = show;
        updateCloseView();
    }

    /**
     * 内容每次变化时回调，参数为内容是否为空
     */
    public void setCallBack(CallBack callBack) {
        // The callback is not called for the current text; only later changes reach it.
        mCallBack = callBack;
    }

    private void updateCloseView() {
        mCloseView.setVisibility(mShowCloseView && !isEmpty() ? VISIBLE : GONE);
    }

    public interface CallBack {
        void onContextClear(boolean empty);
    }
}
