package com.fenritor.app.library.uc.user.model

/**
 * 轮播图/海报: bannerPosition tells where it shows (首页, 考勤页海报, 云学院 …), bannerUrlDetails where a tap leads.
 */
class BannerModel {
    var id: Int? = null
    var bannerPosition: String? = null
    var bannerTitle: String? = null
    var bannerImageUrl: String? = null
    var bannerType: String? = null
    var bannerUrlDetails: HomeMagUrlDetailsModel? = null
}
