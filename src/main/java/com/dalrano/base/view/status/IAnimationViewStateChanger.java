package com.dalrano.base.view.status;

import android.graphics.Canvas;

public interface IAnimationViewStateChanger {
	/**
	 * 交给实现动画者在状态发生改变的时候自己启动动画。
	 * @param target 触发者
	 */
	void onDrawableStateChange(IAnimationViewState target);

	/**
	 * 取消目标动画
	 * @param target 目标
	 */
	void cancelCurrentStateAnimation(IAnimationViewState target);

	/**
	 * 在目标绘制前调用，返回 canvas 保存的状态，未保存时返回 -1
	 */
	int onPreViewDraw(IAnimationViewState target, Canvas canvas);


	/**
	 * Called after the target draws. Both implementations here always return -1, meaning no canvas
	 * save to restore.
	 */
	int onAfterViewDraw(IAnimationViewState target,Canvas canvas);
}
