/*
 * Hosts a two-image collage cell inflated from the gridlaytwo array; StaticItems.gridNo is offset
 * by one, so gridNo 3 selects entry 2. Clicking either image records that image in
 * StaticItems.selectimageView and constructs a PopUp with the context; thickness applies the same
 * margin calculation to both images, then calls Zoom.select when StaticItems.id is nonzero.
 */
package wellaza.gridsFolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldevex.lock.wellaza.CollageEditorScreen;
import com.zaldevex.lock.wellaza.R;

import wellaza.utilFolder.StaticItems;
import wellaza.utilFolder.Zoom;

public class Grid2 extends RelativeLayout {
    public ImageView img1, img2;
    public TypedArray imageList;
    Context con;
    View.OnClickListener clicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Views are matched by identity, so at most one branch runs per click.
            if (v == img1) {
                StaticItems.selectimageView = img1;
                new PopUp(con);
            }
            if (v == img2) {
                StaticItems.selectimageView = img2;
                new PopUp(con);
            }
        }
    };

    /**
     * Leaves con, img1 and img2 null; only the one-argument constructor produces a usable cell.
     */
    public Grid2(Context context, boolean isEditable) {
        super(context);


    }

    public Grid2(Context context) {
        super(context);
        con = context;


        imageList = con.getResources().obtainTypedArray(
                R.array.gridlaytwo);

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(
                imageList.getResourceId(StaticItems.gridNo - 1, 0), this,
                false);

        // Recycled right after the id lookup; imageList must not be read again.
        imageList.recycle();
        addView(view);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);

        img1.setOnClickListener(clicklistener);
        img2.setOnClickListener(clicklistener);
    }


    public void thickness(int i) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img1
                .getLayoutParams();

        // Each image's own LayoutParams go through calculateMargin with the same thickness i.
        params = CollageEditorScreen.calculateMargin(params, i);
        img1.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img2
                .getLayoutParams();

        params1 = CollageEditorScreen.calculateMargin(params1, i);
        img2.setLayoutParams(params1);

        if (StaticItems.id != 0) {
            Zoom.select();
        }
    }
}
