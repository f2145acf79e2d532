/*
 * An EditText that limits typed numbers to a set count of digits after the decimal point, read
 * from the NumberEditText styleable and defaulting to 3. The attribute constructor reads that
 * count and then installs the watcher; the Context-only constructor does neither, so callers using
 * it must invoke readAttributes and addDecimalWatcher themselves.
 */
package com.obvetor.zhongfuwallet.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obvetor.zhongfuwallet.R;

@SuppressLint("AppCompatCustomView")
public class NumberEditText extends EditText {
    private int decimalDigits = 3;

    public NumberEditText(Context context) {
        super(context);
    }

    public void readAttributes(Context context, AttributeSet attrs){
        TypedArray attributeSet = context.obtainStyledAttributes(attrs, R.styleable.NumberEditText);
        decimalDigits = attributeSet.getInt(0,3);
        attributeSet.recycle();
    }

    public void addDecimalWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start < 0) {
                    return;
                }
                try {
                    // A leading dot becomes "0." with the cursor after it; typing "." alone gives
                    // length 1, so the selection lands at 2, the end of the new text.
                    if (s.toString().startsWith(".")) {
                        setText("0.");
                        setSelection(s.length()+1);

                    } else if (s.toString().contains(".") && (s.toString().length() -
                            s.toString().indexOf(".") > decimalDigits+1)) {
                        // With decimalDigits 3, "1.2345" has length 6 and its dot at 1, so 5 > 4
                        // and the last character is dropped to give "1.234"; setText re-enters
                        // this callback, which stops once the text passes the check.
                        setText(s.toString().substring(0, s.length() - 1));
                        setSelection(s.length()-1);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        addDecimalWatcher();
    }
}
