package com.obvetor.zhongfuwallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A list's rows as a test reads and taps them. */
public final class Rows {
    private Rows() {
    }

    /** Each row of the list as its adapter makes and binds it (taps on it reach the screen's listeners). */
    @SuppressWarnings("unchecked")
    public static List<View> of(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The row showing the text, or null. */
    public static View with(RecyclerView list, String text) {
        for (View row : of(list)) {
            if (shows(row, text)) return row;
        }
        return null;
    }

    /** The texts shown in the rows, joined. */
    public static String text(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (View row : of(list)) collect(row, all);
        return all.toString();
    }

    /** The texts shown in the view, joined. */
    public static String text(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    /** Taps the view after the app-wide click debounce (and ButterKnife's, reset on the main looper) has passed. */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    private static boolean shows(View view, String text) {
        return text(view).contains(text);
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }
}
