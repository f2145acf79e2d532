/*
 * Builds its own single-line EditText in code and filters again on every text change. Each filter
 * starts from searchWay.getData, so getData must return the complete list for a shorter keyword to
 * bring items back. Until setSearchWay is called, typing filters nothing.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A search box over a list: on every change of the keyword it hands SearchWay.update the items
 * of SearchWay.getData that SearchWay.matchItem accepts, or all of them for an empty keyword.
 */
public class SearchViewLib extends LinearLayout {
    private final EditText input;
    private SearchWay searchWay;

    public SearchViewLib(Context context) {
        this(context, null);
    }

    public SearchViewLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint("搜索");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so a keyword of only spaces counts as empty and shows
                // every item.
                search(s.toString().trim());
            }
        });
    }

    public void setSearchWay(SearchWay searchWay) {
        this.searchWay = searchWay;
    }

    @SuppressWarnings("unchecked")
    private void search(String keyWord) {
        if (searchWay == null) return;
        // SearchWay is used raw here, so items pass as Object, and the implementation's item type
        // must match what getData returns.
        List<Object> data = searchWay.getData();
        List<Object> result = new ArrayList<>();
        // A null getData still leads to update, with an empty list.
        if (data != null) {
            for (Object item : data) {
                if (keyWord.isEmpty() || searchWay.matchItem(item, keyWord)) {
                    result.add(item);
                }
            }
        }
        searchWay.update(result);
    }

    public interface SearchWay<T> {
        List<T> getData();

        void update(List<T> newDatas);

        boolean matchItem(T item, String keyWord);
    }
}
