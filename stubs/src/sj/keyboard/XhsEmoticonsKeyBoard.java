// Stand-in for XhsEmoticonsKeyboard's XhsEmoticonsKeyBoard (sj.keyboard): a chat input bar with voice, emoticon and function panels, built in code.
package sj.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPS = -2;

    protected LinearLayout mKeyboardLayout;
    protected ImageView mBtnVoiceOrText;
    protected EmoticonsEditText mEtChat;
    protected Button mBtnVoice;
    protected ImageView mBtnFace;
    protected ImageView mBtnMultimedia;
    protected Button mBtnSend;
    protected FuncLayout mLyKvml;
    protected ViewPager mEmoticonsPager;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
        initListener();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView() {
        Context context = getContext();
        int iconSize = dp(32);
        int gap = dp(6);

        mKeyboardLayout = new LinearLayout(context);
        mKeyboardLayout.setOrientation(HORIZONTAL);
        mKeyboardLayout.setGravity(Gravity.CENTER_VERTICAL);
        mKeyboardLayout.setPadding(gap, gap, gap, gap);
        mKeyboardLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));

        mBtnVoiceOrText = new ImageView(context);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
        mKeyboardLayout.addView(mBtnVoiceOrText, new LayoutParams(iconSize, iconSize));

        FrameLayout inputLayout = new FrameLayout(context);
        mEtChat = new EmoticonsEditText(context);
        mEtChat.setMaxLines(4);
        mEtChat.setPadding(gap, gap, gap, gap);
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(Color.WHITE);
        inputBackground.setCornerRadius(dp(4));
        mEtChat.setBackground(inputBackground);
        inputLayout.addView(mEtChat, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mBtnVoice = new Button(context);
        mBtnVoice.setText("按住 说话");
        mBtnVoice.setVisibility(GONE);
        inputLayout.addView(mBtnVoice, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.CENTER_VERTICAL));
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        inputParams.setMargins(gap, 0, gap, 0);
        mKeyboardLayout.addView(inputLayout, inputParams);

        mBtnFace = new ImageView(context);
        mKeyboardLayout.addView(mBtnFace, new LayoutParams(iconSize, iconSize));

        mBtnMultimedia = new ImageView(context);
        mBtnMultimedia.setImageResource(android.R.drawable.ic_input_add);
        LayoutParams multimediaParams = new LayoutParams(iconSize, iconSize);
        multimediaParams.leftMargin = gap;
        mKeyboardLayout.addView(mBtnMultimedia, multimediaParams);

        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setVisibility(GONE);
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = gap;
        mKeyboardLayout.addView(mBtnSend, sendParams);

        addView(mKeyboardLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLyKvml = new FuncLayout(context);
        mEmoticonsPager = new ViewPager(context);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, mEmoticonsPager);
        // The function panel is fixed at 250dp here, while the library's keyboard sizes its
        // function panel to the measured soft-keyboard height.
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, dp(250)));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mBtnVoiceOrText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtChat.getVisibility() == VISIBLE) {
                    showVoice();
                } else {
                    showText();
                    openSoftKeyboard();
                }
            }
        });
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_EMOTION);
            }
        });
        mBtnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_APPS);
            }
        });
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLyKvml.hideAllFuncView();
                    openSoftKeyboard();
                }
                return false;
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                mBtnSend.setVisibility(hasText ? VISIBLE : GONE);
                mBtnMultimedia.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
    }

    private void showVoice() {
        reset();
        mEtChat.setVisibility(GONE);
        mBtnVoice.setVisibility(VISIBLE);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_menu_edit);
    }

    private void showText() {
        mBtnVoice.setVisibility(GONE);
        mEtChat.setVisibility(VISIBLE);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
    }

    /** Opens the function view under key in place of the soft keyboard, or goes back to typing. */
    private void toggleFuncView(int key) {
        if (mLyKvml.isShowing(key)) {
            mLyKvml.hideAllFuncView();
            openSoftKeyboard();
        } else {
            showText();
            hideSoftKeyboard();
            mLyKvml.showFuncView(key);
        }
    }

    private void openSoftKeyboard() {
        mEtChat.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtChat, InputMethodManager.SHOW_IMPLICIT);
        }
        mLyKvml.notifyPop(mLyKvml.getLayoutParams().height);
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Closes the soft keyboard and any function view. */
    public void reset() {
        hideSoftKeyboard();
        mLyKvml.hideAllFuncView();
        mEtChat.clearFocus();
        mLyKvml.notifyClose();
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        // The library hands the adapter to its emoticon function view, which has a toolbar of
        // page-set tabs and a page indicator; this stub puts it straight into a plain ViewPager
        // and only copies the first page set's icon onto the face button.
        mEmoticonsPager.setAdapter(pageSetAdapter);
        if (!pageSetAdapter.getPageSetEntityList().isEmpty()) {
            int iconUri = pageSetAdapter.getPageSetEntityList().get(0).getIconUri();
            if (iconUri != 0) {
                mBtnFace.setImageResource(iconUri);
            }
        }
    }

    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPS, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    public LinearLayout getKeyboardLayout() {
        return mKeyboardLayout;
    }

    public ImageView getBtnVoiceOrText() {
        return mBtnVoiceOrText;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnVoice() {
        return mBtnVoice;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }
}
