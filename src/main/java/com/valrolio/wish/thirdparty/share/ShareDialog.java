/*
 * Builds and shows a dialog that sits at the bottom of the screen, spans the full width and lists
 * share targets in a single-row grid. The caller passes ShareItem entries, and showShareDialog
 * turns each one into a map with an image and a title for a SimpleAdapter. It also wires a cancel
 * button. Tapping a grid cell closes the dialog and runs that item's ShareAction. The dialog is
 * already showing when it is returned.
 */
package com.valrolio.wish.thirdparty.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrolio.wish.R;
import com.valrolio.wish.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
    }

    /**
     * Callback for one grid cell, run after the dialog has been cancelled.
     */
    public interface ShareAction {
        void perform();
    }

    /**
     * One grid cell: title is shown as text, iconResId as the image, and action runs on tap.
     */
    public static class ShareItem {
        public String title;
        public int iconResId;
        public ShareAction action;

        public ShareItem(String title, int iconResId, ShareAction action) {
            this.title = title;
            this.iconResId = iconResId;
            this.action = action;
        }
    }

    public static Dialog showShareDialog(Context context, List<ShareItem> items) {
        ShareDialog dialog = new ShareDialog(context);

        // Each map becomes one cell in the same order as items, so a tapped position indexes
        // straight back into items; the keys must match the from array given to SimpleAdapter.
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShareItem shareItem = items.get(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("itemImage", shareItem.iconResId);
            map.put("itemTitle", shareItem.title);
            listItems.add(map);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.share_content, null);

        TextView cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The two arrays pair by index: itemImage goes to the image view and itemTitle to the
        // title view. SimpleAdapter treats an int value bound to an ImageView as a resource id.
        SimpleAdapter adapter = new SimpleAdapter(
                context,
                listItems,
                R.layout.share_item_cell,
                new String[]{"itemImage", "itemTitle"},
                new int[]{R.id.share_item_cell_image, R.id.share_item_cell_title});

        GridView gridView = view.findViewById(R.id.gridView);
        // One column per item keeps every target on one row; for example, two items give two
        // columns side by side.
        gridView.setNumColumns(items.size());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is cancelled before the action runs, so the action starts with the
                // dialog already closing.
                dialog.cancel();
                items.get(position).action.perform();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // This edits the window's current attributes object, and the change takes effect through
        // the setAttributes call below, together with the width and height.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlideBottom;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Full screen width and content height, anchored by the bottom gravity set above.
        params.width = DisplayUtils.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        return dialog;
    }
}
