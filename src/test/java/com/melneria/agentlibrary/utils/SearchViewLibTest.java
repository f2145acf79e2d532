package com.melneria.agentlibrary.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewLibTest {

    @Test
    public void typingNarrowsTheListAndClearingRestoresIt() {
        SearchViewLib searchView = new SearchViewLib(RuntimeEnvironment.getApplication());
        List<String> banks = Arrays.asList("中国银行", "建设银行", "招商银行");
        List<String> shown = new ArrayList<>();
        searchView.setSearchWay(new SearchViewLib.SearchWay<String>() {
            @Override
            public List<String> getData() {
                return banks;
            }

            @Override
            public void update(List<String> newDatas) {
                shown.clear();
                shown.addAll(newDatas);
            }

            @Override
            public boolean matchItem(String item, String keyWord) {
                return item.contains(keyWord);
            }
        });
        EditText input = (EditText) searchView.getChildAt(0);
        input.setText("建设");
        assertEquals(Arrays.asList("建设银行"), shown);
        input.setText("农业");
        assertEquals(0, shown.size());
        input.setText("");
        assertEquals(banks, shown);
    }
}
