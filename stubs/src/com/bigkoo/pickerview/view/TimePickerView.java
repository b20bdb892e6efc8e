// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): date and time wheels kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Shows the enabled date and time wheels as NumberPickers and, after each change, narrows the
 * wheels that follow so the chosen time stays between the start and end dates, which default to
 * 1900 through 2100.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] values = new int[6];
    private final int[] startValues;
    private final int[] endValues;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        startValues = fieldsOf(start);
        endValues = fieldsOf(end);
        int[] date = fieldsOf(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
        System.arraycopy(date, 0, values, 0, 6);

        for (int i = 0; i < 6; i++) {
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                final int index = i;
                wheels[i] = addWheel(pickerOptions.timeLabels[i]);
                final String suffix = itemSuffix(pickerOptions.timeLabels[i]);
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (index == 0 ? String.valueOf(value) : String.format("%02d", value)) + suffix;
                    }
                });
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[index] = newVal;
                        refresh();
                    }
                });
            }
        }
        refresh();
    }

    /** Year, month (1 to 12), day, hour, minute and second of a calendar. */
    private static int[] fieldsOf(Calendar calendar) {
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            result[i] = calendar.get(FIELDS[i]);
        }
        result[1] += 1;
        return result;
    }

    /**
     * Narrows each wheel to the values the range allows given the wheels before it.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startValues[0];
                    max = endValues[0];
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1] - 1, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, startValues[i]);
            }
            if (atEnd) {
                max = Math.min(max, endValues[i]);
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            atStart = atStart && values[i] == startValues[i];
            atEnd = atEnd && values[i] == endValues[i];
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(values[i]);
                wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            }
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), submitView);
        }
    }
}
