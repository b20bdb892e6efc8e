/*
 * Shows one love letter read-only: its message, the attached gift's icon and price, and a status
 * label. init stores the letter before the view exists, and initView, called from onViewCreated,
 * fills the views from it.
 */
package com.dalrano.module.main.profile.lover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.imageloader.ui.imageview.CompatImageView;
import com.dalrano.module.main.R;
import com.lantalix.proto.LoveLettle;
import com.lantalix.proto.LoveStatus;

/**
 * 情书界面
 */
public class LetterStateFragment extends Fragment {

    private LoveLettle loveLettle;

    /**
     * Declares no methods. init only stores the instance.
     */
    interface CallBack {

    }

    private CallBack callBack;

    /**
     * Must be called before the view is created; otherwise initView leaves the view at its
     * layout defaults.
     */
    public void init (LoveLettle loveLettle, CallBack callBack) {
        this.loveLettle = loveLettle;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_lover_letter_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void initView(View view) {
        // Without a letter, every view keeps its layout defaults.
        if (null == loveLettle) {
            return;
        }
        TextView contentView = view.findViewById(R.id.content_view);
        CompatImageView giftIcon = view.findViewById(R.id.gift_icon);
        TextView giftPrice = view.findViewById(R.id.gift_price);
        TextView giftDes = view.findViewById(R.id.gift_des);
        TextView stateView = view.findViewById(R.id.state_view);

        contentView.setText(loveLettle.loveMsg);
        // The gift views are filled only when a gift is attached. Otherwise they keep their layout
        // defaults.
        if (null != loveLettle.giftInfo) {
            giftIcon.load(loveLettle.giftInfo.giftUrl);
            // The price gets an x prefix, so 520 is shown as x520.
            giftPrice.setText("x" + loveLettle.giftInfo.price);
        }

        // 状态在恋爱中
        if (loveLettle.status == LoveStatus.LS_IN_LOVE.getValue()) {
            // upTime is compared against the current time in seconds. The elapsed seconds are
            // truncated to whole days and counted from one. For example, 36 hours ago gives 129600
            // s, which is 1 whole day and shows as day 2. Anything under a day shows as day 1.
            int passTimes = (int) ((System.currentTimeMillis() / 1000 - loveLettle.upTime) / 60 / 60 / 24) + 1;
            stateView.setText("第" + passTimes + "天");
        }
        // 已拒绝
        else if (loveLettle.status == LoveStatus.LS_REJECT.getValue()){
            stateView.setText("已拒绝");
        }
        // 已分手
        else if (loveLettle.status == LoveStatus.LS_APART.getValue()){
            stateView.setText("已分手");
        }
        // 过期
        else if (loveLettle.status == LoveStatus.LS_OVERDUE.getValue()){
            stateView.setText("已过期");
        }
        // 等待回应
        else if (loveLettle.status == LoveStatus.LS_NEED_ACK.getValue()){
            stateView.setText("等待回应");
        }
        else {
            // Any status value not matched above falls through to an error label.
            stateView.setText("错误状态");
        }
    }
}
