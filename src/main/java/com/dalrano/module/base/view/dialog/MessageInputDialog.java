/*
 * Shows a full-window translucent dialog with a text field and a send button, and reports sends,
 * unsent text and soft-keyboard show and hide to a caller's listener. The caller's listener is
 * wrapped so that a send or a keyboard hide also cancels the dialog, and a hide first reports the
 * trimmed unsent text through onSendCancel. Keyboard visibility is inferred from size changes of
 * the root resize layout. show() requests the keyboard after a short delay, and cancel() drops the
 * listener so later events are ignored.
 */
package com.dalrano.module.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrano.base.utils.ToastUtils;
import com.dalrano.base.view.ResizeRelativeLayout;
import com.dalrano.module.base.R;

public class MessageInputDialog extends Dialog {

    private EditText mEditText;
    private Button mSendButton;
    private int COMMENT_TEXT_LIMIT = 15;
    /**
     * Starts at 15 and is read on every edit, so setLimitCount changes it for all later typing.
     */
    private int maxInputCount = COMMENT_TEXT_LIMIT;
    private LinearLayout mMessageInputLayout;

    public interface MessageInputListener {
        public void onSendMessage(String msg);

        public void onHideSoftInput(int softInputHeight);

        public void onShowSoftInput(int softInputHeight);

        public void onSendCancel(String msg);
    }

    private InputMethodManager mInputManager;
    private MessageInputListener mMessageInputListener;

    /**
     * editText prefills the field, isFullScreen adds the fullscreen flag on API 19 and up, and
     * listener is called by the wrapper without a null check.
     */
    public MessageInputDialog(Context context, final String editText, final boolean isFullScreen,
                              MessageInputListener listener) {
        super(context, R.style.Style_Dialog_Full_Translucent);

        this.setContentView(R.layout.message_input_dialog);

        final MessageInputListener callback = listener;
        // In the hide path the order matters: sendCancel must run before cancel, because cancel
        // nulls mMessageInputListener and sendCancel would then report nothing.
        mMessageInputListener = new MessageInputListener() {
            @Override
            public void onSendMessage(String msg) {
                callback.onSendMessage(msg);
                cancel();
            }

            @Override
            public void onHideSoftInput(int softInputHeight) {
                callback.onHideSoftInput(softInputHeight);
                sendCancel();
                cancel();
            }

            @Override
            public void onShowSoftInput(int softInputHeight) {
                callback.onShowSoftInput(softInputHeight);
            }

            @Override
            public void onSendCancel(String msg) {
                callback.onSendCancel(msg);
            }
        };

        // Full screen
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // fill the whole screen
        Window dialogWindow = getWindow();
        // Both dimensions are MATCH_PARENT so the resize layout spans the window and its height
        // follows the keyboard.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Zero turns off the window's enter and exit animation.
        dialogWindow.setWindowAnimations(0);
        setCanceledOnTouchOutside(false);

        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputManager == null) {
            this.cancel();
        }

        mMessageInputLayout = (LinearLayout) findViewById(R.id.message_input_layout);

        mSendButton = (Button) this.findViewById(R.id.btn_send);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMessageInputListener != null) {
                    // Input is trimmed, so whitespace-only text counts as empty and shows a toast
                    // instead of being sent.
                    String msg = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(msg))
                        ToastUtils.showShort("请输入要发送的内容");
                    else {
                        mMessageInputListener.onSendMessage(msg);
                        mEditText.setText(null);
                    }

                }
            }
        });

        mEditText = (EditText) this.findViewById(R.id.text_message);
        mEditText.setText(editText);
        if (!TextUtils.isEmpty(editText)) {
            // Puts the cursor after the prefill, e.g. "hello" gives selection 5.
            mEditText.setSelection(editText.length());
            updateSendButton(true);
        } else {
            updateSendButton(false);
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence mTempStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTempStr = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the limit at 15 and 18 characters present, delete(15, 18) keeps the first
                // 15; that deletion makes the watcher run again, and the second pass finds the
                // length within the limit.
                if (mTempStr.length() > maxInputCount) {
                    ToastUtils.showShort("只能输入" + maxInputCount + "个字");
                    if (mTempStr.length() > 0) {
                        try {
                            s.delete(maxInputCount, mTempStr.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If trimming throws, the whole field is emptied instead.
                            mEditText.setText(null);
                        }
                    }
                }
                updateSendButton(mTempStr.length() > 0);
            }
        });

        ResizeRelativeLayout resizeRelativeLayout = (ResizeRelativeLayout) findViewById(R.id.resize_layout);
        resizeRelativeLayout.setOnSizeChangedListener(new ResizeRelativeLayout.SizeChangedListener() {
            private int mFullWidth, mFullHeight;
            private int mHalfHeight;
            private boolean mSoftInputShow;

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // get real w && h
                if (oldw == 0 && oldh == 0) {
                    // The first layout has an old size of 0x0 and records the full size in
                    // portrait order, e.g. 2340x1080 is stored as width 1080 and height 2340.
                    mFullWidth = Math.min(w, h);
                    mFullHeight = Math.max(w, h);
                } else if (oldw == mFullWidth && oldh == mFullHeight && w == oldw && h < oldh) {
                    mHalfHeight = h;
                }

                // Going from full to half height means the keyboard opened; mSoftInputShow keeps
                // repeated resizes from reporting it twice.
                if (w == oldw && h == mHalfHeight && oldh == mFullHeight) {
                    if (!mSoftInputShow) {
                        mSoftInputShow = true;
                        if (mMessageInputListener != null) {
                            mMessageInputListener.onShowSoftInput(h);
                        }
                    }
                } else if (w == oldw && h == mFullHeight && oldh == mHalfHeight) {
                    if (mSoftInputShow) {
                        mSoftInputShow = false;
                        if (mMessageInputListener != null) {
                            mMessageInputListener.onHideSoftInput(0);
                        }
                    }
                } else if (w > oldw && w > h && oldh == mHalfHeight) {
                    if (mSoftInputShow) {
                        mSoftInputShow = false;
                        if (mMessageInputListener != null) {
                            mMessageInputListener.onHideSoftInput(0);
                        }
                    }
                }

            }
        });
        resizeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the keyboard; the dialog is cancelled afterwards by the size-change
                // path when the layout grows back.
                close();
            }
        });
    }

    private void updateSendButton(boolean enable) {
    }

    public void setHint(CharSequence text) {
        mEditText.setHint(text);
    }

    public void setEditPadding(int l, int t, int r, int b) {
        mEditText.setPadding(l, t, r, b);
    }

    public void setEditTextSize(float sp) {
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Text already longer than the new limit is only cut at the next edit.
     */
    public void setLimitCount(int limitCount) {
        maxInputCount = limitCount;
    }

    @Override
    public void show() {
        super.show();
        // The input row stays invisible for 100 ms after the window appears, then turns visible at
        // the same moment the keyboard is requested.
        mMessageInputLayout.setVisibility(View.INVISIBLE);
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMessageInputLayout.setVisibility(View.VISIBLE);
                mInputManager.showSoftInput(mEditText, 0);
            }
        }, 100);
    }

    @Override
    public void cancel() {
        // With the listener nulled, send clicks and size events that come after cancel do nothing.
        super.cancel();
        mMessageInputLayout.setVisibility(View.GONE);
        mMessageInputListener = null;
    }

    private void close() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void sendCancel() {
        if (mMessageInputListener != null) {
            // The reported text is trimmed and may be empty.
            String text = mEditText.getText().toString().trim();
            mMessageInputListener.onSendCancel(text);
        }
    }
}
