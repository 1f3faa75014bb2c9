/*
 * Shows the signed-in user's friend list from the NIM SDK, in either name or company order, and
 * matches phone contacts against the server to find people the user may know. initData sets up the
 * index bar, menu and both adapters, registers SDK observers, and calls getUserInfo(false). That
 * call may add the service account as a friend, then always reaches getLocalMailList.
 * getLocalMailList shows the cached list from shared preferences and, with contacts permission,
 * runs getContacts on a worker thread. Results come back through EventBus tags handled in
 * onEventMainThread: mailListContactsFinish starts checkContacts and getNetMailList, and
 * mailListLoadSucc saves the cache and refreshes the visible adapter. The preference flag
 * mCompanyOrder decides which list is shown, which is cached, and which one onChage searches.
 */
package com.lv.lvxun.fragment;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.AddFriendActivity;
import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.OverallSearchActivity;
import com.lv.lvxun.activity.ScanActivity;
import com.lv.lvxun.activity.SearchContactsActivity;
import com.lv.lvxun.activity.StartGroupChatActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.adapter.MailListCompanyAdapter;
import com.lv.lvxun.adapter.MailListNameAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.AuthenticationInfoResultBean;
import com.lv.lvxun.bean.MobileContactsBean;
import com.lv.lvxun.bean.NimUserInfoCompanyOrderBean;
import com.lv.lvxun.bean.NimUserInfoNameOrderBean;
import com.lv.lvxun.bean.UploadPhonesResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.customerMsg.AutoBeFriendAttachment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.lv.lvxun.utils.QuickIndexBar;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.PopMenu;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own listener for menu item clicks, EasyPermissions results and index-bar touches.
 * Both ordered lists hold the same friends, and only the one matching mCompanyOrder is shown at a
 * time.
 */
public class MailListFragment extends BaseFragment implements PopMenu.OnPopMenuItemClickListener, EasyPermissions.PermissionCallbacks, QuickIndexBar.OnTouchIndexChangeListener {

    /**
     * Column names from the platform phone table, used as the query projection and as lookup keys
     * for getColumnIndex in getContacts.
     */
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    @BindView(R.id.iv_mail_list_add)
    public ImageView mIv_mail_list_add;
    @BindView(R.id.tv_mail_list_title)
    public TextView mTv_mail_list_title;
    @BindView(R.id.rl_mail_list_title_bar)
    public RelativeLayout mRl_mail_list_title_bar;
    @BindView(R.id.rv_mail_list)
    public RecyclerView mRv_mail_list;
    @BindView(R.id.qib_mail_list)
    public QuickIndexBar mQib_mail_list;
    @BindView(R.id.tv_mail_list_word)
    public TextView mTv_mail_list_word;
    /**
     * Created in initData with the main menu items; its item positions are handled in
     * onPopMenuItemClick.
     */
    private PopMenu mPopMenu;
    //好友消息未读个数
    private Observer<Integer> mSysMsgUnreadCountChangedObserver;
    //添加好友的观察者
    private Observer<FriendChangedNotify> mFriendChangedNotifyObserver;
    //拉黑和恢复好友的观察者
    private Observer<BlackListChangedNotify> mBlackListChangedNotifyObserver;
    /**
     * These two list objects are passed to the adapters and to notifyDataSetChanged. showMailList
     * therefore clears and refills them in place and never reassigns the fields.
     */
    private List<NimUserInfoNameOrderBean> mNimUserInfoNameOrderBeans = new ArrayList<>();
    private List<NimUserInfoCompanyOrderBean> mNimUserInfoCompanyOrderBeans = new ArrayList<>();
    /**
     * Both adapters are built up front, so switching order in click only swaps which one the
     * RecyclerView uses.
     */
    private MailListCompanyAdapter mailListCompanyAdapter;
    private MailListNameAdapter mailListNameAdapter;
    /**
     * Used only by showWord to hide the large index letter after a delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Deduplicated, sorted phone contacts with a valid number, rebuilt by getContacts on a worker
     * thread and read later by parshData.
     */
    private List<MobileContactsBean> mobileContactsBeans = new ArrayList<>();
    /**
     * Subset of mobileContactsBeans that is registered, is not the current user, and is not yet a
     * friend; its size feeds the adapters' may-know count. It is cleared only at the start of
     * getContacts.
     */
    private List<MobileContactsBean> mayBeknowContactsBeans = new ArrayList<>();
    //本地是否有数据
    private boolean mLocalHasData;

