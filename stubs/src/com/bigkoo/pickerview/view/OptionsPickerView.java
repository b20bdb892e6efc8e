// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): one or two linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Fills at most two linked option wheels, where Android-PickerView's OptionsPickerView supports a
 * third level; onOptionsSelect here always receives 0 as the third option.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker wheelOption1;
    private NumberPicker wheelOption2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * The second wheel shows the options2Items entry of the first wheel's current option.
     */
    public void setPicker(List<T> options1Items, final List<? extends List<T>> options2Items) {
        wheelsLayout.removeAllViews();
        wheelOption2 = null;
        wheelOption1 = addWheel(mPickerOptions.label1);
        setItems(wheelOption1, options1Items, mPickerOptions.label1, mPickerOptions.option1);
        if (options2Items != null) {
            wheelOption2 = addWheel(mPickerOptions.label2);
            setItems(wheelOption2, itemsAt(options2Items, wheelOption1.getValue()), mPickerOptions.label2, mPickerOptions.option2);
            wheelOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setItems(wheelOption2, itemsAt(options2Items, newVal), mPickerOptions.label2, 0);
                }
            });
        }
    }

    private List<T> itemsAt(List<? extends List<T>> items, int index) {
        return index < items.size() ? items.get(index) : null;
    }

    private void setItems(NumberPicker picker, List<T> items, String label, int selected) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = items.get(i) + itemSuffix(label);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null && wheelOption1 != null) {
            int option2 = wheelOption2 != null ? wheelOption2.getValue() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheelOption1.getValue(), option2, 0, submitView);
        }
    }
}
