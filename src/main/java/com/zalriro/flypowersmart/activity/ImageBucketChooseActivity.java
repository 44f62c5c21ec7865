/*
 * Shows the device's image albums in a three-column grid so the user can pick one. onCreate gets
 * the shared ImageBucketHelper, loads the album list and the remaining image allowance from the
 * intent, then builds the grid. Item clicks and the cancel text go to listeners built with this
 * activity, which use the static accessors to read the list and allowance and to mark a selection.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.model.ImageBucket;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageBucketAdapter;
import unnamed.ImageBucketCloseListener;
import unnamed.ImageBucketHelper;
import unnamed.ImageBucketItemClickListener;

public class ImageBucketChooseActivity extends Activity 
{

    private ImageBucketHelper imageBucketHelper;
    private GridView gridView;
    private ImageBucketAdapter adapter;//自定义的适配器
    private int canAddImageSize;
    /**
     * Replaced by the helper's list in loadBuckets; the empty list here only stands in until then.
     */
    private List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket_chooser);
        imageBucketHelper = ImageBucketHelper.getInstance(getApplicationContext());
        // Must run before initViews, because the adapter is built from bucketList.
        loadBuckets();
        initViews();
    }

    private void loadBuckets() {
        bucketList = imageBucketHelper.getImageBucketList(false);
        // Defaults to 9 when the launching intent carries no value.
        canAddImageSize = getIntent().getIntExtra("can_add_image_size", 9);
    }
    
    private void initViews() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
        Display display = manager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int padding = DensityUtil.dip2px(this, 20);
        int adapterWidth = screenWidth - padding;
        
        int countColumn = 3;
        
        gridView = (GridView) findViewById(R.id.gridView);
        // Each cell is one third of the screen width less 20 dp, minus a further 5 dp. On a 1080
        // px screen where 20 dp is 60 px and 5 dp is 15 px, that is (1080 - 60) / 3 - 15 = 325 px.
        adapter = new ImageBucketAdapter(ImageBucketChooseActivity.this, bucketList, adapterWidth / countColumn - DensityUtil.dip2px(this, 5));
        gridView.setAdapter(adapter);
        TextView textView = (TextView) findViewById(R.id.textview_album_title);
        textView.setText("相册");

        gridView.setOnItemClickListener(new ImageBucketItemClickListener(this));

        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new ImageBucketCloseListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this picker as well when request 100 comes back with result code 101.
        if (resultCode == 101 && requestCode == 100) {
            finish();
        }
    }

    public static List<ImageBucket> getBucketList(ImageBucketChooseActivity activity) {
        return activity.bucketList;
    }


    public static int getCanAddImageSize(ImageBucketChooseActivity activity) {
        return activity.canAddImageSize;
    }



    /**
     * Marks only the bucket at position as selected and clears all the others; a position outside
     * the list clears every bucket. notifyDataSetChanged then redraws the grid.
     */
    private void selectBucket(int position) {
        int size = bucketList.size();
        for (int i = 0; i != size; ++i) {
            if (i == position) {
                bucketList.get(i).selected = true;
            } else {
                bucketList.get(i).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static void selectBucket(ImageBucketChooseActivity activity, int position) {
        activity.selectBucket(position);
    }


    /**
     * Paired with onPause so the analytics agent can time this screen's session.
     */
    @Override  
    public void onResume() {  
        super.onResume();    
        MobclickAgent.onResume(this);
    }  
      
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
    }  
    
}
