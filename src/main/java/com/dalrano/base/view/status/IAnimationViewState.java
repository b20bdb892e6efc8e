/*
 * Press state, animatable press-attention value and pivot point that a state changer reads and
 * animates.
 */
package com.dalrano.base.view.status;

public interface IAnimationViewState {

    String PROPERTY_PRESS_ATTENTION = "pressAttention";

    boolean isPressed();

    float getPressAttention();

    void setPressAttention(float pressAttention);

    float getPressPivotX();

    float getPressPivotY();

}
