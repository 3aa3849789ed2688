/*
 * Tests CustomArcMenu layout and closing. A menu built without attributes only has to lay out,
 * while a right_bottom menu with a 100 px radius must put child 0 in the corner and items on the
 * arc around it. It then opens the menu and taps an item in two rounds, the animation listener
 * being set only after the first, and expects exactly one value, 2, to be recorded.
 */
package com.valrolio.wish.base.ui.widget.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrolio.wish.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomArcMenuTest {

    /** The corner button and three items, 50 px each. */
    private static View[] fill(CustomArcMenu menu, Activity activity) {
        // Child 0 is the corner button and children 1 to 3 are the items.
        View[] children = new View[4];
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(activity);
            menu.addView(children[i], new ViewGroup.LayoutParams(50, 50));
        }
        return children;
    }

    private static void frames() {
        // Advances the main looper by one second so that pending layout passes and menu animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void itemsSpreadOnTheArcAroundTheCornerButtonAndClosingTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // built in code, without attributes
        CustomArcMenu plain = new CustomArcMenu(activity);
        // Nothing is asserted on this menu; it only has to be filled and laid out without
        // throwing.
        fill(plain, activity);
        root.addView(plain);
        CustomArcMenu menu = new CustomArcMenu(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "100px").addAttribute(R.attr.position, "right_bottom").build());
        View[] children = fill(menu, activity);
        root.addView(menu);
        frames();

        // right and bottom are the left and top a 50 px child has when it sits flush in the menu's
        // bottom-right corner.
        int right = menu.getWidth() - 50, bottom = menu.getHeight() - 50;
        assertEquals(right, children[0].getLeft());
        assertEquals(bottom, children[0].getTop());
        // from startAngle 0 to π/2: left of the button, then up the arc, then above it
        assertEquals(right - 100, children[1].getLeft());
        assertEquals(bottom, children[1].getTop());
        // The middle item, child 2, is not checked.
        assertEquals(right, children[3].getLeft());
        assertEquals(bottom - 100, children[3].getTop());

        // opened, then closed by a tap on an item: without a listener, and then with one
        List<Integer> closed = new ArrayList<>();
        // The item callbacks do nothing; only the animation listener's values are collected.
        menu.itemListener = new CustomArcMenu.ItemActionListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        };
        for (int round = 0; round < 2; round++) {
            // Opens the menu, and frames lets the opening animation finish before the tap.
            menu.toggleMenu(0);
            frames();
            // The tap closes the menu; in round 0 no animation listener is set yet, so nothing is
            // recorded.
            children[2].performClick();
            frames();
            // Set at the end of round 0, so only the close in round 1 reaches the list.
            menu.animationListener = closed::add;
        }
        // A single value shows that the first close reported nothing and the second reported once.
        assertEquals(List.of(2), closed);
    }
}
