/*
 * Checks that a child-view click in a RecordAdapter row reaches the listener with that row's
 * record even when a header is present. With one header, adapter position 2 holds record b, and
 * the listener must get b from getItem together with the id of the clicked view.
 */
package com.valrolio.wish.base.ui.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.wish.R;
import com.valrolio.wish.model.RecordModel;
import com.valrolio.wish.ui.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleRecyclerAdapterTest {

    @Test
    public void childClickOfARowReachesTheListenerWithThatRowsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecordAdapter adapter = new RecordAdapter();
        // The header takes adapter position 0, which moves records a and b to positions 1 and 2.
        adapter.addHeaderView(new TextView(activity));
        RecordModel a = new RecordModel(), b = new RecordModel();
        a.title = "a";
        b.title = "b";
        adapter.setList(Arrays.asList(a, b));
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((ad, view, position) -> {
            clicked.add(ad.getItem(position));
            clicked.add(view.getId());
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out at an explicit 480x800 makes the RecyclerView bind its rows
        // without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Position 2 is the second record because of the header offset.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The click goes to the content view inside the row, not to the row itself, so the
        // child-click path is what gets tested.
        row.findViewById(R.id.content).performClick();
        assertEquals(2, clicked.size());
        assertSame(b, clicked.get(0));
        assertEquals(R.id.content, clicked.get(1));
    }
}
