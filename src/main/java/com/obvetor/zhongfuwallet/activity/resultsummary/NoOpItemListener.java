/*
 * Shared singleton click listener for SummaryListAdapter that declares no methods; the private
 * constructor leaves INSTANCE as the only instance this class creates.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import com.obvetor.zhongfuwallet.adapter.SummaryListAdapter;

public final class NoOpItemListener implements SummaryListAdapter.OnSummaryClickListener {
    public static final NoOpItemListener INSTANCE = new NoOpItemListener();

    private NoOpItemListener() {
    }
}
