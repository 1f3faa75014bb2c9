/*
 * Lets the user pick one friend, either from a sorted list with a letter index bar or from a live
 * text search, then hands the choice back according to the "type" extra. initData wires both
 * adapters, the index bar and the text watcher, then calls getFriens. getFriens builds the friend
 * list on a worker thread, leaves out blacklisted accounts, sorts the list and posts a
 * load-success event. onEventMainThread then attaches the main adapter and hides the loading
 * dialog. Item clicks report 1 or 2 so the bean is read from the matching list; "ewm" posts the
 * account on the event bus, while "friendCard" returns a FriendCardAttachment as the activity
 * result.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ChoiceOneFriendAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NimUserInfoNameOrderBean;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.lv.lvxun.utils.QuickIndexBar;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChoiceOneFriendActivity extends BaseActivity implements QuickIndexBar.OnTouchIndexChangeListener, ChoiceOneFriendAdapter.OnChoiceOneFriendItemClickListener {

    @BindView(R.id.qib_choice_one_friend)
    public QuickIndexBar mQib_choice_one_friend;//右侧索引
    @BindView(R.id.tv_choice_one_friend_word)
    public TextView mTv_choice_one_friend_word;//中央显示所点位置的首字母
    @BindView(R.id.iv_search_choice_one_friend_clear)
    public ImageView mIv_search_choice_one_friend_clear;
    @BindView(R.id.rl_choice_one_friend_normal)
    public RelativeLayout mRl_choice_one_friend_normal;
    @BindView(R.id.rv_search_choice_one_friend)
    public RecyclerView mRv_search_choice_one_friend;
    @BindView(R.id.rv_choice_one_friend)
    public RecyclerView mRv_choice_one_friend;
    @BindView(R.id.et_choice_one_friend)
    public EditText mEt_choice_one_friend;

    /**
     * Full friend list, filled by getFriens and kept sorted. It backs the main adapter (type 1)
     * and is the only source searchFriend filters.
     */
    private List<NimUserInfoNameOrderBean> mNimUserInfoNameOrderBeans = new ArrayList<>();
    /**
     * Search results, rebuilt from the full list on every text change. It backs the search adapter
     * (type 2).
     */
    private List<NimUserInfoNameOrderBean> mSearchNimUserInfoNameOrderBeans = new ArrayList<>();
    /**
     * Used only by showWord to hide the centre letter after a delay.
     */
    private Handler mHandler = new Handler();
    /**
     * From the "type" extra. onChoiceOneFriendItemClick acts only on "ewm" or "friendCard"; null
     * makes every pick show an error toast.
     */
    private String mType;
    /**
     * From the "aim" extra, -1 when absent; only read through getAim.
     */
    private int mAim;
    /**
     * Created with type 1 and attached to the main list only after loading succeeds.
     */
    private ChoiceOneFriendAdapter mChoiceOneFriendAdapter;
    /**
     * Created with type 2 and attached at once; it shows mSearchNimUserInfoNameOrderBeans.
     */
    private ChoiceOneFriendAdapter mSearchChoiceOneFriendAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_choice_one_friend;
    }

    @OnClick({R.id.iv_search_choice_one_friend_clear, R.id.iv_title_bar_back})
    public void click(View view) {
        // Repeated taps that come too quickly are dropped before any action runs.
        if(OtherUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                // The soft keyboard is hidden before finishing, since the search box may still
                // hold focus.
                OtherUtil.hideKeyBoard(mActivity, mEt_choice_one_friend);
                finish();
                break;
            case R.id.iv_search_choice_one_friend_clear:
                // Emptying the text fires the watcher, which hides the search list and the clear
                // icon and shows the normal list again.
                mEt_choice_one_friend.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        switch (baseEventBean.getTag()){
            case ConstantTag.mChoiceGroupForShareEwm:
                finish();
                break;
            case ConstantTag.mChoiceOnFriendLoadSucc:
                mRv_choice_one_friend.setAdapter(mChoiceOneFriendAdapter);
                mLoadingUtil.hideHintDialog();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("选择好友");
        mLvXunApplication.addPartActivity(this);
        List<String> list = DataUtil.getPinYin();
        mQib_choice_one_friend.setIndexArr(list);
        mQib_choice_one_friend.setOnTouchIndexChangeListener(this);

        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        boolean choiceGroup = intent.getBooleanExtra("choiceGroup",false);
        mAim = intent.getIntExtra("aim",-1);

        // The third argument (1 here, 2 below) comes back as `type` in onChoiceOneFriendItemClick
        // and picks which list a position indexes.
        mChoiceOneFriendAdapter = new ChoiceOneFriendAdapter(mActivity,mNimUserInfoNameOrderBeans,1,choiceGroup);
        mRv_choice_one_friend.setLayoutManager(new LinearLayoutManager(mActivity));
        mSearchChoiceOneFriendAdapter = new ChoiceOneFriendAdapter(mActivity,mSearchNimUserInfoNameOrderBeans,2,choiceGroup);
        mRv_search_choice_one_friend.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_choice_one_friend.setAdapter(mSearchChoiceOneFriendAdapter);
        mChoiceOneFriendAdapter.setOnChoiceOnFriendItemClickListener(this);
        mSearchChoiceOneFriendAdapter.setOnChoiceOnFriendItemClickListener(this);

        // The watcher and both adapters exist before getFriens starts, because the fetch callbacks
        // notify mChoiceOneFriendAdapter.
        addOnTextChangedListener();
        getFriens();

    }

    private void addOnTextChangedListener() {
        mEt_choice_one_friend.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the raw length but the search uses trimmed text. For example,
                // a single space shows the search panel, searches for "", and every friend
                // matches, because contains("") is true.
                if(s.length()>0){
                    mIv_search_choice_one_friend_clear.setVisibility(View.VISIBLE);
                    mRv_search_choice_one_friend.setVisibility(View.VISIBLE);
                    mRl_choice_one_friend_normal.setVisibility(View.GONE);
                }else {
                    mIv_search_choice_one_friend_clear.setVisibility(View.GONE);
                    mRv_search_choice_one_friend.setVisibility(View.GONE);
                    mRl_choice_one_friend_normal.setVisibility(View.VISIBLE);
                }
                String searchStr = s.toString().trim();
                searchFriend(searchStr);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchFriend(String searchStr) {
        // When the full list is empty, the toast is shown and the search list keeps its previous
        // contents.
        if(mNimUserInfoNameOrderBeans.size() > 0){
            mSearchNimUserInfoNameOrderBeans.clear();
            for (int i = 0; i < mNimUserInfoNameOrderBeans.size(); i++) {
                NimUserInfoNameOrderBean bean = mNimUserInfoNameOrderBeans.get(i);
                String friendName = bean.getName();
                String friendPost = bean.getPost();
                String friendCompany = bean.getCompany();
                // The search is a case-sensitive substring match on name, post or company. For
                // example, "Li" matches a friend whose company is "Lima Ltd" even if the name does
                // not contain it.
                if(OtherUtil.checkStr(friendName).contains(searchStr)
                        ||OtherUtil.checkStr(friendPost).contains(searchStr)
                        ||OtherUtil.checkStr(friendCompany).contains(searchStr)){
                    mSearchNimUserInfoNameOrderBeans.add(bean);
                }
            }
            mSearchChoiceOneFriendAdapter.notifyDataSetChanged();
        }else {
            showToast("无搜索结果");
        }
    }

    private void getFriens(){
        boolean netConnected = OtherUtil.isNetConnected(mActivity);
        // When offline, this returns before the loading dialog is shown, so nothing needs hiding.
        if(!netConnected){
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Runs off the main thread. Cached profiles are added here one by one; uncached
                // ones are fetched asynchronously and added later in the callback.
                List<String> friendAccounts = NIMClient.getService(FriendService.class).getFriendAccounts();
                for (int i = 0; i < friendAccounts.size(); i++) {
                    // Each account is wrapped in a one-element list and looked up locally. An
                    // empty result means no local profile exists, which leads to a server fetch.
                    List<NimUserInfo> nimUserInfos = NIMClient.getService(UserService.class).getUserInfoList(Arrays.asList(friendAccounts.get(i)));
                    if(nimUserInfos.size()==0){
                        List<String> accounts = Arrays.asList(friendAccounts.get(i));
                        // The callback is asynchronous, so this profile may arrive after the event
                        // below has already been posted.
                        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> param) {
                                NimUserInfo nimUserInfo = param.get(0);
                                String headPic = nimUserInfo.getAvatar();
                                String friendName = nimUserInfo.getName();
                                String account = nimUserInfo.getAccount();
                                Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
                                // Post and company come from the user's extension map under the
                                // keys "duty" and "company".
                                String friendPost = (String) extensionMap.get("duty");//职务
                                String friendCompany = (String) extensionMap.get("company");//公司
                                NimUserInfoNameOrderBean nimUserInfoNameOrderBean = new NimUserInfoNameOrderBean(friendName, friendCompany, headPic, account, friendPost);
                                // Blacklisted accounts are left out of the list. A fetched friend
                                // can land after the sort and the attach, so the list is sorted
                                // and refreshed again.
                                if(!NIMClient.getService(FriendService.class).isInBlackList(account)){
                                    mNimUserInfoNameOrderBeans.add(nimUserInfoNameOrderBean);
                                    Collections.sort(mNimUserInfoNameOrderBeans);
                                    mChoiceOneFriendAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                showToast("获取用户信息失败");
                            }

                            @Override
                            public void onException(Throwable exception) {
                                showToast("获取用户信息异常");
                            }
                        });
                    }else {
                        NimUserInfo nimUserInfo = nimUserInfos.get(0);
                        String headPic = nimUserInfo.getAvatar();
                        String friendName = nimUserInfo.getName();
                        String account = nimUserInfo.getAccount();
                        Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
                        String friendPost = (String) extensionMap.get("duty");//职务
                        String friendCompany = (String) extensionMap.get("company");//公司
                        NimUserInfoNameOrderBean nimUserInfoNameOrderBean = new NimUserInfoNameOrderBean(friendName, friendCompany, headPic, account, friendPost);
                        // Only the cached branch adds here. The list is sorted once after the loop
                        // rather than per item.
                        if(!NIMClient.getService(FriendService.class).isInBlackList(account)){
                            mNimUserInfoNameOrderBeans.add(nimUserInfoNameOrderBean);
                        }
                    }
                }
                // Sorting uses the bean's own ordering. onChage scrolls to the first name whose
                // pinyin starts with the touched letter, so it depends on that order grouping
                // same-letter names.
                Collections.sort(mNimUserInfoNameOrderBeans);
                // This runs on the worker thread, so the adapter is not attached here. The event
                // is delivered to onEventMainThread, which attaches the adapter and hides the
                // dialog.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mChoiceOnFriendLoadSucc,null));
            }
        }.start();
    }

    @Override
    public void onChage(String letter) {
        //1.显示当前触摸位置的首字母
        showWord(letter);
        // The search takes the first friend whose name's pinyin starts with the touched letter.
        // For example, with pinyin "li", "wang", "zhang" and letter "z", it stops at index 2 and
        // scrolls that row to the top with offset 0. If no name matches, only the letter is shown.
        for (int i = 0; i < mNimUserInfoNameOrderBeans.size(); i++) {
            String firstWord = PinYinUtils.getPinYin(mNimUserInfoNameOrderBeans.get(i).getName()).substring(0,1);
            if(letter.equals(firstWord)){
                ((LinearLayoutManager)mRv_choice_one_friend.getLayoutManager()).scrollToPositionWithOffset(i,0);
                break;
            }
        }
    }

    /**
     * 1.显示当前触摸位置的首字母
     * @param word
     */
    protected void showWord(String word) {
        mTv_choice_one_friend_word.setText(word);
        mTv_choice_one_friend_word.setVisibility(View.VISIBLE);
        //3.操作之前移除所有消息
        mHandler.removeCallbacksAndMessages(null);
        // Because pending hides were removed first, repeated touches keep the letter visible until
        // 1000 ms after the last one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTv_choice_one_friend_word.setVisibility(View.GONE);
            }
        },1000);
    }

    @Override
    public void onChoiceOneFriendItemClick(int position, int type) {
        OtherUtil.hideKeyBoard(mActivity, mEt_choice_one_friend);
        NimUserInfoNameOrderBean nimUserInfoNameOrderBean = null;
        if(type == 1){
            // Positions index the list behind whichever adapter was tapped. Any type other than 1
            // or 2 leaves the bean null and shows the error toast.
            nimUserInfoNameOrderBean = mNimUserInfoNameOrderBeans.get(position);
        }else if(type == 2){
            nimUserInfoNameOrderBean = mSearchNimUserInfoNameOrderBeans.get(position);
        }
        if(nimUserInfoNameOrderBean == null){
            showToast("数据错误，请重试");
            return;
        }
        if(mType != null){
            // The "ewm" case posts only the account under mEwmChoiceFriendCommit and closes the
            // screen.
            if(mType.equals("ewm")){
                String account = nimUserInfoNameOrderBean.getAccount();
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mEwmChoiceFriendCommit,account));
                finish();
            }else if(mType.equals("friendCard")){
                String friendHeadPic = nimUserInfoNameOrderBean.getHeadPic();
                String friendName = nimUserInfoNameOrderBean.getName();
                String account = nimUserInfoNameOrderBean.getAccount();
                String friendPost = nimUserInfoNameOrderBean.getPost();
                String friendCompany = nimUserInfoNameOrderBean.getCompany();
                // The five bean fields are copied into the card, which goes back to the caller as
                // "friendCardAttachment" with RESULT_OK.
                FriendCardAttachment friendCard = new FriendCardAttachment();
                friendCard.setUid(account);
                friendCard.setFriendPost(friendPost);
                friendCard.setFriendCompany(friendCompany);
                friendCard.setFriendHeadPic(friendHeadPic);
                friendCard.setFriendName(friendName);
                Intent intent = new Intent();
                intent.putExtra("friendCardAttachment",friendCard);
                setResult(RESULT_OK,intent);
                finish();
            }
        }else {
            // A non-null type other than "ewm" or "friendCard" does nothing and the screen stays
            // open.
            showToast("数据错误，请重试");
        }
    }

    /**
     * Exposes the "aim" extra, which this class itself never uses.
     */
    public int getAim(){
        return mAim;
    }
}
