/*
 * A custom Dialog that shows an optional title, message, list and up to two buttons from a single
 * layout. Callers fill an OptionDialog.Builder, and create() inflates the layout and hides every
 * part left empty, together with its separator. List rows come from an ItemListener through a
 * private adapter, which also receives the click callbacks. The builder's own click handlers
 * dismiss the dialog after each button or item is used. The dialog is returned without being
 * shown, so the caller must call show().
 */
package com.valrolio.wish.base.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolio.wish.R;

public class OptionDialog extends Dialog {

    /**
     * Protected constructor, so instances normally come from Builder.create(), which picks the
     * theme.
     */
    protected OptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fits the window to the display. With isList it also sets a fixed height. Example on a
     * 1080x1920 screen at density 3: 140 dp is 420 px, so the height is 1500; 40 dp is 120 px, so
     * the width is 960. The width is reduced on every call.
     */
    private void applySize(boolean isList) {
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        int width = getContext().getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isList) {
            params.height = height - dpToPx(140);
        }
        params.width = width - dpToPx(40);
        getWindow().setAttributes(params);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest. Example: 40 dp at density 1.33 gives
     * 53.2, plus 0.5 is 53.7, which truncates to 53.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Presents an array as list rows. Row views come from the callback, and each item id equals
     * its position.
     */
    private static class ItemArrayAdapter<T> extends BaseAdapter {

        private ItemListener<T> callback;

        public ItemArrayAdapter(T[] objects, ItemListener<T> callback) {
            objs = objects;
            this.callback = callback;
        }

        private T[] objs;

        @Override
        public int getCount() {
            // A null array yields an empty list instead of an exception.
            return objs == null ? 0 : objs.length;
        }

        @Override
        public T getItem(int position) {
            // Positions outside the array throw; ListView only asks for positions below
            // getCount().
            return objs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The callback may reuse convertView, which ListView passes in for recycled rows.
            return callback.createItemView(position, getItem(position), convertView);
        }
    }

    /**
     * Stores settings only; create() reads all of them at once. Calling create() again builds a
     * separate dialog.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        /**
         * The value -1 means no background resource is set, and create() then paints the layout
         * white.
         */
        private int backgroundRes = -1;
        private CharSequence message;

        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private ItemListener itemListener;
        /**
         * Defaults to 0, so without setSelection or setItems the first row would be the target.
         */
        private int selectedIndex;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * Adapts a plain text array and standard AdapterView listeners into an ItemListener. It
         * stores them through setSelection, so it replaces any listener given there earlier.
         */
        public Builder setItems(final CharSequence[] items, int curIndex, final AdapterView.OnItemClickListener itemClickListener, final AdapterView.OnItemLongClickListener itemLongClickListener) {
            setSelection(curIndex, new ItemListener<CharSequence>() {
                @Override
                public CharSequence[] getData() {
                    return items;
                }

                @Override
                public View createItemView(int position, CharSequence t, View convertView) {
                    if (convertView == null) {
                        // Inflates a row only when no recycled view is offered; reused rows just
                        // have their text replaced.
                        convertView = View.inflate(context, R.layout.widget_dialog_item, null);
                    }
                    TextView textView = convertView.findViewById(R.id.text);
                    textView.setText(t);
                    return convertView;
                }

                @Override
                public void onItemClicked(AdapterView<?> parent, View view, int position, long id, CharSequence object) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(parent, view, position, id);
                }

                @Override
                public boolean onItemLongClicked(AdapterView<?> parent, View view, int position, long id, CharSequence object) {
                    if (itemLongClickListener != null)
                        return itemLongClickListener.onItemLongClick(parent, view, position, id);
                    // With no long-click listener the long press is reported as unhandled, but
                    // create() has already dismissed the dialog by then.
                    return false;
                }
            });

