/*
 * Lets the user type feedback text, choose a category from a radio group and submit both to the
 * server. initView inflates the layout, binds the fields, and then attaches a text watcher and a
 * click listener. The watcher caps the text at 400 characters and shows how many remain in the
 * prompt. On commit, the text must be non-blank and at least 10 characters long. The checked radio
 * button is mapped to a two-digit type code and sent through the feedback service call; a "200"
 * response finishes the host via context.finish(), and any other result shows an error toast.
 */
package cn.net.alrilin.fragment;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackFragment extends BaseFragment {

    /**
     * ButterKnife.bind in initView fills these fields, so they are null until initView has run.
     */
    @BindView(R.id.feedback_content)
    EditText feedback_content;
    @BindView(R.id.feedback_prompt)
    TextView feedback_prompt;
    @BindView(R.id.feedback_type)
    RadioGroup feedback_type;
    @BindView(R.id.feedback_commit)
    Button feedback_commit;

    /**
     * EditText的监听器（TextChanged）
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * 文本改变
         */
        @Override
        public void afterTextChanged(Editable s) {
            String contentStr = feedback_content.getText().toString();
            if (PublicTool.isNotBlank(contentStr)) {
                // Remaining allowance: 395 characters gives 5, shown in gray; 400 gives 0, showing
                // the filled message in red; 403 gives -3, and the text is cut back to 400.
                int contrastLength = 400 - contentStr.length();
                if (contrastLength < 0) {
                    String content = contentStr.substring(0, 400);
                    // setText fires this watcher again, and that second pass sees exactly 400
                    // characters, takes the equal-to-zero branch and stops the loop.
                    feedback_content.setText(content);
                    // Replacing the text moves the cursor, so it is placed back at the end for
                    // further typing.
                    feedback_content.setSelection(content.length()); //定位输入位置
                    feedback_prompt.setText(context.getString(R.string.feedback_filled));
                    ColorStateList colorStateList = context.getResources().getColorStateList(R.color.red_alarm);
                    feedback_prompt.setTextColor(colorStateList);
                } else if (contrastLength == 0) {
                    feedback_prompt.setText(context.getString(R.string.feedback_filled));
                    ColorStateList colorStateList = context.getResources().getColorStateList(R.color.red_alarm);
                    feedback_prompt.setTextColor(colorStateList);
                } else {
                    ColorStateList colorStateList = context.getResources().getColorStateList(R.color.gray_deep);
                    feedback_prompt.setTextColor(colorStateList);
                    feedback_prompt.setText(contrastLength + "");
                }
            } else {
                // Blank text shows the full allowance of 400 again.
                feedback_prompt.setText("400");
            }
        }

        /**
         * 文本发生改变之前（将要改变的）
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        /**
         * 文本发生改变的时候（已经改变）
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * 自己点击事件监听器
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.feedback_commit:
                    String content = feedback_content.getText().toString();
                    if (PublicTool.isNotBlank(content)) {
                        // "00" stays only if no listed button is checked; initView checks type 5,
                        // so the starting value is "05".
                        String typeStr = "00";
                        // 建议类型
                        int checkedId = feedback_type.getCheckedRadioButtonId();
                        switch (checkedId) {
                            case R.id.feedback_type_1:
                                typeStr = "01";
                                break;
                            case R.id.feedback_type_2:
                                typeStr = "02";
                                break;
                            case R.id.feedback_type_3:
                                typeStr = "03";
                                break;
                            case R.id.feedback_type_4:
                                typeStr = "04";
                                break;
                            case R.id.feedback_type_5:
                                typeStr = "05";
                                break;
                        }
                        // 验证内容长度
                        if (content.length() < 10) {
                            MyToast.show2(R.string.feedback_limit);
                        } else {
                            // 提交反馈
                            String finalTypeStr = typeStr;
                            // The request is subscribed on the io scheduler and observed on the
                            // main thread, so the callbacks below can touch the UI and show
                            // toasts.
                            NetUtilsTools.getService(true, service -> service.feedback(finalTypeStr, content, "02").subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResponseResult<String>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(BaseResponseResult<String> response) {
                                            // Any code other than "200" goes to Tools.jumpLogin
                                            // before the error toast is shown.
                                            if (response.getCode().equals("200")) {
                                                // The success toast is shown after finish, using the
                                                // same context.
                                                context.finish();
                                                PublicTool.ShowToast(context, R.string.feedback_success);
                                            } else {
                                                Tools.jumpLogin(response.getCode());
                                                MyToast.show2(R.string.feedback_err_commit);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Network or parsing failures reach the user only as
                                            // this toast, and the entered text stays in place.
                                            MyToast.show2(R.string.feedback_err_commit);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    }));
                        }
                    } else {
                        MyToast.show2(R.string.feedback_no_fill);
                        feedback_content.setFocusable(true);
                    }
                    break;
            }
        }
    }

    @Override
    public View initView() {
        // Binding has to come before the next lines, which use the bound fields.
        View view = View.inflate(context, R.layout.fragment_feed_back, null);
        ButterKnife.bind(this, view);
        feedback_content.addTextChangedListener(new MyTextWatcher());
        feedback_type.check(R.id.feedback_type_5);
        feedback_commit.setOnClickListener(new MyOnClickListener());
        return view;
    }
}
