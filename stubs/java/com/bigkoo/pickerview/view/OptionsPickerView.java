// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a dialog with up to three
// linked option wheels; the second wheel shows the list of the first wheel's item, the third that of the
// second's.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheels[0] = addWheel(options.label1);
        wheels[1] = addWheel(options.label2);
        wheels[2] = addWheel(options.label3);
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillLinked(0, 0);
            notifyChanged();
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillThird(0);
            notifyChanged();
        });
        wheels[2].setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        ((View) wheels[1].getParent()).setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        ((View) wheels[2].getParent()).setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fill(wheels[0], texts(items1), options.option1);
        fillLinked(options.option2, options.option3);
    }

    private void fillLinked(int selected2, int selected3) {
        if (items2 == null) return;
        fill(wheels[1], texts(at(items2, wheels[0].getValue())), selected2);
        fillThird(selected3);
    }

    private void fillThird(int selected3) {
        if (items3 == null) return;
        fill(wheels[2], texts(at(at(items3, wheels[0].getValue()), wheels[1].getValue())), selected3);
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private int position(int wheel) {
        return (wheel == 1 ? items2 : items3) == null ? 0 : wheels[wheel].getValue();
    }

    private void notifyChanged() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheels[0].getValue(), position(1), position(2));
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The view argument is always null here. The library passes the view that was given to
            // show(View).
            options.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), position(1), position(2), null);
        }
    }
}
