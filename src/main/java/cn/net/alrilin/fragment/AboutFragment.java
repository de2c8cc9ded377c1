/*
 * Shows fixed descriptive text split across seven TextViews. initView inflates fragment_about and
 * binds the views through ButterKnife. initData then builds each paragraph from string resources
 * joined with font tags that color chosen segments #ff9900, parses the result with Html.fromHtml,
 * and sets it. The bound fields stay null until initView runs, so initData depends on initView
 * having been called first.
 */
package cn.net.alrilin.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseFragment;

/**
 * 关于EMCP
 */
public class AboutFragment extends BaseFragment {
    /**
     * Filled by AboutFragment_ViewBinding when ButterKnife.bind runs in initView and reset to null
     * by its unbind, so these fields are usable only between the two calls.
     */
    @BindView(R.id.emcpContent_overview)
    TextView emcpContent_overview;
    @BindView(R.id.emcpContent1)
    TextView emcpContent1;
    @BindView(R.id.emcpContent2_1)
    TextView emcpContent2_1;
    @BindView(R.id.emcpContent2_2)
    TextView emcpContent2_2;
    @BindView(R.id.emcpContent3)
    TextView emcpContent3;
    @BindView(R.id.emcpContent4)
    TextView emcpContent4;
    @BindView(R.id.emcpContent5)
    TextView emcpContent5;
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_about, null);
        // Binding must follow inflation because the lookups search this view's tree; a missing id
        // makes the binding throw instead of leaving a field null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Resource text is spliced into markup unescaped, so any < or & in a string resource is
        // parsed as HTML. Here about_emcp, about_composition2 and about_composition4 are the
        // orange segments, and the leading 缩进 is plain text, so it survives parsing as the first
        // two characters.
        String emcpContentoverview_str = "缩进<font color='#ff9900'>" + context.getString(R.string.about_emcp) + "</font>" + context.getString(R.string.about_composition) + "<font color='#ff9900'>" + context.getString(R.string.about_composition2) + "</font>" + context.getString(R.string.about_composition3) + "<font color='#ff9900'>" + context.getString(R.string.about_composition4) + "</font>" + context.getString(R.string.about_composition5);
        // This paragraph has no prefix, so it is set without a transparent span; segments 1_2 and
        // 1_4 are the orange ones.
        String emcpContent1_str = context.getString(R.string.about_emcpContent1_1) +
                "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent1_2) + "</font>" + context.getString(R.string.about_emcpContent1_3)
                + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent1_4) + "</font>" + context.getString(R.string.about_emcpContent1_5);
        // Uses the same two-character prefix as the overview, with a single orange segment; 2_2 on
        // the next line follows the identical pattern.
        String emcpContent2_1_str = "缩进" + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent2_1) + "</font>" + context.getString(R.string.about_emcpContent2_1_2);
        String emcpContent2_2_str = "缩进" + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent2_2) + "</font>" + context.getString(R.string.about_emcpContent2_2_2);
        String emcpContent3_str = context.getString(R.string.about_emcpContent3) + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent3_2) + "</font>" + context.getString(R.string.about_emcpContent3_3)
                + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent3_4) + "</font>" + context.getString(R.string.about_emcpContent3_5);
        String emcpContent4_str = context.getString(R.string.about_emcpContent4) + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent4_2) + "</font>" + context.getString(R.string.about_emcpContent4_3)
                + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent4_4) + "</font>" + context.getString(R.string.about_emcpContent4_5);
        // The longest paragraph, with five orange segments (5_2, 5_4, 5_6, 5_8, 5_10) alternating
        // with plain ones and ending on 5_11.
        String emcpContent5_str = context.getString(R.string.about_emcpContent5) + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent5_2) + "</font>" + context.getString(R.string.about_emcpContent5_3)
                + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent5_4) + "</font>" + context.getString(R.string.about_emcpContent5_5) + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent5_6) + "</font>" + context.getString(R.string.about_emcpContent5_7)
                + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent5_8) + "</font>" + context.getString(R.string.about_emcpContent5_9) + "<font color='#ff9900'>" + context.getString(R.string.about_emcpContent5_10) + "</font>" + context.getString(R.string.about_emcpContent5_11);
        // 前两个占位字符设为透明，用作首行缩进
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(emcpContentoverview_str));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // The range 0 to 2 covers exactly the two prefix characters. With INCLUSIVE_EXCLUSIVE,
        // text inserted at the start would also become transparent, while text at index 2 keeps
        // its color. If the prefix length changes, this end index must change with it.
        builder.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        emcpContent_overview.setText(builder);
        emcpContent1.setText(Html.fromHtml(emcpContent1_str));

        // Repeats the prefix hiding for paragraph 2_1, and 2_2 below does the same.
        SpannableStringBuilder builder21 = new SpannableStringBuilder(Html.fromHtml(emcpContent2_1_str));
        ForegroundColorSpan foregroundColorSpan21 = new ForegroundColorSpan(Color.TRANSPARENT);
        builder21.setSpan(foregroundColorSpan21, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        emcpContent2_1.setText(builder21);

        SpannableStringBuilder builder22 = new SpannableStringBuilder(Html.fromHtml(emcpContent2_2_str));
        ForegroundColorSpan foregroundColorSpan22 = new ForegroundColorSpan(Color.TRANSPARENT);
        builder22.setSpan(foregroundColorSpan22, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        emcpContent2_2.setText(builder22);
        // Paragraphs 3 to 5 have no prefix, so the parsed HTML is set directly.
        emcpContent3.setText(Html.fromHtml(emcpContent3_str));
        emcpContent4.setText(Html.fromHtml(emcpContent4_str));
        emcpContent5.setText(Html.fromHtml(emcpContent5_str));
    }
}
