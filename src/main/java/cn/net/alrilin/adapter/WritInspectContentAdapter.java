/*
 * Renders an inspection checklist in which each DataBean row can show a normal/abnormal choice, an
 * abnormality note and a recorded value, each only when the bean's matching record flag is set.
 * Edits write straight back into the bean, so the list data itself holds the answers. Rows are
 * recycled, so each bind first detaches listeners left by the previous row, then fills in this
 * row's values, then attaches new listeners tied to this item.
 */
package cn.net.alrilin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.InspectItemBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WritInspectContentAdapter extends BaseQuickAdapter<InspectItemBean.DataBean, BaseViewHolder> {
    public WritInspectContentAdapter(int layoutResId, @Nullable List<InspectItemBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectItemBean.DataBean item) {
        int position = helper.getLayoutPosition();
        helper.setTag(R.id.rg_state, item.getId());
        // Numbering follows layout position, so position 0 shows as "1. " before the title.
        helper.setText(R.id.tv_inspect_equip_title, (position + 1) + ". " + item.getTitle());
        RadioGroup rg_state = (RadioGroup) helper.getView(R.id.rg_state);
        boolean isStateShow = item.isIsRecordStatus();
        // Cleared before check() or clearCheck(), so setting this row's state does not fire a
        // listener still bound to the item this view showed before.
        rg_state.setOnCheckedChangeListener(null);
        if (isStateShow) {
            rg_state.setVisibility(View.VISIBLE);
            String state = item.getItemNormal();
            if (!TextUtils.isEmpty(state)) {
                // Any non-empty value other than the exact string true checks the abnormal button.
                if (state.equals("true")) {
                    rg_state.check(R.id.rb_normal);
                } else {
                    rg_state.check(R.id.rb_error);
                }
            } else {
                rg_state.clearCheck();
            }

            // The listener captures this row's item; ids other than the two buttons, such as -1
            // from clearCheck, leave the stored value unchanged.
            rg_state.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb_error:
                        item.setItemNormal("false");
                        break;
                    case R.id.rb_normal:
                        item.setItemNormal("true");
                        break;
                }
            });
        } else {
            rg_state.setVisibility(View.GONE);
            rg_state.clearCheck();
        }
        //异常描述
        RelativeLayout rl_sate_des = (RelativeLayout) helper.getView(R.id.rl_sate_des);
        boolean isShowDes = item.isIsRecordNote();
        EditText et_state_des = (EditText) helper.getView(R.id.et_state_des);
        //移除复用时残留的监听，避免改写其他条目的数据
        Object oldNoteWatcher = et_state_des.getTag(R.id.et_state_des);
        if (oldNoteWatcher instanceof TextWatcher) {
            et_state_des.removeTextChangedListener((TextWatcher) oldNoteWatcher);
            et_state_des.setTag(R.id.et_state_des, null);
        }
        // Applied on every bind, even when the field is hidden; the 200 matches the counter text.
        Tools.forbidEmojiEditText(et_state_des, 200);
        TextView tv_question_des_count = (TextView) helper.getView(R.id.tv_question_des_count);
        if (isShowDes) {
            rl_sate_des.setVisibility(View.VISIBLE);
            // The old watcher is already removed and the new one is attached afterwards, so
            // loading the stored note does not call setItemNote.
            et_state_des.setText(item.getItemNote());
            // Counts the stored note's full length, while the watcher counts the trimmed length,
            // so leading or trailing spaces count here but not while typing. A null note throws.
            tv_question_des_count.setText(item.getItemNote().length() + "/200");
            TextWatcher noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Saves the trimmed text into this item on every change; the field itself
                    // keeps any spaces.
                    item.setItemNote(s.toString().trim());
                    tv_question_des_count.setText(s.toString().trim().length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            et_state_des.addTextChangedListener(noteWatcher);
            // Kept as a tag keyed by the view's own id, so the next bind of this view can find and
            // remove it.
            et_state_des.setTag(R.id.et_state_des, noteWatcher);
        } else {
            rl_sate_des.setVisibility(View.GONE);
            // No watcher is attached at this point, so blanking leftover text from a reused view
            // writes nothing into the item.
            et_state_des.setText("");
            tv_question_des_count.setText("0/200");
        }
        RelativeLayout rl_wirte_value = (RelativeLayout) helper.getView(R.id.rl_wirte_value);
        boolean isParmaDesTrue = item.isIsRecordValue();
        EditText et_value = (EditText) helper.getView(R.id.et_value);
        //移除复用时残留的监听，避免改写其他条目的数据
        Object oldValueWatcher = et_value.getTag(R.id.et_value);
        if (oldValueWatcher instanceof TextWatcher) {
            et_value.removeTextChangedListener((TextWatcher) oldValueWatcher);
            et_value.setTag(R.id.et_value, null);
        }
        TextView tv_value_des_count = (TextView) helper.getView(R.id.tv_value_des_count);
        Tools.forbidEmojiEditText(et_value, 200);
        if (isParmaDesTrue) {
            rl_wirte_value.setVisibility(View.VISIBLE);
            et_value.setText(item.getItemValue());
            // Same rules as the note counter: full stored length here, trimmed length once edited,
            // and a null value throws.
            tv_value_des_count.setText(item.getItemValue().length() + "/200");
            TextWatcher valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.setItemValue(s.toString().trim());
                    tv_value_des_count.setText(s.toString().trim().length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            et_value.addTextChangedListener(valueWatcher);
            et_value.setTag(R.id.et_value, valueWatcher);
        } else {
            rl_wirte_value.setVisibility(View.GONE);
            et_value.setText("");
            tv_value_des_count.setText("0/200");
        }
        View viewSplite = helper.getView(R.id.vew_splite);
        // Only the final row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if (position == getData().size() - 1) {
            viewSplite.setVisibility(View.GONE);
        } else {
            viewSplite.setVisibility(View.VISIBLE);
        }

    }
}