    @Override
    public View initView() {
        // Inflated without a parent, so no layout parameters from a container are applied to the
        // root.
        View view = mLayoutInflater.inflate(R.layout.mail_list_fragment_view, null);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here rather than in initView because it uses mActivity and the bound
        // views.
        initData();

    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.setTitleBar(mActivity, mRl_mail_list_title_bar);
        //设置quickindexbar的首字母
        List<String> pinYin = DataUtil.getPinYin();
        // "#" goes first on the index bar; onChage treats it as "scroll to the top" instead of
        // searching for a letter.
        pinYin.add(0, "#");
        mQib_mail_list.setIndexArr(pinYin);
        //设置quickindexbar的触摸监听事件
        mQib_mail_list.setOnTouchIndexChangeListener(this);
        //初始化Popwindow
        mPopMenu = new PopMenu(mActivity, DataUtil.getMainPopMenuItems());
        mPopMenu.setOnPopMenuItemClickListener(this);
        //默认获取好友未读信息个数
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.AddFriend);
        // Only AddFriend system messages are counted, and both adapters get this value so the
        // new-friend badge is right before the observer first fires.
        int unreadCount = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountByType(types);
        //设置RecyclerView
        mRv_mail_list.setLayoutManager(new LinearLayoutManager(mActivity));
        //创建通讯录按照公司排序适配器,刷新新的好友消息个数
        mailListCompanyAdapter = new MailListCompanyAdapter(mActivity, mNimUserInfoCompanyOrderBeans);
        mailListCompanyAdapter.setNewFriendUnreadCount(unreadCount);
        //创建通讯录按照名称排序适配器,刷新新的好友消息个数
        mailListNameAdapter = new MailListNameAdapter(mActivity, mNimUserInfoNameOrderBeans);
        mailListNameAdapter.setNewFriendUnreadCount(unreadCount);
        //判断显示哪种类型的适配器
        if (SPUtil.getSPUtils(mActivity).getBoolean(SPUtil.mCompanyOrder, false)) {
            mTv_mail_list_title.setText("按公司排序");
            mRv_mail_list.setAdapter(mailListCompanyAdapter);
        } else {
            mTv_mail_list_title.setText("按姓名排序");
            mRv_mail_list.setAdapter(mailListNameAdapter);
        }
        //添加新朋友消息
        mSysMsgUnreadCountChangedObserver = new Observer<Integer>() {
            @Override
            public void onEvent(Integer unreadCount) {
                List<SystemMessageType> types = new ArrayList<>();
                types.add(SystemMessageType.AddFriend);
                int unreadCount2 = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountByType(types);
                mailListCompanyAdapter.setNewFriendUnreadCount(unreadCount2);
                mailListNameAdapter.setNewFriendUnreadCount(unreadCount2);

            }
        };
        // Registered with true here and removed with false in onDestroy; the same observer
        // instance must be passed both times.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(mSysMsgUnreadCountChangedObserver, true);

