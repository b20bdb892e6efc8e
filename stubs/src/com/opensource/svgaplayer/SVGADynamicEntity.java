// Stand-in for SVGAPlayer-Android's SVGADynamicEntity: texts that replace images of an animation, by image key.
package com.opensource.svgaplayer;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, String> dynamicText = new HashMap<>();
    private final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    Map<String, String> getDynamicText() {
        return dynamicText;
    }

    Map<String, TextPaint> getDynamicTextPaint() {
        return dynamicTextPaint;
    }
}
