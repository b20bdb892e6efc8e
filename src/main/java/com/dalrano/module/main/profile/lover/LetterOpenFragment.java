/*
 * Displays a received LoveLettle's message and gift, and the first tap on the seal plays a
 * three-stage opening animation. The cancel and confirm buttons then fade in and report to
 * CallBack. onViewCreated runs initView, which binds views and listeners only when init has stored
 * a letter. openLetterAnim waits on the bag image so its measured size can set the paper's
 * starting size, then rotate chains the cover collapse, flap growth and paper expansion.
 */
package com.dalrano.module.main.profile.lover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.app.imageloader.ui.imageview.CompatImageView;
import com.dalrano.base.view.CommonContentEditor;
import com.dalrano.module.main.R;
import com.github.florent37.viewanimator.ViewAnimator;
import com.lantalix.proto.LoveLettle;

/**
 * Shows a received letter and plays an opening animation when tapped. Call init before the view is
 * created; without it (a fragment recreated by the framework) initView leaves the layout as is.
 */
public class LetterOpenFragment extends Fragment {
    private View buttonLayout;
    private ImageView ivBag, ivCover, ivTriangle,btnSeal;
    private LinearLayout layoutLetterContent;
    private RelativeLayout layoutLetterPaper;
    /**
     * The same params object is changed and reapplied by every animation frame, so its height
     * always holds the paper's current height.
     */
    private ConstraintLayout.LayoutParams layoutLetterPaperParams;
    private CommonContentEditor editor;

    /**
     * Set on the first seal tap and never reset, so the opening animation can run only once per
     * fragment.
     */
    private boolean isOpenLetter=false;
    /**
     * Base duration in ms: the cover and the flap each take half (500 ms by default) and the paper
     * expansion takes double (2000 ms), so about 3 s in all.
     */
    private long animationTime=1000;
    private LoveLettle loveLettle;
    private CallBack callBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_lover_letter_receive_fragment,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void init(LoveLettle loveLettle, CallBack callBack) {
        this.loveLettle = loveLettle;
        this.callBack = callBack;
    }

    public void initView(View view){
        // Without a letter, no views are cached and no click listeners are set, so the seal and
        // buttons do nothing.
        if (null == loveLettle) {
            return;
        }
        buttonLayout = view.findViewById(R.id.button_layout);
        btnSeal=view.findViewById(R.id.btn_seal);
        ivBag=view.findViewById(R.id.ivBagBG);
        ivCover=view.findViewById(R.id.ivCover);
        ivTriangle=view.findViewById(R.id.ivTriangle);
        layoutLetterContent=view.findViewById(R.id.layout_content);
        layoutLetterPaper=view.findViewById(R.id.layout_letter_paper);
        layoutLetterPaperParams=(ConstraintLayout.LayoutParams)layoutLetterPaper.getLayoutParams();

        btnSeal.setOnClickListener(v -> { // 拆信
            if(isOpenLetter)
                return;
            isOpenLetter=true;
            openLetterAnim();
        });

        View cancelButton = view.findViewById(R.id.cancel_button);
        View confirmButton = view.findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(v -> callBack.onCancel());
        confirmButton.setOnClickListener(v -> callBack.onConfirm());

        editor=view.findViewById(R.id.content_view);
        CompatImageView giftIcon = view.findViewById(R.id.gift_icon);
        TextView giftPrice = view.findViewById(R.id.gift_price);
        // The message is shown but disabled, so the reader cannot change it.
        editor.get().setText(loveLettle.loveMsg);
        editor.get().setEnabled(false);
        // Gift icon and price are filled only when the letter carries a gift, for example price 5
        // shows "x5".
        if(loveLettle.giftInfo!=null){
            giftIcon.load(loveLettle.giftInfo.giftUrl);
            giftPrice.setText("x"+loveLettle.giftInfo.price);
        }


    }

    private void openLetterAnim(){
        // Posting to the bag view defers the work to its message queue, so the bag has been
        // measured when its height and width are read.
        ivBag.post(new Runnable() {
            @Override
            public void run() {
                layoutLetterPaperParams.height=ivBag.getHeight();
                // Paper starts as tall as the bag and 20 px narrower, for example a 600×400 bag
                // gives a 580×400 paper.
                layoutLetterPaperParams.width=ivBag.getWidth()-20;
                rotate();
            }
        });
    }

    /**
     * 开信动画
     */
    public void rotate(){
        // Applies the starting size set in openLetterAnim before any animator runs.
        layoutLetterPaper.setLayoutParams(layoutLetterPaperParams);
        // Pivot at the top, so scaling Y from 1 to 0 folds the cover up toward its top edge.
        ivCover.setPivotY(0);//以顶部为中心点
        ObjectAnimator  iv1Animator = ObjectAnimator.ofFloat(ivCover, "scaleY", 1f, 0f);
        iv1Animator.setDuration(animationTime/2);
        iv1Animator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {
                // Paper appears as the cover starts folding, so it is revealed underneath.
                layoutLetterPaper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivCover.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Pivot at the bottom edge, so the flap grows upward from its base as scaleY goes 0 to 1.
        ivTriangle.setPivotY(ivTriangle.getHeight());//以底部为中心点
        ObjectAnimator  ivTriangleAnimator = ObjectAnimator.ofFloat(ivTriangle, "scaleY", 0f, 1f);
        ivTriangleAnimator.setDuration(animationTime/2);
        ivTriangleAnimator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {
                ivTriangle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //信纸展开高度动画
        ValueAnimator  contentAnimator = ValueAnimator.ofInt(layoutLetterPaperParams.height,layoutLetterPaperParams.height*2+layoutLetterContent.getHeight()+30);
        // The range runs from the starting height to twice it plus the content height plus 30, for
        // example 400 and a 300 px content give 400 to 1130.
        contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height=((int) animation.getAnimatedValue());
                layoutLetterPaperParams.height=height;
                layoutLetterPaper.setLayoutParams(layoutLetterPaperParams);
            }
        });
        contentAnimator.setDuration(2*animationTime);

        AnimatorSet animatorSet=new AnimatorSet();
        // Set on the AnimatorSet, so every child animation runs at a constant speed.
        animatorSet.setInterpolator(new LinearInterpolator());
        // Order is cover fold, then flap growth, then paper expansion, each starting when the
        // previous one ends.
        animatorSet.play(ivTriangleAnimator).after(iv1Animator);
        animatorSet.play(contentAnimator).after(ivTriangleAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Buttons become visible only after the whole sequence ends, fading from alpha 0
                // to 1 over 400 ms.
                buttonLayout.setVisibility(View.VISIBLE);
                ViewAnimator.animate(buttonLayout)
                        .alpha(0, 1)
                        .duration(400)
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

    }

    /**
     * Receives the reader's choice once the buttons are shown; init must supply it before they are
     * tapped.
     */
    interface CallBack {
        void onCancel();

        void onConfirm();
    }
}