        //通讯录有增加或减少好友时候走观察者
        mFriendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
            @Override
            public void onEvent(FriendChangedNotify friendChangedNotify) {
                // Any friend added or removed triggers a full rebuild of both lists from the SDK.
                getNetMailList();
            }
        };
        // Listens for friend-list changes so the displayed friends stay current without reopening
        // the screen.
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, true);

        //通讯录有恢复或拉黑好友的时候走观察者
        mBlackListChangedNotifyObserver = new Observer<BlackListChangedNotify>() {
            @Override
            public void onEvent(BlackListChangedNotify blackListChangedNotify) {
                getNetMailList();
            }
        };
        // Blacklist changes also trigger a rebuild, because getNetMailList drops blacklisted
        // accounts from both lists.
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(mBlackListChangedNotifyObserver, true);
        //刚打开通讯录的时候，如果返回的是客服id，就直接添加；
        getUserInfo(false);
    }

    @OnClick({R.id.ll_mail_list_search, R.id.iv_mail_list_search, R.id.iv_mail_list_add, R.id.ll_mail_list_title})
    public void click(View view) {
        // A second click that arrives too soon after the last one is dropped, so one tap cannot
        // open two screens or toggle the order twice.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mail_list_add:
                mPopMenu.show();
                // The menu is anchored under the add icon with no offset.
                mPopMenu.showAsDropDown(mIv_mail_list_add, 0, 0);
                break;
            case R.id.iv_mail_list_search:
                startActivity(OverallSearchActivity.class);
                break;
            case R.id.ll_mail_list_search:
                startActivity(SearchContactsActivity.class);
                break;
            case R.id.ll_mail_list_title:
                //判断当前的排序是名称还是公司，需要改变title，并且存储排序的类型，和对应排序类型的数据
                if (SPUtil.getSPUtils(mActivity).getBoolean(SPUtil.mCompanyOrder, false)) {
                    mTv_mail_list_title.setText("按姓名排序");
                    mRv_mail_list.setAdapter(mailListNameAdapter);
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mCompanyOrder, false);
                    // The cache value is "<uid>--<json>". The uid prefix lets getLocalMailList
                    // reject a list saved by another account.
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mailList, mActivity.getUid() + "--" + new Gson().toJson(mNimUserInfoNameOrderBeans));
                } else {
                    mTv_mail_list_title.setText("按公司排序");
                    mRv_mail_list.setAdapter(mailListCompanyAdapter);
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mCompanyOrder, true);
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mailList, mActivity.getUid() + "--" + new Gson().toJson(mNimUserInfoCompanyOrderBeans));
                }
                break;

        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean bean) {
        super.onEventMainThread(bean);
        switch (bean.getTag()) {
            //读取通讯录结束的回调
            case ConstantTag.mailListContactsFinish:
                // getContacts sends each number followed by a comma. For example, "111,222," has
                // length above 1 and becomes "111,222" once the last character is dropped. An
                // empty string means no valid numbers, so no server check is made and the dialog
                // is simply hidden.
                String phones = (String) bean.getObject();
                if (phones.toString().length() > 1) {
                    checkContacts(phones.toString().substring(0, phones.toString().length() - 1));
                } else {
                    mLoadingUtil.hideHintDialog();
                }
                // The friend list is rebuilt whether or not the phone check runs, and both proceed
                // in parallel.
                getNetMailList();
                break;
            //获取网易云好友列表信息结束的回调
            case ConstantTag.mailListLoadSucc:
                // Only the list in the current order is cached and notified. The other adapter's
                // list is refilled in place and gets its data when click sets it on the
                // RecyclerView.
                if (SPUtil.getSPUtils(mActivity).getBoolean(SPUtil.mCompanyOrder, false)) {
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mailList, mActivity.getUid() + "--" + new Gson().toJson(mNimUserInfoCompanyOrderBeans));
                    mailListCompanyAdapter.notifyDataSetChanged(mNimUserInfoCompanyOrderBeans);
                } else {
                    SPUtil.getSPUtils(mActivity).save(SPUtil.mailList, mActivity.getUid() + "--" + new Gson().toJson(mNimUserInfoNameOrderBeans));
                    mailListNameAdapter.notifyDataSetChanged(mNimUserInfoNameOrderBeans);
                }
                // Once a list is shown, later calls to getNetMailList skip the loading dialog.
                mLocalHasData = true;
                mLoadingUtil.hideHintDialog();
                break;
        }
    }

    //获取本地通讯录

    public void getLocalMailList() {
        //首先获取存储在本地的通讯录数据
        mLoadingUtil.showLoading();
        // A null result means nothing has been cached yet; the contacts step still runs below.
        String mailList = SPUtil.getSPUtils(mActivity).getString(SPUtil.mailList, null);
        //先判断有没有一存
        if (mailList != null) {
            // A limit of 2 splits only at the first "--", so "42--[{...}]" gives "42" and the
            // whole JSON, even if the JSON itself contains "--".
            String[] uid_list = mailList.split("--", 2);
            //判断一存的用户id与当前用户的id是否一致
            String uid = OtherUtil.checkStr(uid_list[0]);
            // A list cached by a different account is ignored, and the screen waits for
            // getNetMailList.
            if (uid.equals(mActivity.getUid())) {
                //用户id一致，判断当前显示的名称排序还是公司排序，并加载一存的数据
                if (SPUtil.getSPUtils(mActivity).getBoolean(SPUtil.mCompanyOrder, false)) {
                    // The JSON is parsed as the type matching the current flag. This works because
                    // every save writes the list matching that flag.
                    List<NimUserInfoCompanyOrderBean> beans = new Gson().fromJson(uid_list[1], new TypeToken<List<NimUserInfoCompanyOrderBean>>() {
                    }.getType());
                    mNimUserInfoCompanyOrderBeans.addAll(beans);
                    mailListCompanyAdapter.notifyDataSetChanged(mNimUserInfoCompanyOrderBeans);
                } else {
                    List<NimUserInfoNameOrderBean> beans = new Gson().fromJson(uid_list[1], new TypeToken<List<NimUserInfoNameOrderBean>>() {
                    }.getType());
                    mNimUserInfoNameOrderBeans.addAll(beans);
                    mailListNameAdapter.notifyDataSetChanged(mNimUserInfoNameOrderBeans);
                }
                //本地是否有数据置为true
                mLocalHasData = true;
            }
        }
        // The dialog is hidden before the permission step; getContacts shows its own while it
        // reads.
        mLoadingUtil.hideHintDialog();
        //判断有无读取通讯录的权限
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.READ_CONTACTS)) {
            //有，读取通讯录返回存在旅讯的手机号码
            getContacts();
        } else {
            //没有，申请
            EasyPermissions.requestPermissions(this, "获取您的读取联系人权限方便为您匹配更多可能认识的人", ConstantTag.mPermissionRequestCode, Manifest.permission.READ_CONTACTS);
        }
    }

    //获取网易云给到的好友列表以及好友属性，并添加到集合中
    private void getNetMailList() {
        // With a cached list on screen, the refresh runs quietly instead of covering it with a
        // dialog.
        if (!mLocalHasData) {
            mLoadingUtil.showLoading();
        }
        // Runs off the main thread because it makes one SDK lookup per friend; results return to
        // the UI only through showMailList.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Fresh local lists are built here so the shown fields are never changed off the
                // main thread.
                final List<NimUserInfoCompanyOrderBean> nimUserInfoCompanyOrderBeans = new ArrayList<>();
                final List<NimUserInfoNameOrderBean> nimUserInfoNameOrderBeans = new ArrayList<>();
                List<String> unServiceUserInfoList = new ArrayList<>();
                List<String> stringList = NIMClient.getService(FriendService.class).getFriendAccounts();
                for (int i = 0; i < stringList.size(); i++) {
                    // Reads the locally stored profile for a single account. An empty result means
                    // there is no local profile, so the account is queued for a server fetch
                    // instead.
                    List<NimUserInfo> nimUserInfos = NIMClient.getService(UserService.class).getUserInfoList(Arrays.asList(stringList.get(i)));
                    if (nimUserInfos.size() == 0) {
                        unServiceUserInfoList.add(stringList.get(i));
                        continue;
                    }
                    NimUserInfo userInfo = nimUserInfos.get(0);
                    String avatar = userInfo.getAvatar();
                    String name = userInfo.getName();
                    String account = userInfo.getAccount();
                    Map<String, Object> extensionMap = userInfo.getExtensionMap();
                    // Map.get returns null for a missing key, so a friend without duty or company
                    // gets null in both beans.
                    String duty = (String) extensionMap.get("duty");
                    String company = (String)extensionMap.get("company");
                    final NimUserInfoNameOrderBean nimUserInfoNameOrderBean = new NimUserInfoNameOrderBean(name,company, avatar, account, duty);
                    final NimUserInfoCompanyOrderBean nimUserInfoCompanyOrderBean = new NimUserInfoCompanyOrderBean(name, company, avatar, account, duty);
                    // Blacklisted friends are left out of both lists, but they are still looked
                    // up.
                    if (!NIMClient.getService(FriendService.class).isInBlackList(account)) {
                        nimUserInfoNameOrderBeans.add(nimUserInfoNameOrderBean);
                        nimUserInfoCompanyOrderBeans.add(nimUserInfoCompanyOrderBean);
                    }
                }
                //本地没有资料的好友，从服务器获取用户信息，并添加到集合中
                double loop = Math.ceil(unServiceUserInfoList.size() / 150.0);
                for (int i = 0; i < loop; i++) {
                    // The fetch is asynchronous. Each successful batch appends its users to the
                    // same two lists built on this thread, re-sorts them, and publishes them
                    // again, so the shown list grows as batches arrive.
                    NIMClient.getService(UserService.class).fetchUserInfo(unServiceUserInfoList.subList(i * 150, Math.min((i + 1) * 150, unServiceUserInfoList.size()))).setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            for (NimUserInfo userInfo2 : param) {
                            String avatar2 = userInfo2.getAvatar();
                            String name2 = userInfo2.getName();
                            String account2 = userInfo2.getAccount();
                            Map<String, Object> extensionMap2 = userInfo2.getExtensionMap();
                            String duty2 = (String) extensionMap2.get("duty");
                            String company2 = (String)extensionMap2.get("company");
                            final NimUserInfoNameOrderBean nimUserInfoNameOrderBean2 = new NimUserInfoNameOrderBean(name2,company2, avatar2, account2, duty2);
                            final NimUserInfoCompanyOrderBean nimUserInfoCompanyOrderBean2 = new NimUserInfoCompanyOrderBean(name2, company2, avatar2, account2, duty2);
                            if (!NIMClient.getService(FriendService.class).isInBlackList(account2)) {
                                nimUserInfoNameOrderBeans.add(nimUserInfoNameOrderBean2);
                                nimUserInfoCompanyOrderBeans.add(nimUserInfoCompanyOrderBean2);
                            }
                            }
                            // Sorting uses the beans' own natural ordering, which defines name
                            // order and company order.
                            Collections.sort(nimUserInfoCompanyOrderBeans);
                            Collections.sort(nimUserInfoNameOrderBeans);
                            showMailList(nimUserInfoCompanyOrderBeans, nimUserInfoNameOrderBeans);
                        }

                        @Override
                        public void onFailed(int code) {
                            // A failed batch only shows a toast; the friends already published
                            // stay on screen.
                            showToast("获取用户信息失败");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            showToast("获取用户信息异常");
                        }
                    });
                }
                //对获取到的信息排序
                Collections.sort(nimUserInfoCompanyOrderBeans);
                Collections.sort(nimUserInfoNameOrderBeans);
                //集合清空添加新数据
                showMailList(nimUserInfoCompanyOrderBeans, nimUserInfoNameOrderBeans);
            }
        }.start();

    }

    /**
     * Copies the given lists into the shared fields on the UI thread, so the adapters' lists are
     * only ever changed there.
     */
    private void showMailList(final List<NimUserInfoCompanyOrderBean> companyOrderBeans, final List<NimUserInfoNameOrderBean> nameOrderBeans) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNimUserInfoCompanyOrderBeans.clear();
                mNimUserInfoNameOrderBeans.clear();
                mNimUserInfoCompanyOrderBeans.addAll(companyOrderBeans);
                mNimUserInfoNameOrderBeans.addAll(nameOrderBeans);
                // Posting mailListLoadSucc hands off to onEventMainThread, which writes the cache
                // and notifies the visible adapter.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mailListLoadSucc, null));
            }
        });
    }


    //获取通讯录并返回存在旅迅的电话号
    private void getContacts() {
        // When offline, neither the contact read nor the server match runs, and nothing on this
        // path calls getNetMailList.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both lists are cleared at the start of each run so a repeat load does not add
                // duplicates.
                mobileContactsBeans.clear();
                mayBeknowContactsBeans.clear();
                StringBuilder stringBuilder = new StringBuilder();
                // The phone table gives one row per number, so a contact with several numbers
                // yields several rows.
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                //通过指定phione.CONTENT_URI谓词，把内容解析器创建成operator,并返回cursor对象
                Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{NUM, NAME}, null, null, null);
                //添加数据，先判断是否使用，然后提交到服务器； 判断是否成功注册，如果注册，判断是否在好友列表中，如果没有提示添加即可；
                while (cursor.moveToNext()) {
                    // A blank name is replaced below so every entry has a label.
                    String name = cursor.getString(cursor.getColumnIndex(NAME));
                    // 获取联系人电话号码
                    String number = cursor.getString(cursor
                            .getColumnIndex(NUM));
                    // Normalises numbers before validating them. For example, "+86 138 0000 0000"
                    // becomes "13800000000". Only "+86" and spaces are removed.
                    if (number.contains("+86")) {
                        number = number.replace("+86", "");
                    }

                    number = number.replace(" ", "");
                    // A number already appended is skipped, so each number is sent to the server
                    // and listed once.
                    if (OtherUtil.isPhone(number) && !stringBuilder.toString().contains(number)) {
                        stringBuilder.append(number + ",");
                        name = OtherUtil.checkStr(name).equals("") ? "未知用户" : name;
                        mobileContactsBeans.add(new MobileContactsBean(name, number));
                    }
                }
                //  记得关掉
                cursor.close();
                // Sorted by the contact bean's natural ordering before parshData walks the list.
                Collections.sort(mobileContactsBeans);
                // Sends the comma-terminated number string to onEventMainThread, which trims the
                // last comma and calls checkContacts.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mailListContactsFinish, stringBuilder.toString()));
            }
        }.start();
    }

    //通过通讯录的手机号来获取注册的数据
    private void checkContacts(final String phones) {
        // Posts the comma-separated numbers with the access token. On code 200, the response gives
        // matched user rows and a list of account ids.
        OkHttpUtils.post()
                .url("https://api.travel-app.example/api/getUserInfoByPhones")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("phones", phones)
                .build()
                .execute(new HttpCallBack<UploadPhonesResultBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog from getContacts is hidden on both outcomes, since this
                        // request is the last step of the contacts path.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UploadPhonesResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            final List<UserInfoResultBean.UserInfoBean> data = response.getData();
                            List<String> uidList = response.getUidList();
                            //获取网易云联系人同步
                            sendMessage(uidList);
                            //查看是否在自己的列表中
                            parshData(data);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }

                });
    }

    /**
     * Sends one custom P2P message per id, each with an AutoBeFriendAttachment whose text is
     * empty. The false flag marks it as a first send, not a resend.
     */
    private void sendMessage(List<String> uidList) {
        //给匹配到的用户发送自动成为好友的消息
        AutoBeFriendAttachment attachment;
        IMMessage message;
        for (int i = 0; i < uidList.size(); i++) {
            attachment = new AutoBeFriendAttachment();
            attachment.setText("");
            message = MessageBuilder.createCustomMessage(uidList.get(i), SessionTypeEnum.P2P, "系统为您自动匹配成为好友", attachment);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }

    //注册成为旅迅用户的通讯录数据
    private void parshData(List<UserInfoResultBean.UserInfoBean> data) {
        // Checks every phone contact against the server rows and then pushes the may-know count to
        // both adapters, so the count is right whichever order is shown.
        for (int i = 0; i < mobileContactsBeans.size(); i++) {
            MobileContactsBean mobileContactsBean = mobileContactsBeans.get(i);
            checkIsRegistIsFriend(mobileContactsBean, data, mobileContactsBean.getPhone());
        }
        mailListCompanyAdapter.setMayBeKnowCount(mayBeknowContactsBeans.size());
        mailListNameAdapter.setMayBeKnowCount(mayBeknowContactsBeans.size());
    }

    //判断旅讯有没有该用户，如果有判断是否是好友；如果不是好友，就需要在手机通讯录存在的集合里把此用户标出来
    private void checkIsRegistIsFriend(MobileContactsBean mobileContactsBean, List<UserInfoResultBean.UserInfoBean> data, String number) {
        // Scans every server row for each contact. For example, a contact "111" matched by a row
        // with phone "111" and id "7" is marked registered. If "7" is not a friend, the contact is
        // added to mayBeknowContactsBeans. A row whose id is the current user's is skipped
        // entirely.
        for (int i = 0; i < data.size(); i++) {
            UserInfoResultBean.UserInfoBean userInfoBean = data.get(i);
            String phone = userInfoBean.getPhone();
            String id = userInfoBean.getId();
            if (phone.equals(number) && !id.equals(SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, ""))) {
                mobileContactsBean.setRegist(true);
                if (!NIMClient.getService(FriendService.class).isMyFriend(id)) {
                    mobileContactsBean.setUserInfoBean(userInfoBean);
                    mayBeknowContactsBeans.add(mobileContactsBean);
                }

            }
        }
    }

    @Override
    public void onChage(String nameIndex) {
        showWord(nameIndex);
        if (!nameIndex.equals("#")) {
            if (SPUtil.getSPUtils(mActivity).getBoolean(SPUtil.mCompanyOrder, false)) {
                for (int i = 0; i < mNimUserInfoCompanyOrderBeans.size(); i++) {
                    String pinyin = PinYinUtils.getPinYin(mNimUserInfoCompanyOrderBeans.get(i).getCompany());
                    String index = pinyin.substring(0, 1);
                    if (nameIndex.equals(index)) {
                        ((LinearLayoutManager) mRv_mail_list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                        return;
                    }
                }
            } else {
                for (int i = 0; i < mNimUserInfoNameOrderBeans.size(); i++) {
                    String pinyin = PinYinUtils.getPinYin(mNimUserInfoNameOrderBeans.get(i).getName());
                    String index = pinyin.substring(0, 1);
                    if (nameIndex.equals(index)) {
                        ((LinearLayoutManager) mRv_mail_list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                        return;
                    }
                }
            }


        } else {
            // "#" always jumps to the very top.
            mRv_mail_list.scrollToPosition(0);
        }
    }

    /**
     * Each touch cancels the pending hide and starts a new 1000 ms timer, so the letter stays
     * visible while sliding and disappears one second after the last change.
     */
    protected void showWord(String nameIndex) {
        mTv_mail_list_word.setText(nameIndex);
        mTv_mail_list_word.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTv_mail_list_word.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void onPopMenuItemClick(int position) {
        mPopMenu.dismiss();
        switch (position) {
            case 1:
                //创建群聊，需要判断有没有认证过，以及几个群
                getUserInfo(true);
                break;
            case 2:
                startActivity(AddFriendActivity.class);
                break;
            case 3:
                // If the permission is requested instead, onPermissionsGranted opens the scanner
                // once it is granted.
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
                    startActivity(ScanActivity.class);
                } else {
                    EasyPermissions.requestPermissions(this, "扫一扫需要打开您的相机权限", ConstantTag.mPermissionRequestCode, Manifest.permission.CAMERA);
                }
                break;
            case 4:
                startActivity(UploadAdActivity.class);
                // Slides the new screen in from the bottom with no exit animation for this one.
                mActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    //获取用户的信息，用来判断及时通讯录是客服id也直接添加 和 创建群聊
    private void getUserInfo(boolean isStartGroupChat) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                        if (!isStartGroupChat) {
                            //获取用户信息失败的时候，从一存获取数据，获取通讯录数据
                            getLocalMailList();
                        }
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            UserInfoResultBean.UserInfoBean data = response.getData();
                            if (isStartGroupChat) {
                                // Only an approval value of "1" counts as approved. Any other
                                // value leads to the authentication screen through
                                // getAuthenticationInfo.
                                if (!data.getIsApprove().equals("1")) {
                                    showToast("您尚未认证成功，请先认证");
                                    getAuthenticationInfo();
                                } else {
                                    //获取我已经创建的群的数量，不能达到上限
                                    getMyCreateGroupChat(data.getId(), response.getGroupCount());
                                }
                            } else {
                                //获取客服id，如果有直接添加，没有进行下一步操作
                                String serviceId = response.getServiceId();
                                // The service account is added only if it is not already a friend
                                // and is not the current user. DIRECT_ADD adds it without a
                                // verification step.
                                if (!NIMClient.getService(FriendService.class).isMyFriend(serviceId) && !SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "").equals(serviceId)) {
                                    NIMClient.getService(FriendService.class).addFriend(new AddFriendData(serviceId, VerifyType.DIRECT_ADD, "")).setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            // All three add-friend outcomes continue to
                                            // getLocalMailList, so a failed add does not block the
                                            // list.
                                            getLocalMailList();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            showToast("添加客服账号失败");
                                            getLocalMailList();
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            showToast("添加客服账号异常");
                                            getLocalMailList();
                                        }
                                    });
                                } else {
                                    getLocalMailList();
                                }
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                            if (!isStartGroupChat) {
                                //获取用户信息失败的时候，从一存获取数据，获取通讯录数据
                                getLocalMailList();
                            }
                        }
                    }
                });

    }

    /**
     * Counts teams created by this user and compares the count with the server's limit. For
     * example, with groupCount "1" and one created team, 1 >= 1 blocks creation. groupCount must
     * be a decimal integer string, or Integer.parseInt throws.
     */
    private void getMyCreateGroupChat(final String id, final String groupCount) {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                //判断自己创建了几个群
                int count = 0;
                for (int i = 0; i < param.size(); i++) {
                    String creator = param.get(i).getCreator();
                    if (creator.equals(id)) {
                        count++;
                    }
                }
                if (count >= Integer.parseInt(groupCount)) {
                    showToast("认证用户最多可创建1个群");
                } else {
                    startActivity(StartGroupChatActivity.class);
                }
            }

            @Override
            public void onFailed(int code) {
                showToast("获取群聊列表失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("获取群聊列表异常");
            }
        });

    }

    //获取用户的认证信息
    private void getAuthenticationInfo() {
        // When offline, this returns early, so no authentication screen opens.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/api/approve_info")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<AuthenticationInfoResultBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(AuthenticationInfoResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            AuthenticationInfoResultBean.AuthenticationInfoBean data = response.getData();
                            Bundle bundle = new Bundle();
                            // The server's authentication data is passed as a Serializable extra
                            // under "authenticationInfo".
                            bundle.putSerializable("authenticationInfo", data);
                            startActivity(AuthenticationActivity.class, bundle);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the raw result forwarded here before it can call
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把请求结果传递到框架中
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both requests in this class ask for exactly one permission, so only single-item results
        // are matched.
        if (perms.size() == 1 && perms.get(0).equals(Manifest.permission.READ_CONTACTS)) {
            getContacts();
        } else if (perms.size() == 1 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            startActivity(ScanActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without contacts access, the friend list is still built from the SDK, with no phone
        // matching and no may-know count.
        if (perms.size() == 1 && perms.get(0).equals(Manifest.permission.READ_CONTACTS)) {
            showToast("请开启旅讯读取权限");
            //直接从网易云获取通讯录
            getNetMailList();
        } else if (perms.size() == 1 && perms.get(0).equals(Manifest.permission.CAMERA)) {
            showToast("请开启旅讯相机权限");
        }
        // This runs for any denied request and opens the app's system settings page, a "package:"
        // URI built from the app's package name.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each observer registered in initData is removed with the same instance, so callbacks
        // stop once the fragment is destroyed.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(mSysMsgUnreadCountChangedObserver, false);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, false);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(mBlackListChangedNotifyObserver, false);
    }

}
