/*
 * Binds device command fields into rows of a read/write screen. A field with function code 5 is
 * shown as an on/off radio pair; any other field is shown as a text input with a unit. A shade
 * overlay, the command image, the field name and the last result message are also set from the
 * item. Taps on the value text and on the read and write buttons go back to the screen through
 * BaseQuickAdapter's child-click mechanism.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.MyCommandField;
import cn.net.alrilin.utils.PublicTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadWriteAdapterNew extends BaseQuickAdapter<MyCommandField, BaseViewHolder> {


    public ReadWriteAdapterNew(int layoutResId, List<MyCommandField> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommandField item) {
        Context context = helper.itemView.getContext();
        EditText et_edit = helper.getView(R.id.com_edit);
        TextView tv_com_edit = helper.getView(R.id.tv_com_edit);
        RelativeLayout rl_translate = helper.getView(R.id.rl_translate);
        // The shade view is shown or hidden straight from the item's showShade flag.
        if(item.isShowShade()){
            rl_translate.setVisibility(View.VISIBLE);
        }else{
            rl_translate.setVisibility(View.GONE);
        }

        ImageView iv_command_image = helper.getView(R.id.com_img);
        // Command images are stored under "userimg/" beneath the base URL. A blank name loads an
        // empty URL with the command_default drawable.
        if(PublicTool.isNotBlank(item.getCommandImage())){
            PublicTool.loadImageByGlide(context, NetUtilsTools.getBaseUrl() + "userimg/"+item.getCommandImage(), iv_command_image, R.drawable.command_default);
        }else {
            PublicTool.loadImageByGlide(context, "", iv_command_image, R.drawable.command_default);
        }

        RadioGroup com_rg_onoff = helper.getView(R.id.com_rg_onoff);
        RadioButton com_on = helper.getView(R.id.com_on);
        RadioButton com_off = helper.getView(R.id.com_off);
        LinearLayout com_ll_txt = helper.getView(R.id.com_ll_txt);
        // Button labels fall back to ON and OFF when the item's true or false value is empty.
        if(item.getFunctionCode()==5){
            com_ll_txt.setVisibility(View.GONE);
            com_rg_onoff.setVisibility(View.VISIBLE);
            com_on.setText(!TextUtils.isEmpty(item.getTrueValue())?item.getTrueValue():"ON");
            com_off.setText(!TextUtils.isEmpty(item.getFalseValue())?item.getFalseValue():"OFF");
            //字符长度大于12时竖向显示
            String total = item.getTrueValue()+item.getFalseValue();
            if(total.length()>12){
                com_rg_onoff.setOrientation(RadioGroup.VERTICAL);
            }else {
                com_rg_onoff.setOrientation(RadioGroup.HORIZONTAL);
            }
            // A value of "1" checks ON, any other non-blank value checks OFF, and a blank value
            // clears both buttons.
            if(PublicTool.isNotBlank(item.getValue())){
                //On和OFF期间显示不同结果
                if("1".equals(item.getValue())){
                    com_rg_onoff.check(R.id.com_on);
                }else {
                    com_rg_onoff.check(R.id.com_off);
                }
            }else {
                com_rg_onoff.clearCheck();
            }
        }else {
            com_rg_onoff.setVisibility(View.GONE);
            com_ll_txt.setVisibility(View.VISIBLE);
            if(PublicTool.isNotBlank(item.getValue())){
                et_edit.setText(item.getValue());
            }else {
                et_edit.setText("");
            }
        }

        // com_edit is set again here with the raw value, after the branch above has already filled
        // it.
        helper.setText(R.id.tv_com_edit,item.getValue())
                .setText(R.id.com_edit,item.getValue())
                .setText(R.id.com_name, item.getFieldName())
                .setText(R.id.com_msg, item.getResultMessage())
                .setText(R.id.com_util, item.getUnit());
        helper.addOnClickListener(R.id.tv_com_edit,R.id.com_btn_read,R.id.com_btn_write);
    }

}
