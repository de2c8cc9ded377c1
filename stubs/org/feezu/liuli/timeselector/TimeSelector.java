// Stand-in for the project's TimeSelector module (org.feezu.liuli.timeselector.TimeSelector): own
// code with only the members the app calls. A plain Dialog built in code with one NumberPicker per
// date/time field, limited to the given start and end times. Confirming formats the chosen time
// with the pattern, writes it into the TextView (show / getTimeSelect) and hands it to the
// handlers.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd", "yyyy-MM", "yyyy"};

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private String format = "yyyy-MM-dd HH:mm";

    /** startDate / endDate bound the times offered ("yyyy-MM-dd HH:mm[:ss]"). */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate, 1980);
        this.end = parse(endDate, 2150);
        if (end.getTimeInMillis() < start.getTimeInMillis()) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
    }

    /** format is the pattern getTimeSelect writes and hands on. */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate, String format) {
        this(context, resultHandler, startDate, endDate);
        this.format = format;
    }

    /**
     * Opens the picker at once on currentDate. dateType "year", "month" and "date" give a result
     * "yyyy", "yyyy-MM" and "yyyy-MM-dd"; any other type picks date and time
     * ("yyyy-MM-dd HH:mm", or with seconds when currentDate has them).
     */
    public TimeSelector(String dateType, Context context, ResultHandler resultHandler, String startDate, String endDate,
            String currentDate) {
        this(context, resultHandler, startDate, endDate);
        String pattern;
        if ("year".equals(dateType)) {
            pattern = "yyyy";
        } else if ("month".equals(dateType)) {
            pattern = "yyyy-MM";
        } else if ("date".equals(dateType)) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = currentDate != null && currentDate.trim().length() >= 19 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        }
        this.format = pattern;
        open(null, pattern, currentDate, null);
    }

    public void show(TextView textView, String format) {
        show(textView, format, null);
    }

    public void show(TextView textView, String format, ResultHandler resultHandler) {
        open(textView, format, textView == null ? null : textView.getText().toString(), resultHandler);
    }

    public void getTimeSelect(TextView textView, ResultHandler resultHandler) {
        show(textView, format, resultHandler);
    }

    private void open(final TextView textView, final String pattern, String current, final ResultHandler resultHandler) {
        Calendar initial = parse(current == null ? null : current.replace("\n", " "), -1);
        clamp(initial);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final NumberPicker year = addPicker(row, start.get(Calendar.YEAR), end.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        final NumberPicker month = pattern.contains("M")
                ? addPicker(row, 1, 12, initial.get(Calendar.MONTH) + 1) : null;
        final NumberPicker day = pattern.contains("d")
                ? addPicker(row, 1, initial.getActualMaximum(Calendar.DAY_OF_MONTH), initial.get(Calendar.DAY_OF_MONTH)) : null;
        final NumberPicker hour = pattern.contains("H") || pattern.contains("h")
                ? addPicker(row, 0, 23, initial.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = pattern.contains("m")
                ? addPicker(row, 0, 59, initial.get(Calendar.MINUTE)) : null;
        final NumberPicker second = pattern.contains("s")
                ? addPicker(row, 0, 59, initial.get(Calendar.SECOND)) : null;

        if (day != null) {
            // The last day follows the chosen year and month.
            NumberPicker.OnValueChangeListener days = (picker, oldVal, newVal) -> {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month == null ? 0 : month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            };
            year.setOnValueChangedListener(days);
            if (month != null) {
                month.setOnValueChangedListener(days);
            }
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year.getValue(), month == null ? 0 : month.getValue() - 1, day == null ? 1 : day.getValue(),
                    hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(),
                    second == null ? 0 : second.getValue());
            clamp(chosen);
            String time = new SimpleDateFormat(pattern).format(chosen.getTime());
            dialog.dismiss();
            if (textView != null) {
                textView.setText(time);
            }
            if (handler != null) {
                handler.handle(time);
            }
            if (resultHandler != null) {
                resultHandler.handle(time);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker addPicker(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Parses the longest pattern that fits; otherwise 1 January of fallbackYear, or now when it is -1. */
    private static Calendar parse(String text, int fallbackYear) {
        Calendar c = Calendar.getInstance();
        if (text != null) {
            String trimmed = text.trim();
            for (String pattern : PATTERNS) {
                if (trimmed.length() != pattern.length()) {
                    continue;
                }
                SimpleDateFormat parser = new SimpleDateFormat(pattern);
                parser.setLenient(false);
                try {
                    Date date = parser.parse(trimmed);
                    c.setTime(date);
                    return c;
                } catch (ParseException ignored) {
                }
            }
        }
        if (fallbackYear != -1) {
            c.clear();
            c.set(fallbackYear, 0, 1);
        }
        return c;
    }
}
