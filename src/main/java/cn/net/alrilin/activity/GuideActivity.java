/*
 * Shows a three-image onboarding pager with a row of dot indicators and a sliding highlight dot,
 * then hands off to MainActivity. onCreate collects the three ImageViews from the layout, builds
 * one dot per image, and wires up the adapter, the page listener and the start button. The adapter
 * and listener are inner classes that read the shared imageViewAry, img_point_red and
 * btn_start_main fields. Scrolling slides the highlight dot, and reaching the last page reveals
 * the start button. Pressing that button records the start_main flag before leaving.
 */
package cn.net.alrilin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.PublicTool;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private ViewPager viewpager;
    private Button btn_start_main;
    private ImageView img_point_red;
    private List<ImageView> imageViewAry;
    private LinearLayout ll_pointt_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages, a limit of 3 keeps every page attached once it is created, so normal
        // paging never reaches destroyItem.
        viewpager.setOffscreenPageLimit(3);
        btn_start_main = (Button) findViewById(R.id.btn_start_main);
        ll_pointt_group = (LinearLayout) findViewById(R.id.ll_pointt_group);
        img_point_red = (ImageView) findViewById(R.id.img_point_red);
        imageViewAry = new ArrayList<>();
        imageViewAry.add((ImageView) findViewById(R.id.img_guide1));
        imageViewAry.add((ImageView) findViewById(R.id.img_guide2));
        imageViewAry.add((ImageView) findViewById(R.id.img_guide3));
        // The loop makes one dot per image, so adding a page to imageViewAry adds its dot
        // automatically. Each dot is detached from its inflated wrapper before it joins the group,
        // because a View may have only one parent and adding it while still attached throws
        // IllegalStateException.
        for (int i = 0; i < imageViewAry.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_point, null);
            ImageView img_bluepoint = (ImageView) ll.findViewById(R.id.img_normalpoint);
            ll.removeView(img_bluepoint);
            ll_pointt_group.addView(img_bluepoint);
        }
        viewpager.setAdapter(new myAdapter());
        viewpager.addOnPageChangeListener(new myOnPageChangeListener());
        btn_start_main.setOnClickListener(new myClickListener());
    }

    class myAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViewAry.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (ImageView) view == (ImageView) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The images come from the activity layout, so on first use they still belong to it.
            // They are detached here, for the same single-parent reason, before going into the
            // pager.
            ImageView imageView = imageViewAry.get(position);
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class myOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_point_red.getLayoutParams();
            // The margin in dp starts at 3 and grows by 20 per page plus 20 times the fractional
            // offset. At position 1, halfway to page 2 (offset 0.5), it is 3 + 10 + 20 = 33 dp,
            // which is then converted to pixels for the current screen density.
            float leftMargin = 3 + 20 * positionOffset + 20 * position;
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMargin, getResources().getDisplayMetrics());
            img_point_red.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // Only the last page shows the start button; every other page hides it with GONE, so
            // it takes no layout space.
            if (position == imageViewAry.size() - 1) {
                btn_start_main.setVisibility(View.VISIBLE);
            } else {
                btn_start_main.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class myClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The flag is written before leaving. finish() removes the guide from the back stack,
            // so pressing Back in MainActivity does not return here.
            CacheTool.setBoolean(GuideActivity.this, "start_main", true);
            Intent it = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(it);
            finish();
        }
    }


    @Override
    protected void onResume() {
        // This runs on every return to the foreground, not only at creation.
        super.onResume();
        PublicTool.changeAppLanguage(this);
    }
}
