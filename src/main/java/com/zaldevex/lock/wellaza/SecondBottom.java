/*
 * Builds the bottom toolbar of the collage editor and routes its doodle, border, frame, sticker
 * and text tools. Every button click first resets all panels through setLayout and then opens one
 * panel or gallery. A single Gallery serves frames, stickers, border patterns and fonts: the click
 * handler sets its view id from 1 to 4, and onItemClick branches on that id. The field btnId keeps
 * the last tool set by the doodle, border, text or paint-color button, and the color picker's OK
 * handler uses it to decide where the chosen color goes. State shared with the rest of the editor
 * lives in static fields of StaticItems and CollageEditorScreen, such as paint size, color, grid
 * number and the current text id and count.
 */
package com.zaldevex.lock.wellaza;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import wellaza.colorPicker.ColorPickerDialog;
import wellaza.customFolder.StickerView;
import wellaza.customFolder.TextSticker;
import wellaza.utilFolder.FontAdapter;
import wellaza.utilFolder.ImageAdapter;
import wellaza.utilFolder.StaticItems;

/**
 * Implements OnItemClickListener so that item taps in the shared gallery come back to onItemClick.
 */
public class SecondBottom extends LinearLayout implements AdapterView.OnItemClickListener{

	/**
	 * Context used to build adapters, dialogs, stickers and fonts.
	 */
	Context con;
	/**
	 * parent receives new sticker and text views, and its background takes the border color or
	 * pattern.
	 */
	RelativeLayout parent,top_layout;
	Button doodle_bt,border_bt,frame_bt,sticker_bt,text_bt;
	StickerView stickerView;
	LinearLayout textlay;
	protected LinearLayout borderlay,borderseekLay;
	LinearLayout doodle_lay;
	Button paintcolor_bt;
	Button border_color,border_pattern,border_size;
	Button textcolor_bt,textadd_bt,textfont_bt;
	SeekBar paintSeek;
	private SeekBar borderSeek;
	HorizontalScrollView stickerlay;
	/**
	 * One gallery is reused for four lists, and its view id tells onItemClick which list is
	 * showing.
	 */
	Gallery gallery;
	/**
	 * The ImageAdapter most recently set on the gallery; onItemClick reads its image arrays by
	 * position, so ids 1 to 3 rely on this being the adapter from the same click.
	 */
	ImageAdapter adapter;
	FontAdapter fontadapter;
	CharSequence editText;
	Button undo_bt;
	

	/**
	 * Leaves every view field unset; only the two-argument constructor inflates and wires the
	 * toolbar.
	 */
	public SecondBottom(Context context) {
		super(context);
	}
	
