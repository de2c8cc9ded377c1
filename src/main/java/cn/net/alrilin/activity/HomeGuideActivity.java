/*
 * Presents a three-page introduction pager, where each page is an inflated item with an image, a
 * title and a subtitle, and sends the user to WelcomeActivity when they finish or skip. onCreate
 * builds every page view up front into the views list, which GuidePagerAdapter then serves by
 * position, while a CircleIndicator tracks the current page. Both exit controls share one click
 * handler, which records start_main and closes this screen.
 */
package cn.net.alrilin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.net.alrilin.R;
import cn.net.alrilin.WelcomeActivity;
import cn.net.alrilin.utils.CacheTool;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeGuideActivity extends Activity implements View.OnClickListener {

    ViewPager homeGuideViewpager;
    CircleIndicator circleIndicator;
    private List<View> views;
    private String[] titles;
    private String[] subTitles;
    private Drawable[] drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_guide);
        homeGuideViewpager = (ViewPager) findViewById(R.id.home_guide_viewpager);
        circleIndicator = (CircleIndicator) findViewById(R.id.viewpager_indicator);

        views = new ArrayList<>();
        titles = new String[]{getResources().getString(R.string.banner1_title), getResources().getString(
                R.string.banner2_title), getResources().getString(R.string.banner3_title)};
        subTitles = new String[]{getResources().getString(R.string.banner1_subtitle), getResources().getString(
                R.string.banner2_subtitle), getResources().getString(R.string.banner3_subtitle)};
        // drawables is sized from titles but filled at three fixed indexes, so titles, subTitles
        // and the drawable assignments must all stay the same length. A fourth title would leave
        // drawables[3] null, and the page loop would then index past the end of subTitles.
        drawables = new Drawable[titles.length];
        drawables[0] = getResources().getDrawable(R.drawable.guide1);
        drawables[1] = getResources().getDrawable(R.drawable.guide2);
        drawables[2] = getResources().getDrawable(R.drawable.guide3);

        for (int i = 0; i < titles.length; i++) {
            View convertView = View.inflate(this, R.layout.home_activity_guide_item, null);
            ImageView imageView = convertView.findViewById(R.id.home_guide_img);
            TextView title = convertView.findViewById(R.id.home_guide_title_tv);
            TextView subtitle = convertView.findViewById(R.id.home_guide_sub_title_tv);
            TextView btn = convertView.findViewById(R.id.home_experience_btn);
            TextView skip = convertView.findViewById(R.id.tv_skip);
            imageView.setImageDrawable(drawables[i]);
            title.setText(titles[i]);
            subtitle.setText(subTitles[i]);
            // Only the last page shows the experience button, and the other pages show skip
            // instead. INVISIBLE rather than GONE keeps the space of each hidden control, so the
            // page layout does not shift.
            if (i == titles.length - 1) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(this);
                skip.setVisibility(View.INVISIBLE);
            } else {
                btn.setVisibility(View.INVISIBLE);
                skip.setVisibility(View.VISIBLE);
            }
            // The skip listener is attached on every page, but it can only be tapped on pages
            // where skip is visible.
            skip.setOnClickListener(this);
            views.add(convertView);
        }
        homeGuideViewpager.setAdapter(new GuidePagerAdapter());
        circleIndicator.setViewPager(homeGuideViewpager);
    }

    @Override
    public void onClick(View v) {
        // Both controls lead to the same exit. Calling finish() after starting the welcome screen
        // keeps the guide off the back stack.
        int id = v.getId();
        if (id == R.id.home_experience_btn) {
            goToWelcome();
            finish();
        } else if (id == R.id.tv_skip) {
            goToWelcome();
            finish();
        }
    }

    private void goToWelcome() {
        // The flag is stored before the next activity starts, under the same start_main key that
        // GuideActivity writes.
        CacheTool.setBoolean(HomeGuideActivity.this, "start_main", true);
        Intent welcomeIntent = new Intent(HomeGuideActivity.this, WelcomeActivity.class);
        startActivity(welcomeIntent);
    }

    public class GuidePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are built once and reused, so destroyItem must have removed a view before
            // it is added again. This method adds the view without detaching it from any earlier
            // parent.
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by reference, because instantiateItem returns the page view itself
            // as the key.
            return object == view;
        }
    }
}
