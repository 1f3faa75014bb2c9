/*
 * Collects the web addresses the app calls or displays. Most are joined from the private mBaseUrl
 * plus one endpoint name, so editing that base moves every such endpoint at once. mBasePicUrl and
 * the static pages are written out in full on a separate image host, and mCheckEwmUrl points to an
 * outside service, so none of these follow a change to mBaseUrl. The base uses https, while the
 * image host uses http.
 */
package com.lv.lvxun.constant;

public class HttpUrl {

    /**
     * Every mBaseUrl + literal below is a constant expression, so Java copies the joined string
     * into each class that reads it; after changing the base, rebuild those classes too. The
     * trailing slash is what separates the base from names such as login, which carry no slash of
     * their own.
     */
    private static final String mBaseUrl = "https://api.appserver.example/api/";

    /**
     * Unlike mBaseUrl this is public, and it ends with a slash, so callers can append a relative
     * picture path straight to it.
     */
    public static final String mBasePicUrl = "http://image.appserver.example/";

    /**
     * This is a full address rather than mBasePicUrl plus a path. It repeats the image host, so
     * moving that host means editing this line, the other static pages and mBasePicUrl.
     */
    public static final String mInviteFriendUrl = "http://image.appserver.example/uploadImage/share.html";

    public static final String mFindTypeUrl = mBaseUrl + "discoverPage";

    public static final String mProductDetailUrl = mBaseUrl + "discoverInfo";

    public static final String mUserHomeUrl = mBaseUrl + "getUserIndex";

    public static final String mPrivacyClauseUrl = "http://image.appserver.example/uploadImage/privacy_clause.html";

    /**
     * Its path has one more folder level than the other static pages, so it cannot be rebuilt from
     * them by swapping only the file name.
     */
    public static final String mUserAgreementUrl = "http://image.appserver.example/uploadImage/2019-06-18/user_agreement.html";

    public static final String mAboutLvXunUrl = "http://image.appserver.example/uploadImage/about_lx.html";

    public static final String mRegistUrl = mBaseUrl + "register";

    public static final String mForgetPwdUrl = mBaseUrl + "forgetPwd";

    public static final String mLoginUrl = mBaseUrl + "login";

    public static final String mThirdLoginUrl = mBaseUrl + "three_login";

    public static final String mGetCheckCodeUrl = mBaseUrl + "sendMsg";

    public static final String mGetProvinceUrl = mBaseUrl + "getTStates";

    public static final String mGetCityByProvinceUrl = mBaseUrl + "getTCitiesBySid";

    public static final String mPerfectInfoUrl = mBaseUrl + "information";

    public static final String mAuthenticationUrl = mBaseUrl + "add_approve";

    public static final String mUploadImgUrl = mBaseUrl + "uploadImg";

    public static final String mPlaceAnOrderUrl = mBaseUrl + "paystr";

    public static final String mBindPhoneUrl = mBaseUrl + "bindPhone";

    public static final String mGetProvinceByChinaAreaUrl = mBaseUrl + "getTStatesByAid";

    public static final String mGetChinaAreaUrl = mBaseUrl + "getTarea";

    public static final String mGetStateUrl = mBaseUrl + "getTcontinents";

    public static final String mGetCountryByState = mBaseUrl + "getTcountry";

    public static final String mUploadAdUrl = mBaseUrl + "addProduct";

    public static final String mGetUserInfoByPhone = mBaseUrl + "getUserInfoByPhone";

    public static final String mUserInfoUrl = mBaseUrl + "getUserInfo";

    public static final String mReceivedCommentUrl = mBaseUrl + "receiveComment";

    public static final String mReceivedZanUrl = mBaseUrl + "receiveZan";

    public static final String mAccountBindUrl = mBaseUrl + "selectBind";

    public static final String mThirdAccountBindUrl = mBaseUrl + "bind_three";

