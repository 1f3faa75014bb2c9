/*
 * Shows one product: it loads the product's detail from the server and shows its image in a
 * pinch-zoom view. It also offers like, collect, share, report, forward-to-chat, save-image, QR
 * decoding and a paged comment sheet. Setup runs from onActivityCreated through initData into
 * getProductDetail, whose callback fills mProductDetailBean and then requests the current user
 * into mUserInfoBean. Most actions check mProductDetailBean first and show a retry toast while it
 * is null. Comments live in mCommentItems, the list given to ProductCommentAdapter, which grows
 * from page requests and from new comments and replies inserted locally. Results from other
 * screens come back two ways: activity results for a chosen friend, and event-bus events for typed
 * report text or a chosen group.
 */
package com.lv.lvxun.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.activity.WebActivity;
import com.lv.lvxun.adapter.ProductCommentAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.CheckEwmResultBean;
import com.lv.lvxun.bean.CommentResultBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.ProductDetailResultBean;
import com.lv.lvxun.bean.PublishCommentResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.DateFormatUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.utils.SavePicDialogUtil;
import com.lv.lvxun.widget.CommentDf;
import com.lv.lvxun.widget.ShareDf;
import com.lv.lvxun.widget.TripDf;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nim.uikit.common.ui.widget.PinchImageView;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.EasyPermissions;

public class ProductDetailFragment extends BaseFragment implements ShareDf.OnShareItemClickListener, TripDf.OnCheckEwmClickListener, EasyPermissions.PermissionCallbacks, CommentDf.OnCommentPublihClickListener, ProductCommentAdapter.OnCommentClickListener {
    /**
     * Title bar that initData passes to ImmersionBar.setTitleBar so it sits clear of the status
     * bar.
     */
    @BindView(R.id.rl_product_detail_title_bar)
    public RelativeLayout mRl_product_detail_title_bar;
    /**
     * Zoomable view for the product image, filled by loadImageSimpleTarget once Glide delivers the
     * drawable.
     */
    @BindView(R.id.piv_product_detail)
    public PinchImageView mPiv_product_detail;
    @BindView(R.id.iv_product_detail_user_headpic)
    public ImageView mIv_product_detail_user_headpic;
    @BindView(R.id.iv_product_detail_zan)
    public ImageView mIv_product_detail_zan;
    /**
     * Shown only when the poster is neither the current user nor already a friend, as decided in
     * getProductDetail.
     */
    @BindView(R.id.iv_product_detail_user_headpic_add_friend)
    public ImageView mIv_product_detail_user_headpic_add_friend;
    @BindView(R.id.tv_df_title)
    public TextView mTv_df_title;
    @BindView(R.id.tv_product_detail_zan_count)
    public TextView mTv_product_detail_zan_count;
    @BindView(R.id.tv_product_detail_comment_count)
    public TextView mTv_product_detail_comment_count;
    /**
     * Container driven by mBottomSheetBehavior: expanded after comments load, hidden by the close
     * icon or by hideBottomSheetBehavior.
     */
    @BindView(R.id.ll_product_detail_comment_content)
    public LinearLayout mLl_product_detail_comment_content;
    @BindView(R.id.rv_product_detail_comment)
    public RecyclerView mRv_product_detail_comment;
    /**
     * Set through setProductId before setup and sent as the id for the detail, report, like and
     * collect requests; comment requests instead use the id returned in the detail bean.
     */
    private String mProductId;
    private String mUserId;
    private SavePicDialogUtil mSavePicDialogUtil;
    private ShareDf mShareDf;
    private TripDf mTripDf;
    private CommentDf mCommentDf;
    /**
     * Null until the detail request succeeds; most click paths and callbacks test it and show a
     * retry toast when it is missing.
     */
    private ProductDetailResultBean.ProductDetailBean mProductDetailBean;
    private ShareAction mShareAction;
    /**
     * Bitmap copy of the loaded product image; share refuses to run while it is still null.
     */
    private Bitmap mShareBitmap;
    /**
     * Current user's profile, fetched after the detail request ends; locally inserted comments are
     * built from it, so publishing is refused until it arrives.
     */
    private UserInfoResultBean.UserInfoBean mUserInfoBean;
    private ProductCommentAdapter mProductCommentAdapter;// 产品评论适配器
    /**
     * One-based page of comments last requested. It is raised before a load-more request and
     * lowered again when that request fails, so after a failure it names the last page that
     * loaded.
     */
    private int mCurrentPage = 1;
    private boolean mHasMoreData;// 是否有下一页评论
    private BottomSheetBehavior<LinearLayout> mBottomSheetBehavior;
    private List<CommentResultBean.CommentItem> mCommentItems = new ArrayList<>();
    /**
     * True after the first successful comment load; from then on the comment button only
     * re-expands the sheet instead of fetching again.
     */
    private boolean mIsLoadComment;

