/*
 * Adds a collapsible date-range filter to an activity's header. The inherited head_right icon
 * toggles the inherited head_condition container, and the filter layout is inflated into it on
 * first use. One listener class handles every click in the panel by view id: it opens time pickers
 * for the two date fields, clears them, or validates them on search. A valid range is stored in
 * from and end and passed to the subclass's initData, and then the panel hides. setPageFlag should
 * be called before a search, since it decides whether an empty range is allowed.
 */
package cn.net.alrilin.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.PublicTool;

import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;

public abstract class DateSearchActivity extends BaseActivity {
    /**
     * Called with the trimmed field texts of the range the user applied.
     */
    protected abstract void initData(String from, String end);
    /**
     * from and end hold the last applied range; they are written back into the date fields when
     * the panel is reopened.
     */
    private String from, end;
    private TextView con_startdate, con_enddate, con_promp, con_clear;
    private Button con_search;
    //日期格式
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
    private LinearLayout condition_ll;
    //pageFlag 不为2时 起止日期可都不填
    private String pageFlag;

    /**
     * Only the value "2" makes both dates required; any other value, including null, lets a search
     * with both fields blank go through.
     */
    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    @Override
    public void initHead() {

        // The search icon toggles the filter panel through MyOnClickListener's head_right case.
        head_right.setImageResource(R.drawable.search);

        head_right.setOnClickListener(new MyOnClickListener());

    }

    protected void initOther(View view) {

    }

    protected class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Date startDate = null;
            Date endDate = null;
            switch (v.getId()) {
                case R.id.head_right://显示添加时间
                    if (head_condition.isShown()) {
                        head_condition.setVisibility(View.GONE);
                    } else {
                        head_condition.setVisibility(View.VISIBLE);
                        // The panel layout is inflated into head_condition only once; later
                        // openings reuse the same views.
                        if (head_condition.getChildCount() == 0) {
                            View view = View.inflate(DateSearchActivity.this, R.layout.condition_chart, head_condition);

                            condition_ll = (LinearLayout) view.findViewById(R.id.condition_ll);
                            // condition_ll has no case in onClick, but giving it a listener makes
                            // it clickable, so taps inside the panel are consumed and do not reach
                            // head_condition's close case.
                            condition_ll.setOnClickListener(new MyOnClickListener());
                            con_search = (Button) view.findViewById(R.id.con_search);
                            con_search.setOnClickListener(new MyOnClickListener());

                            con_clear = (TextView) view.findViewById(R.id.con_clear);
                            con_clear.setOnClickListener(new MyOnClickListener());
                            con_promp = (TextView) view.findViewById(R.id.con_promp);
                            con_promp.setVisibility(View.GONE);
                            con_startdate = (TextView) view.findViewById(R.id.con_startdate);
                            con_enddate = (TextView) view.findViewById(R.id.con_enddate);
                            head_condition.setOnClickListener(new MyOnClickListener());
                            // Runs after the panel views are bound, so a subclass can look up
                            // extra views in the inflated layout.
                            initOther(view);
                            con_startdate.setOnClickListener(new MyOnClickListener());
                            con_enddate.setOnClickListener(new MyOnClickListener());

                        } else {
                            // Reopening shows the last applied range and discards text that was
                            // picked or cleared but never searched.
                            con_startdate.setText(from);
                            con_enddate.setText(end);
                        }
                    }
                    break;

                case R.id.con_search:
                    //搜索按钮
                    String start = con_startdate.getText().toString().trim().replace("\n", " ");
                    String end = con_enddate.getText().toString().trim().replace("\n", " ");
                    // With pageFlag other than "2" and neither field passing isNotBlank, the range
                    // is applied without any further validation.
                    if (!"2".equals(pageFlag) && !PublicTool.isNotBlank(start) && !PublicTool.isNotBlank(end)) {
                        DateSearchActivity.this.from = start;
                        DateSearchActivity.this.end = end;
                        initData(from, end);
                        head_condition.setVisibility(View.GONE);
                        return;
                    }
                    if (!PublicTool.isNotBlank(start)) {
                        con_promp.setText(getResources().getString(R.string.chart_start_null));
                        con_promp.setVisibility(View.VISIBLE);
                        return;
                    }

                    if (!PublicTool.isNotBlank(end)) {
                        con_promp.setText(getResources().getString(R.string.chart_end_null));
                        con_promp.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Both texts are parsed with the minute-level pattern, and the start must be
                    // strictly earlier than the end, so 08:00 to 08:00 is rejected with the
                    // chart_less_than prompt.
                    startDate = PublicTool.getDateByString(start, "yyyy-MM-dd HH:mm");
                    endDate = PublicTool.getDateByString(end, "yyyy-MM-dd HH:mm");
                    if (startDate.getTime() >= endDate.getTime()) {
                        con_promp.setText(getResources().getString(R.string.chart_less_than));
                        con_promp.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The local end shadows the field, hence the qualified assignments; initData
                    // then receives the same two values.
                    DateSearchActivity.this.from = start;
                    DateSearchActivity.this.end = end;

                    initData(from, end);
                    head_condition.setVisibility(View.GONE);
                    break;

                case R.id.con_clear:
                    // Clearing only empties the fields; the applied from and end stay until the
                    // next search.
                    con_promp.setVisibility(View.GONE);
                    con_startdate.setText("");
                    con_enddate.setText("");
                    con_startdate.setFocusable(true);
                    break;

                case R.id.con_startdate:
                    con_promp.setVisibility(View.GONE);
                    // The picker is limited to 1980-01-01 00:00 through 2150-12-31 23:59 and is
                    // shown for con_startdate with FORMAT_STR.
                    String beginTime = "1980-01-01 00:00";
                    String endTime = "2150-12-31 23:59";
                    //显示时间选择
                    TimeSelector timeSelector = new TimeSelector(DateSearchActivity.this, null, beginTime, endTime);

                    timeSelector.show(con_startdate, FORMAT_STR, null);
                    break;
                case R.id.con_enddate:
                    con_promp.setVisibility(View.GONE);
                    beginTime = "1980-01-01 00:00";
                    endTime = "2150-12-31 23:59";
                    //显示时间选择
                    timeSelector = new TimeSelector(DateSearchActivity.this, null, beginTime,
                            endTime);

                    timeSelector.show(con_enddate, FORMAT_STR, null);
                    break;
                // A tap on the container outside the inner panel closes it without applying
                // anything.
                case R.id.head_condition:
                    head_condition.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 清空日期
     */
    protected void clearDate() {
        // Resets only the stored range, so the next reopening of the panel shows empty fields;
        // initData is not called.
        from = "";
        end = "";
    }
}
