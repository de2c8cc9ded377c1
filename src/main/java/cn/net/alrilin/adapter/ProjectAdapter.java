/*
 * Binds project records into list items, showing each project's title and its thumbnail image. The
 * thumbnail is loaded with Glide through PublicTool, and project_iv_defalut is given as the
 * default drawable in both branches.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.utils.PublicTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ProjectListData.DataBean, BaseViewHolder> {
    public ProjectAdapter(int layoutResId, List<ProjectListData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListData.DataBean item) {
        helper.setText(R.id.tv_project_title,item.getTitle());
        // thumbnail holds a path relative to the CDN root. When it is null or empty, the default
        // image is loaded instead.
        if(!TextUtils.isEmpty(item.getThumbnail())){
           // Joined to the base URL with no separator added, so the thumbnail path must start
           // exactly where the base URL ends.
           String imagUrl= NetUtilsTools.getBaseUrl()+item.getThumbnail();
            ImageView iv_project = helper.getView(R.id.iv_project);
            PublicTool.loadImageByGlide(helper.itemView.getContext(),imagUrl,iv_project,R.drawable.project_iv_defalut);
        }else{
            PublicTool.loadImageByGlide(helper.itemView.getContext(),"",(ImageView) helper.getView(R.id.iv_project),R.drawable.project_iv_defalut);
        }
    }
}
