/*
 * Lets the user write a love letter, pick a gift to attach, and seal the envelope with an
 * animation before handing the result to a callback. init stores the recipient, gift list and
 * callback in fields. onViewCreated then calls initView, which fills a horizontal gift list,
 * selects the first gift, and waits for the first layout pass before resetView sizes the unfolded
 * letter paper. Tapping the seal runs closeLetterAnim and then rotate, which fold the paper into
 * the bag, collapse the triangle flap and drop the cover. When that sequence ends, the typed text,
 * or a default line if it is empty, goes to CallBack.onClosed with the chosen gift.
 */
package com.dalrano.module.main.profile.lover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.imageloader.ui.imageview.CompatImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrano.base.view.CommonContentEditor;
import com.dalrano.module.main.R;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.GiftInfoS;
import com.lantalix.proto.UserInfo;

/**
 * 发情书界面
 */
public class LetterSendFragment extends Fragment {

    private UserInfo userInfo;

    private GiftInfoS giftInfoS;

    /**
     * Binds each gift's icon and highlights the row whose giftId equals the current selection.
     * Every other row gets resource 0, which clears its background, so a recycled row never keeps
     * a stale highlight.
     */
    private BaseQuickAdapter<GiftInfo, BaseViewHolder> adapter = new BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.profile_lover_letter_send_paper_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, GiftInfo item) {
            View rootLayout = helper.getView(R.id.root_layout);
            CompatImageView iconView = helper.getView(R.id.icon_view);

            iconView.load(item.giftUrl);

            // 是否激活
            if (null != currentGiftInfo && currentGiftInfo.giftId == item.giftId) {
                rootLayout.setBackgroundResource(R.drawable.common_pick_item_force_bg_8);
            } else {
                rootLayout.setBackgroundResource(0);
            }
        }
    };

    /**
     * 礼物效果显示
     */
    private TextView giftEffect;

    /**
     * 当前选中的礼物
     */
    private GiftInfo currentGiftInfo;

    private ImageView ivBag;
    private ImageView ivCover;
    private ImageView ivTriangle;
    private ImageView btnSeal;
    private LinearLayout layoutLetterContent;
    private RelativeLayout layoutLetterPaper;
    private ConstraintLayout.LayoutParams layoutLetterPaperParams;

    /**
     * Becomes true once resetView has laid out the open letter. The seal click checks and clears
     * it, so the close sequence can start only once per open.
     */
    private boolean isOpenLetter = false;
    /**
     * Full open height of the letter paper, computed in resetView. The close animation shrinks the
     * paper from this value.
     */
    private int letterPaperHeight = 0;
    /**
     * Base duration in milliseconds. The paper shrink uses all of it and the flap and cover steps
     * use half each, so the whole close sequence lasts 2000 ms.
     */
    private long animationTime = 1 * 1000;

    private CommonContentEditor editor;

    private CallBack callBack;

    /**
     * Receives the recipient passed to init, the selected gift and the letter text once the close
     * animation has finished. The gift is null when the gift list was empty.
     */
    interface CallBack {
        /**
         * 写完情书回调
         */
        void onClosed(UserInfo userInfo, GiftInfo giftInfo, String text);
    }

    /**
     * Must be called before the view is created. These values live only in fields, so a fragment
     * recreated by the framework comes back without them, and initView then leaves the layout as is.
     */
    public void init(UserInfo userInfo, GiftInfoS giftInfoS, CallBack callBack) {
        this.userInfo = userInfo;
        this.giftInfoS = giftInfoS;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the layout's root element are not
        // applied against the container.
        return inflater.inflate(R.layout.profile_lover_letter_send_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    public void initView(View view) {
        // Without a gift list nothing is wired up, so the seal button has no listener and the gift
        // list stays empty.
        if (null == giftInfoS) {
            return;
        }
        btnSeal = view.findViewById(R.id.btn_seal);
        ivBag = view.findViewById(R.id.ivBagBG);
        ivCover = view.findViewById(R.id.ivCover);
        ivTriangle = view.findViewById(R.id.ivTriangle);
        layoutLetterContent = view.findViewById(R.id.layout_content);
        layoutLetterPaper = view.findViewById(R.id.layout_letter_paper);
        layoutLetterPaperParams = (ConstraintLayout.LayoutParams) this.layoutLetterPaper.getLayoutParams();

        // Taps are ignored until resetView has run. Clearing the flag before animating makes a
        // second tap during the animation return early.
        btnSeal.setOnClickListener(v -> {
            if (!isOpenLetter) {
                return;
            }
            isOpenLetter = false;

            closeLetterAnim();
        });

        // resetView needs the measured heights of the bag and the content, which are zero before
        // the first layout pass, so it waits for that pass. The listener removes itself so that it
        // runs only once.
        layoutLetterContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //取消监听，不然会一直执行下去
                layoutLetterContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                resetView();
            }
        });

        // =========================================== 发情书布局 ==============================================

        editor = view.findViewById(R.id.content_view);
        editor.get().setHint("写一封深情的情书~");

        giftEffect = view.findViewById(R.id.gift_effect);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);

        // Picking a gift updates the price text and rebinds every row, so the highlight moves to
        // the new selection.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            currentGiftInfo = this.adapter.getData().get(position);
            updateGiftEffectView();
            this.adapter.notifyDataSetChanged();
        });

        adapter.setList(giftInfoS.gifts);

        // Preselects the first gift so that a letter sealed without any tap still carries one.
        // With an empty list, currentGiftInfo stays null.
        if (!giftInfoS.gifts.isEmpty()) {
            currentGiftInfo = giftInfoS.gifts.get(0);
            updateGiftEffectView();
        }
    }

    private void updateGiftEffectView() {
        if (null != currentGiftInfo) {
            // Gifts priced at 1000 or more get the extra notice about a server-wide broadcast. For
            // example, a price of 1314 shows the notice, while 999 shows only the price.
            if (currentGiftInfo.price >= 1000) {
                giftEffect.setText("价值:" + currentGiftInfo.price + "钻。触发全服公屏推送，昭告天下");
            } else {
                giftEffect.setText("价值:" + currentGiftInfo.price + "钻");
            }
        }
    }


    /**
     * Puts the envelope into its open state: the cover is hidden and the triangle flap and paper
     * are shown. The paper is then sized to twice the bag height plus the content height plus 30,
     * and to the bag width minus 20. For example, a 300 by 200 bag with content 400 high gives
     * paper 280 wide and 830 high.
     */
    private void resetView () {

        isOpenLetter = true;

        // 初始化时隐藏cover
        ivCover.setScaleY(0);
        // scaleY 0 matches the start value of the cover animation in rotate, so the cover later
        // grows from nothing.
        ivCover.setVisibility(View.GONE);

        ivTriangle.setVisibility(View.VISIBLE);
        layoutLetterPaper.setVisibility(View.VISIBLE);

        letterPaperHeight = ivBag.getHeight() * 2 + layoutLetterContent.getHeight() + 30;

        layoutLetterPaperParams.height = letterPaperHeight;
        layoutLetterPaperParams.width = ivBag.getWidth() - 20;
        layoutLetterPaper.setLayoutParams(layoutLetterPaperParams);
    }

    private void closeLetterAnim() {
        // Posted to the bag view so that its width is read after pending layout work. The open
        // size is restored first because rotate animates down from it.
        ivBag.post(new Runnable() {
            @Override
            public void run() {
                layoutLetterPaperParams.height = letterPaperHeight;
                layoutLetterPaperParams.width = ivBag.getWidth() - 20;
                rotate();
            }
        });

    }

    /**
     * Plays three steps in sequence under one linear interpolator. The paper height first shrinks
     * from its open height to the bag height over the full duration. The triangle flap then
     * collapses toward its bottom edge. Finally the cover unfolds downward from its top edge. The
     * last two steps each take half the duration.
     */
    public void rotate() {
        layoutLetterPaper.setLayoutParams(layoutLetterPaperParams);

        //信盖动画
        ivCover.setPivotY(0);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCover, "scaleY", 0f, 1f);
        objectAnimator.setDuration(animationTime / 2);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // As the cover starts, the paper is hidden and the flap has already collapsed, so
                // only the bag and the cover remain visible.
                layoutLetterPaper.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                ivTriangle.setVisibility(View.INVISIBLE);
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
        // A pivot at the bottom edge makes the flap shrink down into the bag.
        ivTriangle.setPivotY(ivTriangle.getHeight());
        ObjectAnimator triAnim = ObjectAnimator.ofFloat(ivTriangle, "scaleY", 1f, 0f);
        triAnim.setDuration(animationTime / 2);
        triAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivTriangle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivTriangle.setVisibility(View.INVISIBLE);
                ivTriangle.invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutLetterPaperParams.height, ivBag.getHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the interpolated height into the shared layout params and
                // reapplies them, so the paper shrinks in place.
                int value = (int) animation.getAnimatedValue();
                layoutLetterPaperParams.height = value;
                layoutLetterPaper.setLayoutParams(layoutLetterPaperParams);
            }
        });
        valueAnimator.setDuration(animationTime);


        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        // These two calls chain the steps: the paper shrink runs first, then the flap, then the
        // cover, for a total of 1000 + 500 + 500 ms.
        set.play(objectAnimator).after(triAnim);
        set.play(triAnim).after(valueAnimator);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once, after the last step, the cover, has finished.
                String loveMsg = editor.getText().toString();

                // Empty text is replaced by a default line, so the callback never receives an
                // empty letter.
                if (TextUtils.isEmpty(loveMsg)) {
                    loveMsg = "你是我的小宝贝";
                }

                // If no callback was set, the finished letter goes nowhere.
                if (null != callBack) {
                    callBack.onClosed(userInfo, currentGiftInfo, loveMsg);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
