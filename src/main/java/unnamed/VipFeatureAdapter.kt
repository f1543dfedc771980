package unnamed

import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.VipFeature
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The pages of the VIP feature banner: each shows a feature's icon, title and subtitle. */
class VipFeatureAdapter : BaseBannerAdapter<VipFeature>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_vip_feature

    override fun bindData(holder: BaseViewHolder<VipFeature>, data: VipFeature, position: Int, pageSize: Int) {
        holder.setImageResource(R.id.mFeatureIv, data.icon)
        holder.setText(R.id.mFeatureTitleTv, data.title)
        holder.setText(R.id.mFeatureSubTitle, data.subTitle)
    }
}
