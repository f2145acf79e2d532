/*
 * Reads and taps views the way a user would, turning layout faults into AssertionErrors. of builds
 * every adapter row off screen by creating and binding a holder per position, and with and text
 * search or join those rows, while shown scrolls the real list. click waits, idles the main looper
 * and walks the whole window from its root before performing the click. The walk checks each
 * clickable control with assertUsable, each TextView's contrast against colourBehind, the title
 * bar's position and list row heights. wheels gathers the shown NumberPickers depth first.
 */
package com.obvetor.zhongfuwallet;

import android.graphics.Color;
import android.graphics.Rect;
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

import com.flyco.tablayout.SegmentTabLayout;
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
        // Throws a NullPointerException when the list has no adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Every position gets a new holder rather than a laid-out child, so rows scrolled off
        // screen are included; these views are not attached to the list or measured.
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
            // The first match in adapter order wins.
            if (shows(row, text)) return row;
        }
        return null;
    }

    /** The texts shown in the rows, joined. */
    public static String text(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (View row : of(list)) collect(row, all);
        // Each TextView's text is followed by a bar, so rows showing "A" and "B" give "A|B|".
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
     * assertUsable), when a word that it shows has nearly the colour behind it, when a list showing several rows has
     * a row as tall as itself (within 16 dp: dividers, padding), or when the screen's title bar does not lie at its top.
     */
    public static void click(View view) throws InterruptedException {
        // Real time passes so that time-based debounces have elapsed; the idle then runs
        // ButterKnife's re-enable post.
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
        assertUsable(view);
        // The root is both where the walk starts and the frame the title bar is measured against.
        assertScreen(view.getRootView(), view.getRootView());
        view.performClick();
    }

    private static void assertScreen(View view, View root) {
        // A hidden view's whole subtree is skipped, children included.
        if (!view.isShown()) return;
        if (view.hasOnClickListeners()) assertUsable(view);
        if (view instanceof TextView) assertReadable((TextView) view);
        if (view instanceof TitlebarView || view instanceof Toolbar) {
            View screen = root.findViewById(android.R.id.content);
            int[] bar = new int[2];
            int[] top = new int[2];
            view.getLocationInWindow(bar);
            (screen == null ? root : screen).getLocationInWindow(top);
            // At density 2 the limit is 48 px: a bar at y 100 over content at y 40 lies 60 px down
            // and fails. A dialog without a content view is measured against its root.
            if (bar[1] - top[1] > 24 * view.getResources().getDisplayMetrics().density) {
                throw new AssertionError(nameOf(view) + " lies " + (bar[1] - top[1]) + " px below the top of its screen");
            }
        }
        RecyclerView.LayoutManager stack = view instanceof RecyclerView ? ((RecyclerView) view).getLayoutManager() : null;
        // Views other than vertical RecyclerViews and ListViews give 0 rows, which turns the
        // row-height check below off.
        int rows = stack != null && stack.canScrollVertically() ? stack.getItemCount() // rows side by side may be as tall
                : view instanceof ListView ? ((ListView) view).getCount() : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // At density 2, with at least two items, a 790 px row in an 800 px list fails,
                // because 790 ≥ 800 − 32.
                if (rows > 1 && child.isShown() && view.getHeight() > 0
                        && child.getHeight() >= view.getHeight() - 16 * view.getResources().getDisplayMetrics().density) {
                    throw new AssertionError("a row of " + nameOf(view) + " is as tall as the list (" + nameOf(child) + ")");
                }
                assertScreen(child, root);
            }
        }
    }

    /** Fails where a shown word has nearly the colour that lies behind it (white on white). */
    private static void assertReadable(TextView text) {
        int word = text.getCurrentTextColor();
        // Blank text and a fully transparent colour skip the lookup and pass.
        Integer colour = text.getText().toString().trim().isEmpty() || Color.alpha(word) == 0 ? null : colourBehind(text);
        if (colour == null) return; // no word, a clear one over another, or a picture behind
        float alpha = Color.alpha(word) / 255f;
        // Blends the word's colour over the colour behind by its alpha, giving the colour a user
        // actually sees.
        double seen = luminance(alpha * Color.red(word) + (1 - alpha) * Color.red(colour),
                alpha * Color.green(word) + (1 - alpha) * Color.green(colour),
                alpha * Color.blue(word) + (1 - alpha) * Color.blue(colour));
        double behind = luminance(Color.red(colour), Color.green(colour), Color.blue(colour));
        // White on white gives (1 + 0.05) / (1 + 0.05) = 1 and fails; black on white gives 1.05 /
        // 0.05 = 21 and passes; anything under 1.5 fails.
        if ((Math.max(seen, behind) + 0.05) / (Math.min(seen, behind) + 0.05) < 1.5) {
            throw new AssertionError(nameOf(text) + " shows \"" + text.getText() + "\" in nearly the colour behind it ("
                    + String.format("#%08X on #%08X)", word, colour));
        }
    }

    /** The solid colour drawn behind the view: its own, a sibling's below it, or a parent's; null behind a picture. */
    private static Integer colourBehind(View view) {
        // Climbs from the view itself through its parents until a colour is found or a picture
        // stops the search.
        for (View child = view; child != null; child = child.getParent() instanceof View ? (View) child.getParent() : null) {
            Integer colour = fill(child.getBackground());
            // null (a picture) and an opaque colour both end the search; a translucent or missing
            // fill lets it look further down.
            if (colour == null || Color.alpha(colour) == 255) return colour;
            if (child instanceof SegmentTabLayout || !(child.getParent() instanceof ViewGroup)) break; // paints its own
            ViewGroup parent = (ViewGroup) child.getParent();
            Rect area = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Siblings with lower indices are drawn first and so lie beneath; the nearest one is
            // tried first, with bounds in the parent's coordinates.
            for (int i = parent.indexOfChild(child) - 1; i >= 0; i--) {
                View below = parent.getChildAt(i);
                Rect under = new Rect(below.getLeft(), below.getTop(), below.getRight(), below.getBottom());
                if (!below.isShown() || !Rect.intersects(area, under)) continue;
                // Only containers, text views, plain Views and empty ImageViews are judged by
                // their background alone; any other overlapping sibling may paint content, so the
                // colour becomes unknown.
                boolean draws = !(below instanceof ViewGroup || below instanceof TextView || below.getClass() == View.class
                        || below instanceof ImageView && ((ImageView) below).getDrawable() == null); // a picture, a preview
                colour = draws ? null : fill(below.getBackground());
                if (colour == null || Color.alpha(colour) == 255) return colour;
            }
        }
        return null;
    }

    /** A plain colour's value, transparent for none or a frame, null for a picture. */
    private static Integer fill(Drawable background) {
        // getCurrent picks the drawable for the current state when the background is a state list.
        Drawable shown = background == null ? null : background.getCurrent();
        if (shown instanceof ColorDrawable) return ((ColorDrawable) shown).getColor();
        if (shown instanceof GradientDrawable) {
            // A shape with no fill colour, such as a frame drawn only by its stroke, counts as
            // transparent.
            return ((GradientDrawable) shown).getColor() == null ? Color.TRANSPARENT : ((GradientDrawable) shown).getColor().getDefaultColor();
        }
        // No background counts as transparent so the search goes on; any other drawable type is a
        // picture.
        return shown == null ? Integer.valueOf(Color.TRANSPARENT) : null;
    }

    private static double luminance(double red, double green, double blue) {
        double[] parts = {red / 255, green / 255, blue / 255};
        for (int i = 0; i < 3; i++) {
            // Linearises each sRGB channel: 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
            parts[i] = parts[i] <= 0.03928 ? parts[i] / 12.92 : Math.pow((parts[i] + 0.055) / 1.055, 2.4);
        }
        // Green weighs most; pure white gives 1.0 and black 0.
        return 0.2126 * parts[0] + 0.7152 * parts[1] + 0.0722 * parts[2];
    }

    /** The first shown wheel of a picker (or any view holding one); see wheels. */
    public static NumberPicker wheel(View view) {
        // get(0) cannot fail here, because wheels throws when it finds none.
        return wheels(view).get(0);
    }

    /** The shown wheels of a picker, in order; fails when none is shown or one is under 16 dp high. */
    public static List<NumberPicker> wheels(View view) {
        // Idles first so the picker has been laid out and its height is set.
        shadowOf(getMainLooper()).idle(); // the picker laid out
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(view, wheels);
        if (wheels.isEmpty()) throw new AssertionError("no wheel is shown");
        for (NumberPicker wheel : wheels) {
            // At density 2 a wheel under 32 px high fails.
            if (wheel.getHeight() < 16 * wheel.getResources().getDisplayMetrics().density) {
                throw new AssertionError("a wheel is " + wheel.getHeight() + " px high");
            }
        }
        return wheels;
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // Pickers are gathered in depth-first child order, which is the order the wheels appear in
        // the layout.
        if (view instanceof NumberPicker && view.isShown()) wheels.add((NumberPicker) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** The row of the list, as laid out on the screen, that shows the text (scrolled to), or null. */
    public static View shown(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled, so the layout manager lays that
            // row out and the returned view is a real child of the list.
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
        // At density 3 a control must be at least 48 × 48 px.
        float finger = 16 * view.getResources().getDisplayMetrics().density;
        if (view.getWidth() < finger || view.getHeight() < finger) {
            throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        if (!showsSomething(view)) throw new AssertionError(name + " shows neither an image nor a word");
    }

    private static String nameOf(View view) {
        // The id is shown in hex, or left out for NO_ID.
        String name = view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + Integer.toHexString(view.getId()));
        try {
            // getResourceName throws for ids that are not in the resources, NO_ID included, and
            // the class-and-hex name is kept then.
            name = view.getResources().getResourceName(view.getId()) + " (" + name + ")";
        } catch (RuntimeException unnamed) {
            // an id made at run time
        }
        return name;
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        // An ImageView with no drawable counts only with a picture background; a plain colour or
        // shape does not.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || isPicture(view.getBackground());
        if (view instanceof SwitchButton) return ((SwitchButton) view).getThumbDrawable() != null || ((SwitchButton) view).getThumbColor() != null; // draws its own track and thumb
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0) return true;
            // The hint counts only when the text is empty, since a whitespace-only text hides it:
            // a field holding " " with a hint shows nothing.
            if (text.getText().length() == 0 && text.getHint() != null && text.getHint().toString().trim().length() > 0) return true;
            // Any compound drawable, on any side, counts as an image.
            for (Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
            return isPicture(view.getBackground());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A container counts when any descendant shows something.
                if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return isPicture(view.getBackground());
    }

    /** A picture, not a plain colour or frame (shape). */
    private static boolean isPicture(Drawable background) {
        Drawable shown = background == null ? null : background.getCurrent();
        // A BitmapDrawable counts as a picture; a ColorDrawable or GradientDrawable does not, and
        // neither does no background.
        return shown != null && !(shown instanceof ColorDrawable) && !(shown instanceof GradientDrawable);
    }

    private static boolean shows(View view, String text) {
        // Matches a substring of the joined text, so "10" also finds a row showing "100".
        return text(view).contains(text);
    }

    private static void collect(View view, StringBuilder all) {
        // Uses the view's own visibility, not isShown, and skips both INVISIBLE and GONE subtrees.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }
}
