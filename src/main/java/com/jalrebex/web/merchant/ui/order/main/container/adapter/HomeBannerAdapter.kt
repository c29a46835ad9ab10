/*
 * Supplies the image pages of a youth Banner from a list of ad banner beans. onCreateHolder
 * inflates one page layout per holder and stretches it to fill the banner. onBindView then loads
 * each bean's image URL into that holder's ImageView with Glide as the banner reuses holders.
 */
package com.jalrebex.web.merchant.ui.order.main.container.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import app.res2.ViewIds
import com.jalrebex.web.merchant.ui.home.main.entity.HomeAdBannerBean
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(bannerList: List<HomeAdBannerBean>) :
    BannerAdapter<HomeAdBannerBean, HomeBannerAdapter.HomeBannerViewHolder>(bannerList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HomeBannerViewHolder {
        val bannerView = View.inflate(
            parent.context,
            LayoutIds.item_recycler_home_banner, null
        )
        // Inflating with a null parent drops the layout params from the XML root, so these make
        // each page fill the banner.
        bannerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return HomeBannerViewHolder(bannerView)
    }


    override fun onBindView(
        holder: HomeBannerViewHolder,
        data: HomeAdBannerBean,
        position: Int, size: Int
    ) {
        Glide.with(holder.itemView)
            .load(data.imageUrl)
            .into(holder.bannerImageView)
    }

    class HomeBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if iv_banner is missing from the layout, so that error shows up
         * when a holder is created.
         */
        val bannerImageView: ImageView = view.requireViewById(ViewIds.iv_banner)
    }
}