    public static final String mCancelThirdAccountBindUrl = mBaseUrl + "cancel_three";

    public static final String mUpdateUserInfoUrl = mBaseUrl + "updateInfo";

    public static final String mUpdateUserHeadPicUrl = mBaseUrl + "updateHeadImg";

    public static final String mUpdatePhoneUrl = mBaseUrl + "updatePhone";

    public static final String mUpdateAddressUrl = mBaseUrl + "updateAddress";

    public static final String mUpdatePayPwdUrl = mBaseUrl + "updatePayPassword";

    public static final String mGetOpenInvoiceMoneyUrl = mBaseUrl + "invoice_price";

    public static final String mOpenInvoiceHisUrl = mBaseUrl + "myInvoice";

    public static final String mOpenInvoiceUrl = mBaseUrl + "add_invoice";

    public static final String mGetExtensionPriceUrl = mBaseUrl + "getGeneralizeSetList";

    public static final String mProductZanUrl = mBaseUrl + "productZan";

    public static final String mProductCommentUrl = mBaseUrl + "productComment";

    public static final String mQueryPayPwdUrl = mBaseUrl + "ifPayPassword";

    public static final String mUserRoleUrl = mBaseUrl + "userRole";

    public static final String mGetServicePhoneUrl = mBaseUrl + "getServerPhone";

    public static final String mExtensionCreateOrderUrl = mBaseUrl + "generalize";

    public static final String mExtensionPayByBalanceUrl = mBaseUrl + "balancePay";

    public static final String mExtensionDetailUrl = mBaseUrl + "proudect_generalize";

    public static final String mFeedBackUrl = mBaseUrl + "feedback";

    public static final String mCheckNewVersionUrl = mBaseUrl + "vision";

    public static final String myProductUrl = mBaseUrl + "queryMyProduct";

    public static final String myCollectionUrl = mBaseUrl + "collectionProductList";

    public static final String mProductCollectionUrl = mBaseUrl + "collectionProduct";

    public static final String mAdMoneyDetailUrl = mBaseUrl + "moneyRecord";

    public static final String mDelMyProductUrl = mBaseUrl + "deleteMyProduct";

    public static final String mStickMyProductUrl = mBaseUrl + "stickMyProduct";

    public static final String mCloneProductUrl = mBaseUrl + "clone_proudect";

    public static final String mGetUserBalanceUrl = mBaseUrl + "getUserBalance";

    public static final String mSubAccountListUrl = mBaseUrl + "select_child";

    public static final String mAddSubAccountUrl = mBaseUrl + "add_child";

    public static final String mDelSubAccountUrl = mBaseUrl + "delete_child";

    public static final String mGetUserProductUrl = mBaseUrl + "queryFriendProduct";

    public static final String mAuthenticationInfoUrl = mBaseUrl + "approve_info";

    public static final String mAddFriendUrl = mBaseUrl + "sendFriendNotice";

    public static final String mAcceptOrRefuseUrl = mBaseUrl + "sendAgreeFriend";

    public static final String mScanLoginUrl = mBaseUrl + "app_qrCode";

    public static final String mLoginPcUrl = mBaseUrl + "direct_app_qrCode";

    public static final String mInviteFriendSendSmsUrl = mBaseUrl + "userInviteSendSms";

    public static final String mUploadPhones = mBaseUrl + "getUserInfoByPhones";

    /**
     * This is the only address on a third host and the only one besides mBaseUrl that uses https;
     * it changes independently of both bases.
     */
    public static final String mCheckEwmUrl = "https://cli.im/apis/up/deqrimg";

    public static final String mPublishCommentUrl = mBaseUrl + "addproductComment";

    public static final String mCommentReply = mBaseUrl + "addCommentReply";

    /**
     * This is the last mBaseUrl entry. A new endpoint follows the same form: the base plus a name
     * with no leading slash.
     */
    public static final String mReportUrl = mBaseUrl + "report";
}
