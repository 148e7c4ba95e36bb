/*
 * Supplies a fixed list of 25 font previews for an adapter view, each a square text cell drawn in
 * a bundled asset font in bold italic. The item and the id of each entry are just its position.
 */
package wellaza.utilFolder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.lock.wellaza.R;

/** For font style Adapter */
public class FontAdapter extends BaseAdapter {
	Context con;
	private LayoutInflater inflater;

	public FontAdapter(Context con) {
		this.con = con;
		inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		TextView fontName;
		itemView =  inflater.inflate(R.layout.each_text_gallery,null);
		fontName = (TextView) itemView.findViewById(R.id.galleryText);
		// The cell side is 15% of StaticItems.defDisplayW, so a width of 720 gives 108.
		fontName.setLayoutParams(new LinearLayout.LayoutParams(Math.round(StaticItems.defDisplayW*0.15f),Math.round(StaticItems.defDisplayW*0.15f)));
		
		// Position p loads font/font(p+1).ttf, so assets font1 to font25 must exist, and the font
		// is read again on every call.
		Typeface tf = Typeface.createFromAsset(con.getAssets(), "font/font"+(position+1)+".ttf");
		
		fontName.setTypeface(tf,Typeface.BOLD_ITALIC);
		// The tag carries the position so a click handler can tell which font was picked.
		fontName.setTag(position);
		return itemView;
	}

	@Override
	public int getCount() {
		return 25;
	}
}
