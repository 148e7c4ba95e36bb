/*
 * Hosts a four-image collage cell inflated from the gridlayfour array, indexed by
 * StaticItems.gridNo minus 15, so gridNo 15 selects entry 0 and gridNo 18 selects entry 3.
 * Clicking any of the four images records it in StaticItems.selectimageView and constructs a PopUp
 * with the context. thickness passes each image's LayoutParams through
 * CollageEditorScreen.calculateMargin with one shared value, then calls Zoom.select when
 * StaticItems.id is nonzero.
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

public class Grid4 extends RelativeLayout {
    /**
     * Filled from the ids img1 to img4 in the inflated layout; each must exist there or the
     * listener setup fails on a null view.
     */
    public ImageView img1, img2, img3, img4;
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
            if (v == img3) {
                StaticItems.selectimageView = img3;
                new PopUp(con);
            }
            if (v == img4) {
                StaticItems.selectimageView = img4;
                new PopUp(con);
            }
        }
    };

    /**
     * Inflates nothing and leaves con and all four images null; clicks and thickness need the
     * one-argument constructor.
     */
    public Grid4(Context context, boolean isEditable) {
        super(context);

    }

    public Grid4(Context context) {
        super(context);
        con = context;


        imageList = con.getResources().obtainTypedArray(
                R.array.gridlayfour);

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout view = (LinearLayout) inflater.inflate(
                imageList.getResourceId(StaticItems.gridNo - 15, 0), this,
                false);


        // The id has already been read; imageList must not be used after recycling.
        imageList.recycle();
        addView(view);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);

        img1.setOnClickListener(clicklistener);
        img2.setOnClickListener(clicklistener);
        img3.setOnClickListener(clicklistener);
        img4.setOnClickListener(clicklistener);
    }


    public void thickness(int i) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img1
                .getLayoutParams();
        // Each image is updated separately with the same thickness i, so all four end up with
        // matching margins.
        params = CollageEditorScreen.calculateMargin(params, i);
        img1.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img2
                .getLayoutParams();
        params1 = CollageEditorScreen.calculateMargin(params1, i);
        img2.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) img3
                .getLayoutParams();
        params2 = CollageEditorScreen.calculateMargin(params2, i);
        img3.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) img4
                .getLayoutParams();
        params3 = CollageEditorScreen.calculateMargin(params3, i);
        img4.setLayoutParams(params3);

        // Runs once, after all four images have their new margins.
        if (StaticItems.id != 0) {
            Zoom.select();
        }
    }
}
