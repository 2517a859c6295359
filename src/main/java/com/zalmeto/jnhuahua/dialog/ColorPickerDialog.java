/*
 * Each showDialog call inflates a fresh view and dialog with three bars. One listener shared by
 * all three bars repaints a preview from their current values. OK closes the dialog and then
 * reports the mixed colour.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.zalmeto.jnhuahua.R;

/** Mixes a colour from red, green and blue bars; the listener set at the time of OK gets it. */
public class ColorPickerDialog {
    private final Context context;
    private onColorSelectedListener onColorSelectedListener;

    public interface onColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context) {
        this.context = context;
    }

    public void setOnColorSelectedListener(onColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    public void showDialog() {
        // The view is new on each call, so the bars start from the layout's own values rather than
        // the previous pick.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        SeekBar red = view.findViewById(R.id.skb_red);
        SeekBar green = view.findViewById(R.id.skb_green);
        SeekBar blue = view.findViewById(R.id.skb_blue);
        View preview = view.findViewById(R.id.view_color);
        // One listener serves all three bars and reads all three values, whichever bar moved.
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bar's progress becomes one channel of an opaque colour: 255, 0 and 128 give
                // 0xFFFF0080. The preview changes only once a bar moves.
                preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red.setOnSeekBarChangeListener(change);
        green.setOnSeekBarChangeListener(change);
        blue.setOnSeekBarChangeListener(change);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Only OK reports a colour; leaving the dialog any other way reports nothing.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }
        });
        dialog.show();
    }
}
