/*
 * Builds a dialog with a preview strip above four 0-255 sliders for alpha, red, green and blue,
 * each seeded from the start colour. Every slider change repaints the preview with getColor(),
 * which rebuilds the colour from the slider positions. The alpha slider starts hidden but still
 * holds the start colour's alpha, so that alpha stays in the result.
 */
package wellaza.colorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: red, green and blue sliders over a preview, and an alpha slider shown on request.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
	private final View preview;
	private final SeekBar alpha, red, green, blue;

	public ColorPickerDialog(Context context, int startColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		// The preview is full width and 120 pixels high.
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		alpha = slider(layout, Color.alpha(startColor));
		// Hidden, the slider keeps Color.alpha(startColor), so a start colour with alpha 0x80
		// still returns alpha 0x80.
		alpha.setVisibility(View.GONE);
		red = slider(layout, Color.red(startColor));
		green = slider(layout, Color.green(startColor));
		blue = slider(layout, Color.blue(startColor));
		preview.setBackgroundColor(getColor());
		setView(layout);
	}

	private SeekBar slider(LinearLayout layout, int value) {
		SeekBar bar = new SeekBar(getContext());
		// A maximum of 255 matches one colour channel, so progress goes straight into Color.argb
		// without scaling.
		bar.setMax(255);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return bar;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The colour the sliders show. */
	public int getColor() {
		return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
