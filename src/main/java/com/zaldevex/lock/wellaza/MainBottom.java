/*
 * Builds the editor's main bottom bar from the mainbottom layout and routes its four buttons.
 * Decorate shows the decoration bar through CollageEditorScreen and sets StaticItems.touch. Save
 * clears the cell and text outlines, draws the collage view into a bitmap, writes it with
 * AppUtils.saveImage and then opens CollageSaveScreen. Effect and overlay hand the selected cell's
 * bitmap to a filter screen through StaticItems.globalBitmap.
 */
package com.zaldevex.lock.wellaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

import wellaza.customFolder.TextSticker;
import wellaza.editingFolder.EditingEffectImage;
import wellaza.editingFolder.EditingOverlayImage;
import wellaza.utilFolder.AppUtils;
import wellaza.utilFolder.StaticItems;
import wellaza.utilFolder.Zoom;

/**
 * Main bar of the collage editor: decorate, effect, overlay and save.
 */
public class MainBottom extends LinearLayout implements View.OnClickListener {
	/**
	 * Must be an Activity for the effect and overlay buttons, which cast it to start a screen for
	 * a result.
	 */
	Context con;
	RelativeLayout collage;

	public MainBottom(Context con, RelativeLayout collage) {
		super(con);
		this.con = con;
		this.collage = collage;
		// With attachToRoot false, inflate returns the layout's root unattached, and addView then
		// puts it under this bar.
		addView(LayoutInflater.from(con).inflate(R.layout.mainbottom, this, false));
		findViewById(R.id.decorate).setOnClickListener(this);
		findViewById(R.id.effect).setOnClickListener(this);
		findViewById(R.id.overlay).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.decorate) {
			CollageEditorScreen.ViewVisibility(true);
			StaticItems.touch = true;
		} else if (v.getId() == R.id.save) {
			// The cell and text outlines are editing marks, not part of the collage.
			StaticItems.id = 0;
			// Clears the outline of the previously marked cell before the collage is drawn.
			Zoom.select();
			// Only the sticker with id StaticItems.textid loses its outline here; if no view has
			// that id the lookup returns null and this step is skipped.
			TextSticker text = collage.findViewById(StaticItems.textid);
			if (text != null) {
				text.draw = false;
				text.invalidate();
			}
			// The bitmap takes the collage view's current size, and draw paints the view and its
			// children into it.
			Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
			collage.draw(new Canvas(bitmap));
			try {
				AppUtils.saveImage(bitmap);
				// CollageSaveScreen opens only after the write succeeds, because saveImage sets
				// AppUtils.imageFile as its last step.
				con.startActivity(new Intent(con, CollageSaveScreen.class));
			} catch (IOException e) {
				// A failed write leaves the editor open and shows a short message instead.
				Toast.makeText(con, "Could not save the collage", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Effect and overlay work on the photo of the selected cell; the result comes back
			// to the editor's onActivityResult with request 4.
			Drawable photo = StaticItems.selectimageView == null ? null : StaticItems.selectimageView.getDrawable();
			// instanceof is false for null, so a missing cell, an empty cell and a non-bitmap
			// drawable all stop here.
			if (!(photo instanceof BitmapDrawable)) {
				Toast.makeText(con, "Please select a photo first", Toast.LENGTH_SHORT).show();
				return;
			}
			// The filter screen gets the very bitmap the cell shows, not a copy.
			StaticItems.globalBitmap = ((BitmapDrawable) photo).getBitmap();
			// Decorate and save are handled above, so any other id here opens the overlay screen.
			Class<?> screen = v.getId() == R.id.effect ? EditingEffectImage.class : EditingOverlayImage.class;
			((Activity) con).startActivityForResult(new Intent(con, screen), 4);
		}
	}
}