	public SecondBottom(final Context con,RelativeLayout parent )
	{
		super(con);
		this.con = con;
		this.parent = parent;
	
		LayoutInflater layoutInflater = (LayoutInflater) con.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with attachToRoot false and then adds the view explicitly, so the layout's root
		// params are resolved against this LinearLayout.
		addView(layoutInflater.inflate(R.layout.secondbottom
				,SecondBottom.this,false));
		
		 doodle_bt = (Button) findViewById(R.id.doodleid);
		 border_bt = (Button) findViewById(R.id.borderid);
		 frame_bt = (Button) findViewById(R.id.frameid);
		 sticker_bt = (Button) findViewById(R.id.stickerid);
		 text_bt = (Button) findViewById(R.id.textid);
		 borderlay = (LinearLayout) findViewById(R.id.borderLay);
		 doodle_lay = (LinearLayout) findViewById(R.id.doodleLay);
		 textlay = (LinearLayout) findViewById(R.id.textLayout);
		 borderseekLay  = (LinearLayout) findViewById(R.id.borderSeeklay);
		 
		 paintcolor_bt = (Button) findViewById(R.id.paintcolor);
		 border_color = (Button) findViewById(R.id.bordercolor);
		 border_pattern = (Button) findViewById(R.id.borderpattern);
		 border_size = (Button) findViewById(R.id.bordersize);
		 textcolor_bt = (Button) findViewById(R.id.textcolor);
		 textadd_bt = (Button) findViewById(R.id.addtext);
		 textfont_bt = (Button) findViewById(R.id.textfont);
	
		 gallery = (Gallery) findViewById(R.id.gallery);
		 
		  gallery.setSpacing(10);
		  gallery.setOnItemClickListener(this);
		 
		 paintSeek  = (SeekBar) findViewById(R.id.paintsize);
		 borderSeek = (SeekBar)findViewById(R.id.borderSeek);
		 
		 // Both seek bars range up to a tenth of the display width, for example 0 to 108 on a
		 // 1080-pixel-wide display.
		 borderSeek.setMax((int)(0.1f*StaticItems.defDisplayW));
		 paintSeek.setMax((int)(0.1f*StaticItems.defDisplayW));
	
		 doodle_bt.setOnClickListener(clicklistener);
		 border_bt.setOnClickListener(clicklistener);
		 frame_bt.setOnClickListener(clicklistener);
		 sticker_bt.setOnClickListener(clicklistener);
		 text_bt.setOnClickListener(clicklistener);
		 paintcolor_bt.setOnClickListener(clicklistener);
		 border_color.setOnClickListener(clicklistener);
		 border_pattern.setOnClickListener(clicklistener);
		 border_size.setOnClickListener(clicklistener);
		 textcolor_bt.setOnClickListener(clicklistener);
		 textadd_bt.setOnClickListener(clicklistener);
		 textfont_bt.setOnClickListener(clicklistener);
		 
		 
		paintSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		
		
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Brush size is stored only when the finger lifts; the offset of 10 makes the
				// smallest brush 10, and a progress of 108 gives 118.
				StaticItems.paintSize = seekBar.getProgress()+10;
			}
		
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						
			}
				});
		
		borderSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
		
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Border thickness updates live on every progress change; the offset of 1
						// keeps the thickness at least 1, so a progress of 0 gives 1.
						setBorderThickness(progress+1);
			}
				});
		
	}
	
	/**
	 * Picks the grid object from StaticItems.gridNo by range: 0 goes to grid1, 1 to 6 to grid2, 7
	 * to 14 to grid3, 15 to 23 to grid4, 24 to 29 to grid5, and 30 to 53 to grid6. For example,
	 * gridNo 12 sets grid3's thickness, and any value outside 0 to 53 changes nothing.
	 */
	private void setBorderThickness(int thickness)
	{

		
		switch (StaticItems.gridNo) {
		case 0:
			CollageEditorScreen.grid1.thickness(thickness);
			break;
		case 1:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		case 2:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		case 3:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		case 4:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		case 5:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		case 6:
			CollageEditorScreen.grid2.thickness(thickness);
			break;
		
		case 7:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 8:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 9:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 10:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 11:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 12:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 13:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		case 14:
			CollageEditorScreen.grid3.thickness(thickness);
			break;
		
		case 15:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 16:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 17:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 18:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 19:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 20:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 21:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 22:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		case 23:
			CollageEditorScreen.grid4.thickness(thickness);
			break;
		
		case 24:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		case 25:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		case 26:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		case 27:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		case 28:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		case 29:
			CollageEditorScreen.grid5.thickness(thickness);
			break;
		
		case 30:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 31:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 32:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 33:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 34:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 35:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 36:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 37:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 38:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 39:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 40:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 41:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 42:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 43:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 44:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 45:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 46:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 47:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 48:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 49:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 50:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 51:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 52:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
		case 53:
			CollageEditorScreen.grid6.thickness(thickness);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Starts at 0, then becomes 1 for doodle, 2 for border, 3 for text and 4 for paint color. The
	 * border-color and text-color buttons leave it unchanged, so their picker applies the color
	 * according to whichever of these tools last set it.
	 */
	byte btnId = 0 ;
	View.OnClickListener clicklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Resetting first keeps at most one panel or gallery visible and clears isPaint, which
			// only the doodle and paint-color branches turn back on.
			setLayout();
			if(view==doodle_bt)
			{
				btnId = 1;
				StaticItems.isPaint = true;
				doodle_lay.setVisibility(View.VISIBLE);
				doodle_bt.setBackgroundResource(R.mipmap.doodle_activebtn);
			}
			if(view==border_bt)
			{
				btnId = 2;
				borderlay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.mipmap.border_activebtn);
			}
			if(view==frame_bt)
			{
				frame_bt.setBackgroundResource(R.mipmap.frame_activebtn);
				// The gallery id must be set to match the frame branch (id 1) in onItemClick
				// before the adapter is attached.
				gallery.setId(1);
				adapter = new ImageAdapter(con, 1,25);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);
			}
			
			
			if(view==sticker_bt)
			{
				sticker_bt.setBackgroundResource(R.mipmap.sticker_activebtn);
				// Id 2 makes a gallery tap create a StickerView instead of setting a frame.
				gallery.setId(2);
				adapter = new ImageAdapter(con, 2,40);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);
			}
			if(view==text_bt)
			{
				text_bt.setBackgroundResource(R.mipmap.font_activebtn);
				btnId = 3;
				
				textlay.setVisibility(View.VISIBLE);
			}
			if(view==paintcolor_bt)
			{
				btnId = 4;
				
				doodle_lay.setVisibility(View.VISIBLE);
				doodle_bt.setBackgroundResource(R.mipmap.doodle_activebtn);
				StaticItems.isPaint = true;
				// With btnId 4, the picker's OK handler stores the color and repaints
				// CollageEditorScreen.myview.
				colorPicker();
			}
			if(view==border_color)
			{
				
				borderlay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.mipmap.border_activebtn);
				// The color is applied only if btnId is 2, that is, if the border button was the
				// last one to set it.
				colorPicker();
			}
			if(view==border_pattern)
			{
				border_bt.setBackgroundResource(R.mipmap.border_activebtn);
				// Id 3 sends gallery taps to the branch that sets the parent's background pattern.
				gallery.setId(3);
				adapter = new ImageAdapter(con, 3,21);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);
				
			}
			if(view==border_size)
			{
				borderseekLay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.mipmap.border_activebtn);
			}
			if(view==textcolor_bt)
			{
				text_bt.setBackgroundResource(R.mipmap.font_activebtn);
				textlay.setVisibility(View.VISIBLE);
				colorPicker();
			}
			
			if(view==textadd_bt)
			{
				text_bt.setBackgroundResource(R.mipmap.font_activebtn);
				textlay.setVisibility(View.VISIBLE);
				// Opens the text entry dialog; the text panel stays visible behind it.
				textDialog();
			}
			if(view==textfont_bt)
			{
				
				text_bt.setBackgroundResource(R.mipmap.font_activebtn);
				// Id 4 makes a gallery tap load a font file instead of an image.
				gallery.setId(4);
				fontadapter = new FontAdapter(con);
				gallery.setAdapter(fontadapter);
				gallery.setVisibility(View.VISIBLE);
			}
				
		}
	};
	/**
	 * Hides every tool panel and the gallery, turns painting off, and shows all five tool buttons
	 * in their normal state.
	 */
	void setLayout()
	{
		StaticItems.isPaint = false;
		gallery.setVisibility(View.GONE);
		doodle_lay.setVisibility(View.GONE);
		borderlay.setVisibility(View.GONE);
		textlay.setVisibility(View.GONE);
		borderseekLay.setVisibility(View.GONE);
		doodle_bt.setBackgroundResource(R.mipmap.doodle_normalbtn);
		border_bt.setBackgroundResource(R.mipmap.border_normal);
		frame_bt.setBackgroundResource(R.mipmap.frame_normalbtn);
		sticker_bt.setBackgroundResource(R.mipmap.sticker_normalbtn);
		text_bt.setBackgroundResource(R.mipmap.font_normalbtn);
	}

	/**
	 * Branches on the id the click handler gave the gallery, so the position indexes whichever
	 * list was last shown.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
		
		if(adapterView.getId() == 1)
		{
			// The frame drawable is picked from the adapter's frame array at the tapped position.
			CollageEditorScreen.frameImageView.setBackgroundResource(adapter.imagesFrame[position]);
		}
		
		else if (adapterView.getId() == 2) {						//for Sticker
			// Each tap adds a new StickerView that fills the parent, so stickers add up rather
			// than replace one another.
			stickerView = new StickerView(con, adapter.imagesSticker[position],parent);
			stickerView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					 LayoutParams.FILL_PARENT);
			
						 parent.addView(stickerView, lparams);
			
		}
			
			else if (adapterView.getId() == 3) {
				 //to set pattern on border
				parent.setBackgroundResource(adapter.imagesPatterns[position]);
			}
			
			else if (adapterView.getId() == 4) {
				
				// Fonts are applied only once at least one text sticker exists, and only to the
				// view whose id is StaticItems.textid.
				if(StaticItems.noOfTextView>0)
				{
					// The asset name comes from the position plus 1, so position 0 loads
					// font/font1.ttf and position 2 loads font/font3.ttf.
					Typeface typeface = Typeface.createFromAsset(con.getAssets(), "font/font"+(position+1)+".ttf");
				
					TextSticker textSticker = (TextSticker)parent.findViewById(StaticItems.textid);
					textSticker.setTypeface(typeface);
					textSticker.invalidate();
				}
				
			}
			
		
	}
	
	
	/**
	 * Opens a picker seeded with StaticItems.color and with an alpha slider. OK stores the new
	 * color first and then applies it according to btnId: 1 only stores it, 2 colors the parent
	 * background, 3 colors the current text sticker, and 4 repaints the drawing view. Cancel
	 * leaves the stored color unchanged.
	 */
	private void colorPicker()
	{
		final ColorPickerDialog d = new ColorPickerDialog(con, StaticItems.color);
		d.setAlphaSliderVisible(true);

		d.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",new DialogInterface.OnClickListener() {
		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							StaticItems.color = d.getColor();
							if(btnId==1)
							{
							}
							else if(btnId ==2)
							{
								parent.setBackgroundColor(StaticItems.color);
							}
							else if (btnId==3) {
								
								// The check on the count keeps the lookup of textid from running
								// before any text sticker has been added.
								if(StaticItems.noOfTextView!=0)
								{
								TextSticker textSticker = (TextSticker)parent.findViewById(StaticItems.textid);
								textSticker.setTextColor(StaticItems.color);
								textSticker.invalidate();
								}
								
							}
							
							else if (btnId==4) {
								
								CollageEditorScreen.myview.invalidate();
								
							}

						}
					});
			d.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		
		d.show();
		
	}

	/**
	 * Shows a non-cancelable single-line input dialog. A non-empty entry becomes a new TextSticker
	 * that is added to the parent and made the current text view.
	 */
	public void textDialog(){						//Get text from user and create TextSticker
		
        AlertDialog.Builder builder = new AlertDialog.Builder
        		(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Enter the text..");
        builder.setCancelable(false);
        final EditText edit = new EditText(con);
        edit.setHint("Add text...");
        edit.setHintTextColor(Color.LTGRAY);
        edit.setTextColor(Color.DKGRAY);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        edit.setSingleLine(true);
        builder.setView(edit);
        builder.setPositiveButton("Add Text", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int whichButton) { 
                        
                		dialog.cancel();
                		// Empty input closes the dialog without creating anything.
                		if(!edit.getText().toString().matches(""))
                			{

                			
                			TextSticker textSticker =  new TextSticker(con, parent, edit.getText().toString());
                			textSticker.setSingleLine();
                			
                			

                			// creates LayoutParams object
                			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                				LayoutParams.FILL_PARENT);

                			// The new sticker's id is still unset here, so this mainly tests
                			// whether a previous current sticker exists. If one does, its draw
                			// flag is cleared and it is redrawn.
                			if(StaticItems.textid != 0 && StaticItems.textid != textSticker.getId())
                		 	{
                	
                	TextSticker tvOld = (TextSticker)parent.findViewById(StaticItems.textid);
                		if(tvOld!=null)
							{
                			tvOld.draw=false;
                			tvOld.invalidate();
							}
                		
                				}
                	
                			// Each new sticker takes the previous textid plus 1, and that id
                			// becomes the target of the font and color handlers. noOfTextView
                			// counts the stickers created.
                			StaticItems.textid++;
                		 	StaticItems.noOfTextView++;
                			textSticker.setId(StaticItems.textid);
                			
                				
                			// Every new text sticker starts with font1 and red text, whatever
                			// StaticItems.color is.
                			Typeface typeface = Typeface.createFromAsset(con.getAssets(), "font/font1.ttf");
                			textSticker.setTypeface(typeface);
                			textSticker.setTextColor(Color.RED);
                			
                			parent.addView(textSticker, lparams);
                			parent.invalidate();
                		}
                        
                } 
        }); 

        builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener(){ 
                public void onClick(DialogInterface dialog, int whichButton){
                        
                } 
        }); 

        builder.show();
	
	}
		
}