            return this;
        }


        /**
         * Stores the raw listener and the index to scroll to. An out-of-range index is ignored
         * quietly in create().
         */
        public Builder setSelection(int index, ItemListener itemListener) {
            this.selectedIndex = index;
            this.itemListener = itemListener;
            return this;
        }

        public OptionDialog create() {
            
            final OptionDialog dialog;
            // Uses the Material dialog theme from Lollipop on and the Holo theme before it, both
            // without an action bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog = new OptionDialog(context, android.R.style.Theme_Material_Dialog_NoActionBar);
            } else {
                dialog = new OptionDialog(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
            }
            
            // A transparent window background lets the layout's own background show at the edges.
            // The title feature must be requested before setContentView, which Android requires.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.widget_dialog, null);
            dialog.setContentView(view);
            // long lists get a fixed height so the dialog fits the screen
            if (itemListener != null && itemListener.getData().length > 5) {
                // Example: 6 items get the fixed height and 5 do not. getData() must not return
                // null when a listener is set.
                dialog.applySize(true);
            }
            // Outside touches do not cancel by default; DialogUtils turns this back on for its
            // list dialogs.
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout mainLayout = view.findViewById(R.id.main);
            final TextView dialogTitle = view.findViewById(R.id.dialog_title);
            TextView dialogContent = view.findViewById(R.id.dialog_content);
            final ListView listView = view.findViewById(R.id.dialog_listview);
            final Button leftButton = view.findViewById(R.id.dialog_left_button);
            Button rightButton = view.findViewById(R.id.dialog_right_button);
            View titleseperator = view.findViewById(R.id.dialog_title_seperator);
            View contentseperator = view.findViewById(R.id.dialog_content_seperator);
            View buttonseperator = view.findViewById(R.id.dialog_button_seperator);

            if (backgroundRes != -1) {
                mainLayout.setBackgroundResource(backgroundRes);
            } else {
                mainLayout.setBackgroundColor(Color.WHITE);
            }

            // Hiding the title also hides its separator, so no stray line is left above the
            // content.
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title);
            } else {
                dialogTitle.setVisibility(View.GONE);
                titleseperator.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                dialogContent.setText(message);
            } else {
                dialogContent.setVisibility(View.GONE);
                contentseperator.setVisibility(View.GONE);
            }

            if (itemListener != null) {
                final Object[] items = itemListener.getData();

                listView.setAdapter(new ItemArrayAdapter(items, itemListener));
                // Example: -1 or an index equal to the item count is skipped, and the list starts
                // at the top.
                if (selectedIndex >= 0 && selectedIndex < items.length) {
                    listView.setSelection(selectedIndex);
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener runs first and then the dialog closes, so every item click
                        // ends the dialog.
                        itemListener.onItemClicked(parent, view, position, id, items[position]);
                        dialog.dismiss();
                    }
                });
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // A long press dismisses before the listener runs, and the listener's
                        // result is returned as the handled flag.
                        dialog.dismiss();
                        return itemListener.onItemLongClicked(parent, view, position, id, items[position]);
                    }
                });
            } else {
                listView.setVisibility(View.GONE);
            }

            // Positive text is drawn on the left button and reported to the listener as
            // BUTTON_POSITIVE.
            if (!TextUtils.isEmpty(positiveText)) {
                leftButton.setText(positiveText);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                leftButton.setVisibility(View.GONE);
                // Hiding either button also hides the single button separator, so it shows only
                // when both buttons are present.
                buttonseperator.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                rightButton.setText(negativeText);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                rightButton.setVisibility(View.GONE);
                buttonseperator.setVisibility(View.GONE);
            }

            return dialog;
        }
    }

    /**
     * getData returns CharSequence[] whatever T is, and the adapter and click handlers use this
     * array as the row items.
     */
    public interface ItemListener<T> {
        public void onItemClicked(AdapterView<?> parent, View view, int position, long id, T object);

        public boolean onItemLongClicked(AdapterView<?> parent, View view, int position, long id, T object);

        public CharSequence[] getData();

        public View createItemView(int position, T t, View convertView);


    }


}
