package com.obvetor.zhongfuwallet;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps and reads as a user does: taps only a control that the user can see and hit (and checks its whole screen or
 * dialog the same way), reads a list's rows and the texts shown, and finds a picker's shown wheel.
 */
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

    /**
     * Taps the view as a user does, after the app-wide click debounce (and ButterKnife's, reset on the main looper)
     * has passed. Fails when the control, or any other that its screen or dialog shows, is not usable (see
     * assertUsable), when a list showing several rows has a row as tall as itself (within 16 dp: dividers, padding), or
     * when the screen's title bar does not lie at its top.
     */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
        assertUsable(view);
        assertScreen(view.getRootView(), view.getRootView());
        view.performClick();
    }

    private static void assertScreen(View view, View root) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners()) assertUsable(view);
        if (view instanceof TitlebarView || view instanceof Toolbar) {
            View screen = root.findViewById(android.R.id.content);
            int[] bar = new int[2];
            int[] top = new int[2];
            view.getLocationInWindow(bar);
            (screen == null ? root : screen).getLocationInWindow(top);
            if (bar[1] - top[1] > 24 * view.getResources().getDisplayMetrics().density) {
                throw new AssertionError(nameOf(view) + " lies " + (bar[1] - top[1]) + " px below the top of its screen");
            }
        }
        RecyclerView.LayoutManager stack = view instanceof RecyclerView ? ((RecyclerView) view).getLayoutManager() : null;
        int rows = stack != null && stack.canScrollVertically() ? stack.getItemCount() // rows side by side may be as tall
                : view instanceof ListView ? ((ListView) view).getCount() : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (rows > 1 && child.isShown() && view.getHeight() > 0
                        && child.getHeight() >= view.getHeight() - 16 * view.getResources().getDisplayMetrics().density) {
                    throw new AssertionError("a row of " + nameOf(view) + " is as tall as the list (" + nameOf(child) + ")");
                }
                assertScreen(child, root);
            }
        }
    }

    /** The first shown wheel of a picker (or any view holding one); see wheels. */
    public static NumberPicker wheel(View view) {
        return wheels(view).get(0);
    }

    /** The shown wheels of a picker, in order; fails when none is shown or one is under 16 dp high. */
    public static List<NumberPicker> wheels(View view) {
        shadowOf(getMainLooper()).idle(); // the picker laid out
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(view, wheels);
        if (wheels.isEmpty()) throw new AssertionError("no wheel is shown");
        for (NumberPicker wheel : wheels) {
            if (wheel.getHeight() < 16 * wheel.getResources().getDisplayMetrics().density) {
                throw new AssertionError("a wheel is " + wheel.getHeight() + " px high");
            }
        }
        return wheels;
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker && view.isShown()) wheels.add((NumberPicker) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** The row of the list, as laid out on the screen, that shows the text (scrolled to), or null. */
    public static View shown(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) return list.getChildAt(c);
            }
        }
        return null;
    }

    /** Fails unless a user can see and tap the view: shown, at least 16 dp each way, showing an image or a word. */
    public static void assertUsable(View view) {
        if (view == null) throw new AssertionError("no such control on the screen");
        String name = nameOf(view);
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        float finger = 16 * view.getResources().getDisplayMetrics().density;
        if (view.getWidth() < finger || view.getHeight() < finger) {
            throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        if (!showsSomething(view)) throw new AssertionError(name + " shows neither an image nor a word");
    }

    private static String nameOf(View view) {
        String name = view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + Integer.toHexString(view.getId()));
        try {
            name = view.getResources().getResourceName(view.getId()) + " (" + name + ")";
        } catch (RuntimeException unnamed) {
            // an id made at run time
        }
        return name;
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || isPicture(view.getBackground());
        if (view instanceof SwitchButton) return ((SwitchButton) view).getThumbDrawable() != null || ((SwitchButton) view).getThumbColor() != null; // draws its own track and thumb
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0) return true;
            if (text.getText().length() == 0 && text.getHint() != null && text.getHint().toString().trim().length() > 0) return true;
            for (Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
            return isPicture(view.getBackground());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return isPicture(view.getBackground());
    }

    /** A picture, not a plain colour or frame (shape). */
    private static boolean isPicture(Drawable background) {
        Drawable shown = background == null ? null : background.getCurrent();
        return shown != null && !(shown instanceof ColorDrawable) && !(shown instanceof GradientDrawable);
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