    @Override
    public View initView() {
        // Inflates the page layout with no parent, so the root view's own layout params are not
        // resolved against a container.
        return mLayoutInflater.inflate(R.layout.product_detail_fragment_view, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup, including the first network request, starts once the host activity exists.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.setTitleBar(mActivity, mRl_product_detail_title_bar);
        // The dialogs and helpers are created once and reused for every show, so each listener is
        // attached a single time here.
        mShareDf = new ShareDf();
        mShareDf.setOnShareItemClickListener(this);
        mTripDf = new TripDf();
        mTripDf.setOnCheckEwmClickListener(this);
        mSavePicDialogUtil = new SavePicDialogUtil(mActivity);
        mCommentDf = new CommentDf();
        mCommentDf.setOnCommentPublihClickListener(this);
        mShareAction = new ShareAction(mActivity);
        // The adapter shows mCommentItems; later code changes that list in place and calls
        // notifyDataSetChanged rather than handing over a new list.
        mProductCommentAdapter = new ProductCommentAdapter(mActivity, mCommentItems);
        mRv_product_detail_comment.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_product_detail_comment.setAdapter(mProductCommentAdapter);
        mProductCommentAdapter.setOnCommentClickListener(this);
        // Pages comments on scroll: when scrolling stops with the last row fully visible and the
        // server reported more pages, the next page is requested. For example, with 20 rows on
        // page 1, a fully visible position 19 equals count minus 1 and triggers a request for page
        // 2.
        mRv_product_detail_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ((layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) && mHasMoreData) {
                        // The network is checked before the page number is raised, so an offline
                        // attempt leaves mCurrentPage unchanged.
                        if (!OtherUtil.isNetConnected(mActivity)) {
                            showToast("网络无连接，请检查");
                            return;
                        }
                        // Raised before the call because getProductComment sends mCurrentPage as
                        // is; its failure paths lower it back.
                        mCurrentPage++;
                        getProductComment(ConstantTag.mLoadMore);
                    }
                }
            }
        });
        // BottomSheetBehavior.from throws unless the comment container is a CoordinatorLayout
        // child that declares a bottom sheet behavior in the layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(mLl_product_detail_comment_content);
        // Runs last, so every dialog and listener exists before the detail callback uses mTripDf.
        getProductDetail();
    }

    @OnClick({R.id.rl_product_detail_user_headpic, R.id.ll_product_detail_share, R.id.ll_product_detail_trip, R.id.ll_product_detail_zan, R.id.ll_product_detail_comment, R.id.ll_prouct_detail_comment_edit, R.id.iv_product_detail_user_headpic_add_friend, R.id.iv_product_detail_title_bar_back, R.id.iv_df_close})
    public void click(View view) {
        // Ignores the tap when OtherUtil.isFastClick reports it came too soon after a previous
        // one.
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_df_close:
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.iv_product_detail_title_bar_back:
                mActivity.finish();
                break;
            case R.id.iv_product_detail_user_headpic_add_friend:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Opens InputActivity for a friend-request note of up to 20 characters, with the
                // poster's uid in the bundle; onEventMainThread here acts only on the report flag,
                // not on this one.
                Bundle bundle = new Bundle();
                bundle.putString("title", "验证信息");
                bundle.putInt("maxLength", 20);
                bundle.putString("height", "low");
                bundle.putString("text", "");
                bundle.putString("hint", "请输入验证信息");
                bundle.putString("inputFlag", "addFriendCheckInfo");
                bundle.putString("uid", mProductDetailBean.getUid());
                mActivity.startActivity(InputActivity.class, bundle);
                break;
            case R.id.ll_product_detail_comment:
                // The first tap fetches page mCurrentPage and expands the sheet on success; later
                // taps only expand it.
                if (mIsLoadComment) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    getProductComment(ConstantTag.mNormal);
                }
                break;
            case R.id.ll_product_detail_share:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Sharing needs write storage permission; without it the permission request goes
                // out, and onPermissionsGranted shows the sheet afterwards.
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Items are rebuilt from the collect flag on every open, so the value passed
                    // in is always the latest one set by collectionProduct.
                    mShareDf.setShareItem(DataUtil.getShareItem(mProductDetailBean.getIs_col()));
                    mShareDf.show(getFragmentManager(), "");
                } else {
                    EasyPermissions.requestPermissions(this, "分享需要获取您的存储权限", ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.ll_product_detail_trip:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                mTripDf.setProductDetail(mProductDetailBean);
                mTripDf.show(getFragmentManager(), "");
                break;
            case R.id.ll_product_detail_zan:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // A product already liked, flag "1", is refused locally; any other value goes on
                // to productZan.
                if (OtherUtil.checkStr(mProductDetailBean.getIs_zan()).equals("1")) {
                    showToast("请勿重复点赞");
                    return;
                }
                productZan();
                break;
            case R.id.ll_prouct_detail_comment_edit:
                // A null comment id tells onCommentPublihClick that a new top-level comment is
                // being written, and it inserts that comment at the top of the list.
                mCommentDf.setCommentId(null);
                mCommentDf.setEditTextHint("请输入您的精彩评论");
                mCommentDf.show(getFragmentManager(), "");
                break;
            case R.id.rl_product_detail_user_headpic:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Opens the poster's home page, keyed by the poster's uid from the detail bean.
                String uid = mProductDetailBean.getUid();
                Bundle bundle1 = new Bundle();
                bundle1.putString("uid", uid);
                startActivity(UserHomeActivity.class, bundle1);
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        // Event-bus events delivered on the main thread carry results from other screens; only two
        // tags are handled here.
        switch (baseEventBean.getTag()) {
            case ConstantTag.mInputCommit:// 输入完成
                InputCommitBean inputCommitBean = (InputCommitBean) baseEventBean.getObject();
                String inputFlag = inputCommitBean.getInputFlag();
                String inputContent = inputCommitBean.getInputContent();
                // Only report text is acted on; any other input flag, such as the friend-request
                // note, is ignored here.
                if (inputFlag.equals("reportContent")) {// 举报
                    report(inputContent);
                }
                break;
            case ConstantTag.mChoiceGroupForShareProduct:// 选择了群聊
                // The event object is the chosen group's id, so the product is shared as a team
                // session.
                String targetId = (String) baseEventBean.getObject();
                shareToFriend(targetId, SessionTypeEnum.Team);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the checks the share click makes, then shows the same share sheet.
        if (mProductDetailBean == null) {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }
        mShareDf.setShareItem(DataUtil.getShareItem(mProductDetailBean.getIs_col()));
        mShareDf.show(getFragmentManager(), "");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, opens this app's system settings page so storage can be granted by hand; the
        // package URI selects which app's page opens.
        showToast("请开启旅讯存储权限");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * 获取产品评论
     */
    private void getProductComment(int state) {
        // Fetches page mCurrentPage of comments for the id held in mProductDetailBean. A state of
        // ConstantTag.mNormal, used for the first open, shows the loading dialog.
        // ConstantTag.mLoadMore, used for scroll paging, shows none and rolls the page back on
        // failure. Successful pages are appended to mCommentItems.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        if (mProductDetailBean == null) {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/productComment")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductDetailBean.getId())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .build()
                .execute(new HttpCallBack<CommentResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (state == ConstantTag.mLoadMore) {
                            // A failed load-more undoes the scroll listener's increment, so the
                            // next scroll retries the same page.
                            mCurrentPage--;
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(CommentResultBean commentResultBean, int id) {
                        if (state == ConstantTag.mLoadMore) {

                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        if (commentResultBean.getCode() == 200) {
                            // The sheet expands only on success, so the first open shows comments
                            // once they have arrived.
                            if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                            mIsLoadComment = true;
                            CommentResultBean.CommentResult commentResult = commentResultBean.getCommentList();
                            List<CommentResultBean.CommentItem> commentItems = commentResult.getItems();
                            // Appended at the end, so earlier pages stay above later ones.
                            mCommentItems.addAll(commentItems);
                            // For example, page 2 of a totalPage of 3 gives true; page 3 gives
                            // false, which stops further scroll loads.
                            mHasMoreData = mCurrentPage < commentResult.getTotalPage();
                            mProductCommentAdapter.setHasMoreData(mHasMoreData);
                            mProductCommentAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 load-more also restores the page number; a failed first
                            // load leaves mIsLoadComment false, so the next tap tries again.
                            if (state == ConstantTag.mLoadMore) {
                                mCurrentPage--;
                            }
                            String msg = commentResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 评论发布
     */
    @Override
    public void onCommentPublihClick(String commentContent, String commentId, int firstCommentPosition, int secondCommentPosition) {
        // Sends a new comment or reply and, on success, inserts a matching item locally instead of
        // reloading the list. A null commentId means a top-level comment. Otherwise a
        // secondCommentPosition of -1 means a reply to the top-level comment at
        // firstCommentPosition, and any other value means a reply to the reply at that index
        // inside it, as set by onFirstCommentClick and onSecondCommentClick.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        if (mProductDetailBean == null) {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }
        // The local item is built from the current user's name, picture, company and duty, so the
        // request is refused until getUserInfo has filled them.
        if (mUserInfoBean == null) {
            showToast("获取当前登录用户信息失败");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/addproductComment")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductDetailBean.getId())
                .addParams("content", commentContent)
                .addParams("commentId", OtherUtil.checkStr(commentId))
                .build()
                .execute(new HttpCallBack<PublishCommentResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(PublishCommentResultBean commentResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (commentResultBean.getCode() == 200) {
                            // The server returns only the new id; the creation time comes from the
                            // device clock, formatted as year-month-day hour:minute:second.
                            String newCommentId = commentResultBean.getCommentId();
                            String createTime = DateFormatUtil.timeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            if (commentId == null) {// 添加的一级评论
                                // CommentItem is an inner class, so an outer CommentResultBean
                                // instance is made just to construct it.
                                CommentResultBean commentResultBean1 = new CommentResultBean();
                                CommentResultBean.CommentItem commentItem = commentResultBean1.new CommentItem(createTime, mUserInfoBean.getHeadImg(), commentContent, newCommentId, mUserInfoBean.getName(), mUserInfoBean.getWsCompany(), mUserInfoBean.getId(), mUserInfoBean.getWsDuty(), new ArrayList<>());
                                // Inserted at index 0 so the new comment shows first; it starts
                                // with an empty reply list.
                                mCommentItems.add(0, commentItem);
                            } else {
                                if (secondCommentPosition == -1) {// 添加的二级评论
                                    // The reply's target fields (company, duty, picture, uid,
                                    // name) come from the top-level comment being answered, and
                                    // its sender fields come from mUserInfoBean.
                                    CommentResultBean.CommentItem oldCommentItem = mCommentItems.get(firstCommentPosition);
                                    List<CommentResultBean.CommentReplyItem> commentReplyItems = oldCommentItem.getHuifuList();
                                    CommentResultBean sendCommentResultBean = new CommentResultBean();
                                    CommentResultBean.CommentReplyItem commentReplyItem = sendCommentResultBean.new CommentReplyItem(commentContent, createTime, mUserInfoBean.getHeadImg(), oldCommentItem.getWs_company(), newCommentId, oldCommentItem.getWs_duty(), oldCommentItem.getHead_img(), oldCommentItem.getUid(), oldCommentItem.getUsername(), mUserInfoBean.getId(), mUserInfoBean.getName(), mUserInfoBean.getWsCompany(), mUserInfoBean.getWsDuty());
                                    commentReplyItems.add(0, commentReplyItem);
                                } else {
                                    CommentResultBean.CommentItem oldCommentItem = mCommentItems.get(firstCommentPosition);
                                    List<CommentResultBean.CommentReplyItem> commentReplyItems = oldCommentItem.getHuifuList();
                                    // Here the target fields come from the reply at
                                    // secondCommentPosition, so the new reply names that reply's
                                    // author rather than the top-level one.
                                    CommentResultBean.CommentReplyItem oldReplyItem = commentReplyItems.get(secondCommentPosition);
                                    CommentResultBean replyResultBean = new CommentResultBean();
                                    CommentResultBean.CommentReplyItem commentReplyItem1 = replyResultBean.new CommentReplyItem(commentContent, createTime, mUserInfoBean.getHeadImg(), oldReplyItem.getWs_company(), newCommentId, oldReplyItem.getWs_duty(), oldReplyItem.getHead_img(), oldReplyItem.getUid(), oldReplyItem.getUsername(), mUserInfoBean.getId(), mUserInfoBean.getName(), mUserInfoBean.getWsCompany(), mUserInfoBean.getWsDuty());
                                    commentReplyItems.add(0, commentReplyItem1);
                                }
                            }
                            // One full refresh covers all three insert cases, since a reply
                            // changes the content of an existing row.
                            mProductCommentAdapter.notifyDataSetChanged();
                        } else {
                            String msg = commentResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onShareItemClick(int position) {
        // Maps the share sheet's item positions: 1 to 4 share to a platform, 5 toggles collect, 6
        // opens report input, 7 forwards in chat and 8 saves the image.
        switch (position) {
            case 1:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                share(SHARE_MEDIA.SINA);
                break;
            case 3:
                share(SHARE_MEDIA.QQ);
                break;
            case 4:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 5:
                collectionProduct();
                break;
            case 6:
                // The typed reason comes back as an mInputCommit event with the flag
                // reportContent, which onEventMainThread passes to report.
                Bundle bundle = new Bundle();
                bundle.putString("title", "举报");
                bundle.putInt("maxLength", 50);
                bundle.putString("height", "high");
                bundle.putString("text", "");
                bundle.putString("hint", "请输入举报原因");
                bundle.putString("inputFlag", "reportContent");
                startActivity(InputActivity.class, bundle);
                break;
            case 7:
                sendToFriend();
                break;
            case 8:
                if (mProductDetailBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // The current time in milliseconds serves as the file name, so each save writes a
                // separate file.
                savePic(String.valueOf(System.currentTimeMillis()));
                break;
        }
    }

    /**
     * 使用Glide加载图片，得到Drawable
     */
    private void loadImageSimpleTarget(String url) {
        // Keeps the image out of Glide's memory cache but caches every version on disk, and scales
        // it to fit within 750 by 1334 pixels; the result feeds both the zoom view and
        // mShareBitmap.
        RequestOptions requestOptions = new RequestOptions()
                // 不在内存中缓存
                .skipMemoryCache(true)
                // 磁盘缓存所有版本
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 指定压缩图片尺寸
                .override(750, 1334);
        Glide.with(mActivity)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Converted once here, so share can build its image without loading it
                        // again.
                        mShareBitmap = drawableToBitmap(resource);
                        mPiv_product_detail.setImageDrawable(resource);
                    }
                });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Draws the drawable at its intrinsic size into a new bitmap. Non-opaque content gets
        // ARGB_8888 at 4 bytes per pixel, and opaque content gets RGB_565 at 2 bytes; a non-opaque
        // 750 by 1334 image takes 4,002,000 bytes. A drawable with no intrinsic size reports -1,
        // and createBitmap then throws.
        int width = drawable.getIntrinsicWidth();// 取drawable的长宽
        int high = drawable.getIntrinsicHeight();
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, high);
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, high, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    private void share(SHARE_MEDIA media) {
        // Shares the product image and ad text to the chosen platform, after copying the ad text
        // to the clipboard and toasting that it was copied.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        if (mProductDetailBean == null || mShareBitmap == null) {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(mProductDetailBean.getAd());
        mActivity.showToast("广告语已复制");
        // The image serves as its own thumbnail; mShareAction is reused, so every call sets media,
        // text and platform again before share.
        UMImage umImage = new UMImage(mActivity, mShareBitmap);
        umImage.setThumb(umImage);
        mShareAction.withMedia(umImage).withText(mProductDetailBean.getAd()).setPlatform(media).share();
    }

    /**
     * 克隆产品
     */
    private void cloneProduct() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        if (mProductDetailBean == null) {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/clone_proudect")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductDetailBean.getId())
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            showToast("克隆成功，可在我的产品库查看");
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 举报
     */
    private void report(String content) {
        // Reports the product by mProductId with the reason typed in InputActivity; the result is
        // only toasted.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/report")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductId)
                .addParams("content", content)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            showToast("举报成功，请等待平台审核");
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 转发给好友
     */
    private void sendToFriend() {
        // Opens the friend picker for a result. A chosen friend comes back in onActivityResult
        // under mShareFriendRequestCode, while a chosen group arrives as an
        // mChoiceGroupForShareProduct event.
        Intent intent = new Intent(mActivity, ChoiceOneFriendActivity.class);
        intent.putExtra("type", "friendCard");
        intent.putExtra("choiceGroup", true);
        intent.putExtra("aim", ConstantTag.mChoiceGroupForShareProduct);
        startActivityForResult(intent, ConstantTag.mShareFriendRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, whatever the request code, so the share library gets results from the
        // platform apps it launched.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantTag.mShareFriendRequestCode && resultCode == Activity.RESULT_OK) {
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return;
            }
            if (mProductDetailBean == null) {
                showToast("数据错误，请重新进入当前页面重试");
                return;
            }
            // The picker returns the friend as a serialized FriendCardAttachment, whose uid is
            // used as the chat account.
            FriendCardAttachment friendCardAttachment = (FriendCardAttachment) data.getSerializableExtra("friendCardAttachment");
            String account = friendCardAttachment.getUid();
            shareToFriend(account, SessionTypeEnum.P2P);
        }
    }

    /**
     * 分享给好友
     */
    private void shareToFriend(String uid, SessionTypeEnum sessionTypeEnum) {
        // Sends the product as a custom chat message carrying its ad, image path, id and title,
        // with a fixed summary text, then opens the chat with that account or team. It reads
        // mProductDetailBean without a check, so callers must make sure it is set.
        ProductAttachment productAttachment = new ProductAttachment();
        productAttachment.setAd(OtherUtil.checkStr(mProductDetailBean.getAd()));
        productAttachment.setImg(OtherUtil.checkStr(mProductDetailBean.getImg()));
        productAttachment.setId(OtherUtil.checkStr(mProductDetailBean.getId()));
        productAttachment.setName(OtherUtil.checkStr(mProductDetailBean.getTitle()));
        // 创建一条产品自定义消息
        IMMessage message = MessageBuilder.createCustomMessage(uid, sessionTypeEnum, "[产品]", productAttachment);
        // 发送自定义消息
        NIMClient.getService(MsgService.class).sendMessage(message, true);
        // The chat toolbar actions differ by session type: customization set 1 for one-to-one
        // chats, set 2 for teams.
        SessionCustomization customization = new SessionCustomization();
        if (sessionTypeEnum.getValue() == SessionTypeEnum.P2P.getValue()) {
            customization.actions = DataUtil.getSessionCustomization(1);
            NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.P2P, customization, null);
        } else if (sessionTypeEnum.getValue() == SessionTypeEnum.Team.getValue()) {
            customization.actions = DataUtil.getSessionCustomization(2);
            NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.Team, customization, null);
        }
        // Then asks the application object to finish part of its open activities, as
        // finishPartActivitys decides.
        mActivity.mLvXunApplication.finishPartActivitys();
    }

    @Override
    public void onCheckEwmClick() {
        // Decodes a QR code in the product image by posting the image's full URL to an external
        // decoding service; a status of 1 means the decode call worked.
        if (mProductDetailBean != null) {
            String img = mProductDetailBean.getImg();
            if (OtherUtil.checkStr(img).equals("")) {
                showToast("未发现图片");
                return;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return;
            }
            mLoadingUtil.showLoading();
            OkHttpUtils
                    .post()
                    .url("https://cli.im/apis/up/deqrimg")
                    .addParams("img", "http://image.appserver.example/" + img)
                    .build()
                    .execute(new HttpCallBack<CheckEwmResultBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mLoadingUtil.hideHintDialog();
                            showToast("请求失败");
                        }

                        @Override
                        public void onResponse(CheckEwmResultBean checkEwmResultBean, int id) {
                            mLoadingUtil.hideHintDialog();
                            if (checkEwmResultBean.getStatus() == 1) {
                                List<String> data = checkEwmResultBean.getInfo().getData();
                                // An empty result list and a blank first entry both count as no
                                // code found.
                                if (data == null || data.size() <= 0 || OtherUtil.checkStr(data.get(0)).equals("")) {
                                    showToast("未识别到二维码");
                                } else {
                                    // A text such as "addFriend-42" splits into "addFriend" and
                                    // "42", so user 42's home page opens; any other text goes to
                                    // WebActivity as scanResult.
                                    if (data.get(0).startsWith("addFriend") && data.get(0).split("-").length > 1) {
                                        String[] addFriends = data.get(0).split("-");
                                        String uid = addFriends[1];
                                        Intent intent = new Intent(mActivity, UserHomeActivity.class);
                                        intent.putExtra("uid", uid);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mActivity, WebActivity.class);
                                        intent.putExtra("scanResult", data.get(0));
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                showToast("二维码识别失败");
                            }
                        }
                    });
        } else {
            showToast("数据错误，请重新进入当前页面重试");
        }
    }

    /**
     * 获取产品详情
     */
    private void getProductDetail() {
        // Loads the product by mProductId, fills the counts, images, like icon and add-friend
        // button, then shows the trip dialog on its own. In every callback outcome, whether
        // success, server error or network error, it then calls getUserInfo, so user data arrives
        // after the detail request ends.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("http://api.appserver.example/api/discoverInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductId)
                .build()
                .execute(new HttpCallBack<ProductDetailResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                        getUserInfo();
                    }

                    @Override
                    public void onResponse(ProductDetailResultBean productDetailResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (productDetailResultBean.getCode() == 200) {
                            mProductDetailBean = productDetailResultBean.getData();
                            String img = mProductDetailBean.getImg();
                            String userImg = mProductDetailBean.getUserImg();
                            String isZan = mProductDetailBean.getIs_zan();
                            String zanNum = mProductDetailBean.getZanNum();
                            String commentNum = mProductDetailBean.getCommentNum();
                            String uid = mProductDetailBean.getUid();
                            mTv_product_detail_comment_count.setText(OtherUtil.checkStr(commentNum));
                            mTv_product_detail_zan_count.setText(OtherUtil.checkStr(zanNum));
                            // The detail holds a relative image path; the image host prefix is
                            // added here and also in savePic and onCheckEwmClick.
                            loadImageSimpleTarget("http://image.appserver.example/" + img);
                            if (!OtherUtil.checkStr(userImg).equals("")) {
                                GlideUtil.displayCirclrImage(mActivity, userImg, mIv_product_detail_user_headpic);
                            }
                            // Only "0" and "1" change the icon; any other value leaves the icon
                            // from the layout.
                            if (OtherUtil.checkStr(isZan).equals("0")) {
                                mIv_product_detail_zan.setImageResource(R.drawable.icon_product_detail_normal_zan);
                            } else if (OtherUtil.checkStr(isZan).equals("1")) {
                                mIv_product_detail_zan.setImageResource(R.drawable.icon_product_detail_check_zan);
                            }
                            // The add-friend button is hidden on the user's own product, found by
                            // comparing the stored user id, and for existing friends; otherwise it
                            // is shown.
                            boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(uid);
                            String myUid = SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "");
                            if (myUid.equals(mProductDetailBean.getUid())) {
                                mIv_product_detail_user_headpic_add_friend.setVisibility(View.GONE);
                            } else {
                                if (myFriend) {
                                    mIv_product_detail_user_headpic_add_friend.setVisibility(View.GONE);
                                } else {
                                    mIv_product_detail_user_headpic_add_friend.setVisibility(View.VISIBLE);
                                }
                            }
                            // The trip dialog opens after each successful load without a tap.
                            mTripDf.setProductDetail(mProductDetailBean);
                            mTripDf.show(getFragmentManager(), "");
                        } else {
                            String msg = productDetailResultBean.getMsg();
                            showToast(msg);
                        }
                        // Runs after both success and server error, so mUserInfoBean is requested
                        // either way.
                        getUserInfo();
                    }
                });
    }

    /**
     * 获取当前用户信息
     */
    private void getUserInfo() {
        // Fetches the logged-in user into mUserInfoBean. It shows no loading dialog of its own but
        // hides the shared one in each callback.
        OkHttpUtils.post()
                .url("http://api.appserver.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean userInfoResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (userInfoResultBean.getCode() == 200) {
                            mUserInfoBean = userInfoResultBean.getData();
                        } else {
                            String msg = userInfoResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 产品点赞
     */
    private void productZan() {
        // Sends a like for mProductId with type 1; on success it updates the count locally instead
        // of reloading.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/productZan")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductId)
                .addParams("type", "1")
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            String zanNum = mProductDetailBean.getZanNum();
                            // zanNum must be a decimal integer string: "12" becomes "13". The new
                            // count is shown and stored along with is_zan "1", so the click guard
                            // refuses a second like.
                            String newZanNum = String.valueOf(Integer.parseInt(zanNum) + 1);
                            mProductDetailBean.setZanNum(newZanNum);
                            mProductDetailBean.setIs_zan("1");
                            mTv_product_detail_zan_count.setText(newZanNum);
                            mIv_product_detail_zan.setImageResource(R.drawable.icon_product_detail_check_zan);
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 收藏产品
     */
    private void collectionProduct() {
        // Toggles collect for mProductId: status 1 when not collected (is_col "0"), otherwise 2.
        // On success the local flag flips to match, and the next share sheet reads it.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.appserver.example/api/collectionProduct")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductId)
                .addParams("status", mProductDetailBean.getIs_col().equals("0") ? "1" : "2")
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("网络无连接，请检查");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            if (mProductDetailBean.getIs_col().equals("0")) {
                                mProductDetailBean.setIs_col("1");
                                showToast("收藏成功");
                            } else {
                                mProductDetailBean.setIs_col("0");
                                showToast("取消收藏成功");
                            }
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    private void savePic(final String fileName) {
        // Downloads the product image into the system image folder as fileName.jpg behind a
        // progress dialog, then adds a media store record for the file.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        OkHttpUtils
                .get()
                .url("http://image.appserver.example/" + mProductDetailBean.getImg())
                .build()
                .execute(new FileCallBack(StorageUtil.getSystemImagePath(), fileName + ".jpg") {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mSavePicDialogUtil.showDownloadDialog();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The library reports progress from 0 to 1; for example, 0.37 is shown as
                        // 37.
                        mSavePicDialogUtil.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mSavePicDialogUtil.hideHintDialog();
                        showToast("图片保存失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        mSavePicDialogUtil.hideHintDialog();
                        // 把文件插入到系统图库
                        try {
                            showToast("图片保存成功");
                            ContentValues values = new ContentValues(2);
                            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                            // This path must match the download target, folder plus fileName plus
                            // ".jpg", for the record to point at the saved file.
                            values.put(MediaStore.Images.ImageColumns.DATA, StorageUtil.getSystemImagePath() + fileName + ".jpg");
                            mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e) {
                            showToast("图片保存失败");
                        }
                    }
                });
    }

    @Override
    public void onFirstCommentClick(String commentId, String commentName, int firstPosition) {
        // Reply to a top-level comment: the second position of -1 marks this case for
        // onCommentPublihClick.
        mCommentDf.setFirstCommentPosition(firstPosition);
        mCommentDf.setSecondCommentPosition(-1);
        mCommentDf.setCommentId(commentId);
        mCommentDf.setEditTextHint("回复：" + commentName + "(50个字以内)");
        mCommentDf.show(getFragmentManager(), "");
    }

    @Override
    public void onSecondCommentClick(String commentId, String commentName, int firstPosition, int secondPosition) {
        // Reply to a reply: both positions together locate it inside mCommentItems when the local
        // item is inserted.
        mCommentDf.setFirstCommentPosition(firstPosition);
        mCommentDf.setSecondCommentPosition(secondPosition);
        mCommentDf.setCommentId(commentId);
        mCommentDf.setEditTextHint("回复：" + commentName + "(50个字以内)");
        mCommentDf.show(getFragmentManager(), "");
    }

    /**
     * Lets callers test whether the comment sheet is fully expanded.
     */
    public boolean bottomSheetIsShow() {
        return mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Hides the sheet but keeps mIsLoadComment, so reopening shows the loaded list without a new
     * request.
     */
    public void hideBottomSheetBehavior() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
