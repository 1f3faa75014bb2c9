/*
 * Shows the device's phone contacts, marks which are registered users, friends or already invited,
 * and lets the user search them, invite them by SMS or send a friend request. On start, once
 * READ_CONTACTS is held, getContacts reads the address book on a background thread, fills the main
 * list on the UI thread and posts the comma-joined phones over EventBus. onEventMainThread strips
 * the trailing comma and sends the phones to the server, and parshData merges the answer into the
 * same bean objects. The search list holds references to beans from the main list, so a flag set
 * on a bean shows in both lists. Typing in the search box switches which RecyclerView is visible.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.MobileContactsAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.MobileContactsBean;
import com.lv.lvxun.bean.UploadPhonesResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class MobileContactsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_mobile_constacts)
    public RecyclerView mRv_mobile_constacts;

    @BindView(R.id.et_search_mobile_contacts)
    public EditText mEt_search_mobile_contacts;

    @BindView(R.id.iv_search_mobile_contacts_clear)
    public ImageView mIv_search_mobile_contacts_clear;

    @BindView(R.id.rv_search_mobile_constacts)
    public RecyclerView mRv_search_mobile_constacts;

    private MobileContactsAdapter mobileContactsAdapter;

    /**
     * Full contact list, filled on the UI thread from getContacts; searchContacts and parshData
     * both read it.
     */
    private List<MobileContactsBean> mobileContactsBeans = new ArrayList<>();

    /**
     * Rebuilt from mobileContactsBeans on every text change; it holds the same bean objects, not
     * copies.
     */
    private List<MobileContactsBean> mSearchmobileContactsBeans = new ArrayList<>();
    private MobileContactsAdapter mSearchMobileContactsAdapter;

    /**
     * Used both as the query projection and to find the cursor columns, so the read can't drift
     * from the query.
     */
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;

    /**
     * Uid of the contact whose friend request is being written; set from the add-friend event and
     * also passed to InputActivity in the bundle.
     */
    private String mAddFriendUid;

    @Override
    protected int initMyView() {
        return R.layout.activity_mobile_contacts;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("添加手机联系人");
        mLvXunApplication.addPartActivity(this);

        // Each adapter is given the list object itself, so later changes to these lists appear
        // after notifyDataSetChanged; reassigning the fields would leave the adapters on the old
        // lists.
        mobileContactsAdapter = new MobileContactsAdapter(mActivity, mobileContactsBeans);
        mRv_mobile_constacts.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_mobile_constacts.setAdapter(mobileContactsAdapter);

        mSearchMobileContactsAdapter = new MobileContactsAdapter(mActivity,mSearchmobileContactsBeans);
        mRv_search_mobile_constacts.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_mobile_constacts.setAdapter(mSearchMobileContactsAdapter);

        // Contacts are read here only if the permission is already held; otherwise loading starts
        // from onPermissionsGranted after the system dialog.
        if (EasyPermissions.hasPermissions(mActivity, "android.permission.READ_CONTACTS")) {
            getContacts();
        } else {
            EasyPermissions.requestPermissions(this, "添加手机联系人需要获取您的读取联系人权限", ConstantTag.mPermissionRequestCode,
                    "android.permission.READ_CONTACTS");
        }

        mEt_search_mobile_contacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visibility test uses the raw text but the query is trimmed, so typing only
                // spaces shows the search list with query "", which every contact matches because
                // contains("") is true.
                if (s.length() > 0) {
                    mIv_search_mobile_contacts_clear.setVisibility(View.VISIBLE);
                    mRv_mobile_constacts.setVisibility(View.GONE);
                    mRv_search_mobile_constacts.setVisibility(View.VISIBLE);
                } else {
                    mIv_search_mobile_contacts_clear.setVisibility(View.GONE);
                    mRv_mobile_constacts.setVisibility(View.VISIBLE);
                    mRv_search_mobile_constacts.setVisibility(View.GONE);
                }
                // Runs on every change, including when the text becomes empty.
                searchContacts(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_search_mobile_contacts_clear})
    public void click(View view) {
        // Drops taps that OtherUtil.isFastClick reports as repeats.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_search_mobile_contacts_clear:
                // Setting empty text fires onTextChanged, which hides the clear icon and brings
                // the main list back.
                mEt_search_mobile_contacts.setText("");
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        switch (baseEventBean.getTag()) {
            // Comma-separated phone list collected from the address book
            case ConstantTag.mobileContactsContactsFinish:
                // The value is the phone string from getContacts, ending in a comma, e.g.
                // "13800000000,13900000000,". A length above one means at least one phone, and the
                // last comma is cut before the request. An empty string means no valid phones, so
                // only the loading dialog opened in getContacts is closed.
                String uids = (String) baseEventBean.getObject();
                if(uids.toString().length() > 1){
                    checkContacts(uids.toString().substring(0, uids.toString().length() - 1));
                } else {
                    mLoadingUtil.hideHintDialog();
                }
                break;
            // Invite a contact by phone
            case ConstantTag.mInviteFriendSendSms:
                String phone = (String) baseEventBean.getObject();
                inviteFriend(phone);
                break;
            // Open the verification message input for adding a friend
            case ConstantTag.mobileContactsAddFriend:
                mAddFriendUid = (String) baseEventBean.getObject();
                Bundle inputBundle = new Bundle();
                inputBundle.putString("title", "验证信息");
                inputBundle.putInt("maxLength", 20);
                inputBundle.putString("height", "low");
                inputBundle.putString("text", "");
                inputBundle.putString("hint", "请输入验证信息");
                inputBundle.putString("inputFlag", "addFriendCheckInfo");
                inputBundle.putString("uid", mAddFriendUid);
                startActivity(InputActivity.class, inputBundle);
                break;
        }
    }

    /**
     * Asks the server to send an invite SMS to one phone. On code 200 it marks every bean with
     * that phone as invited in both lists and refreshes both adapters.
     */
    private void inviteFriend(final String phone) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();

        OkHttpUtils.post().url("https://api.host.example/api/userInviteSendSms").addParams("accessToken", getAccessToken())
                .addParams("phone", phone)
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
                        switch (baseResultBean.getCode()) {
                            case 200:
                                showToast("已发送邀请");

                                // Both lists are walked even though they share beans; a bean in
                                // both is simply set twice.
                                for (int i = 0; i < mobileContactsBeans.size(); i++) {
                                    MobileContactsBean mobileContactsBean = mobileContactsBeans.get(i);
                                    if (phone.equals(mobileContactsBean.getPhone())) {
                                        mobileContactsBean.setInvite(true);
                                    }
                                }
                                for (int i = 0; i < mSearchmobileContactsBeans.size(); i++) {
                                    MobileContactsBean mobileContactsBean = mSearchmobileContactsBeans.get(i);
                                    if (phone.equals(mobileContactsBean.getPhone())) {
                                        mobileContactsBean.setInvite(true);
                                    }
                                }

                                mobileContactsAdapter.notifyDataSetChanged();
                                mSearchMobileContactsAdapter.notifyDataSetChanged();
                                break;
                            // Any code other than 200 shows the server's own message.
                            default:
                                String msg = baseResultBean.getMsg();
                                showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Does a case-sensitive substring match on the contact's name or phone. For contacts that the
     * server lookup marked as registered, it also matches the server name, company and duty, then
     * refreshes the search adapter.
     */
    private void searchContacts(String s) {

        // While the list is still loading or came back empty, this shows a toast and returns
        // without clearing the search list, so earlier results stay.
        if (mobileContactsBeans.size() == 0) {
            showToast("未获取到联系人");
            return;
        }

        mSearchmobileContactsBeans.clear();

        for (int i = 0; i < mobileContactsBeans.size(); i++) {
            MobileContactsBean mobileContactsBean = mobileContactsBeans.get(i);

            String name = mobileContactsBean.getName();
            String phone = mobileContactsBean.getPhone();
            UserInfoResultBean.UserInfoBean userInfoBean = mobileContactsBean.getUserInfoBean();

            // Example: query "138" matches the phone "13812345678" here. A contact matched only by
            // company reaches the else branch and needs userInfoBean, which is set only in
            // checkIsRegistIsFriend.
            if(OtherUtil.checkStr(name).contains(s) || OtherUtil.checkStr(phone).contains(s)){
                mSearchmobileContactsBeans.add(mobileContactsBean);
            } else {
                if(userInfoBean != null){
                    String uName = userInfoBean.getName();
                    String uCompany = userInfoBean.getWsCompany();
                    String uDuty = userInfoBean.getWsDuty();

                    if(OtherUtil.checkStr(uName).contains(s) || OtherUtil.checkStr(uCompany).contains(s) || OtherUtil.checkStr(uDuty).contains(s)){
                        mSearchmobileContactsBeans.add(mobileContactsBean);
                    }
                }
            }
        }

        if(mSearchmobileContactsBeans.size() == 0){
            showToast("没有搜到到相关联系人");
        }

        mSearchMobileContactsAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a network connection even though the read is local, because the phones go straight on
     * to the server lookup. Without a connection nothing loads.
     */
    private void getContacts() {

        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        // This dialog is closed in onEventMainThread when no phones were found, or in either
        // callback of checkContacts.
        mLoadingUtil.showLoading();

        // The contacts query runs off the main thread. The contacts are handed to the shown list
        // on the main thread; the phones go on in the tag-50 event, handled in onEventMainThread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                StringBuilder phoneString = new StringBuilder();
                // Beans are gathered in a local list and added to the shared field only on the UI
                // thread, so the adapter's list is never changed from the worker thread.
                final List<MobileContactsBean> loaded = new ArrayList<>();

                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                Cursor contactsCursor = getContentResolver().query(uri, new String[]{NUM, NAME}, null, null, null);
                while (contactsCursor.moveToNext()) {
                    String name = contactsCursor.getString(contactsCursor.getColumnIndex(NAME));
                    String phone = contactsCursor.getString(contactsCursor.getColumnIndex(NUM));
                    // Example: "+86 138 1234 5678" becomes "13812345678". Every "+86" and every
                    // space is removed, while other characters such as '-' stay.
                    if (phone.contains("+86")) {
                        phone = phone.replace("+86", "");
                    }
                    phone = phone.replace(" ", "");
                    // A phone is kept only if OtherUtil.isPhone accepts it and its text is not
                    // already in phoneString. A number stored under two names keeps the name met
                    // first in cursor order.
                    if (OtherUtil.isPhone(phone) && !phoneString.toString().contains(phone)) {
                        phoneString.append(phone).append(",");
                        // An empty name is replaced with a placeholder label.
                        name = OtherUtil.checkStr(name).equals("") ? "未知用户" : name;
                        MobileContactsBean mobileContactsBean = new MobileContactsBean(name, phone);
                        loaded.add(mobileContactsBean);
                    }
                }
                contactsCursor.close();

                // The order comes from MobileContactsBean's compareTo.
                Collections.sort(loaded);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mobileContactsBeans.addAll(loaded);
                        mobileContactsAdapter.notifyDataSetChanged();
                    }
                });

                // Picked up by onEventMainThread, which starts the server lookup.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mobileContactsContactsFinish, phoneString.toString()));
            }
        }.start();
    }

    /**
     * Sends the comma-joined phones to the server. On code 200 it passes the registered users, the
     * invited phones and the SMS text to parshData. Every outcome closes the loading dialog.
     */
    private void checkContacts(String phones) {
        OkHttpUtils.post().url("https://api.host.example/api/getUserInfoByPhones").addParams("accessToken", getAccessToken()).addParams("phones", phones)
                .build()
                .execute(new HttpCallBack<UploadPhonesResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UploadPhonesResultBean uploadPhonesResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        switch (uploadPhonesResultBean.getCode()) {
                            case 200:
                                String unIntallSms = uploadPhonesResultBean.getSms();
                                List<UploadPhonesResultBean.InviteItem> inviteList = uploadPhonesResultBean.getInviteList();
                                List<UserInfoResultBean.UserInfoBean> userInfoBeans =
                                        uploadPhonesResultBean.getData();
                                parshData(userInfoBeans, inviteList, unIntallSms);
                                break;
                            default:
                                String msg = uploadPhonesResultBean.getMsg();
                                showToast(msg);
                        }
                    }
                });
    }

    /**
     * For each contact, stores the SMS text from the response and sets the registered, friend and
     * invited flags by exact phone comparison. The main adapter is refreshed once at the end.
     */
    private void parshData(List<UserInfoResultBean.UserInfoBean> userInfoBeans,
                           List<UploadPhonesResultBean.InviteItem> inviteList, String unIntallSms) {
        for (int i = 0; i < mobileContactsBeans.size(); i++) {
            MobileContactsBean mobileContactsBean = mobileContactsBeans.get(i);

            mobileContactsBean.setSms(unIntallSms);

            String phone = mobileContactsBean.getPhone();

            checkIsRegistIsFriend(mobileContactsBean, userInfoBeans, phone);

            checkIsInviteFriend(mobileContactsBean, inviteList, phone);
        }

        mobileContactsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets invited when any invite entry's phone equals the contact's phone. It never clears the
     * flag.
     */
    private void checkIsInviteFriend(MobileContactsBean mobileContactsBean,
                                     List<UploadPhonesResultBean.InviteItem> inviteList, String phone) {
        for (int j = 0; j < inviteList.size(); j++) {
            String invitePhone = inviteList.get(j).getPhone();
            if(invitePhone.equals(phone)){
                mobileContactsBean.setInvite(true);
            }
        }
    }

    /**
     * For each server user whose phone equals the contact's, marks the contact registered, takes
     * friend status from the NIM FriendService for that user's id, and stores the user info that
     * searchContacts reads. If several users match, the last one wins.
     */
    private void checkIsRegistIsFriend(MobileContactsBean mobileContactsBean,
                                       List<UserInfoResultBean.UserInfoBean> userInfoBeans, String phone) {
        for (int j = 0; j < userInfoBeans.size(); j++) {
            UserInfoResultBean.UserInfoBean userInfoBean = userInfoBeans.get(j);
            String uPhone = userInfoBean.getPhone();
            String uAccid = userInfoBean.getId();
            if (uPhone.equals(phone)) {
                mobileContactsBean.setRegist(true);
                boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(uAccid);
                mobileContactsBean.setFriend(isMyFriend);
                mobileContactsBean.setUserInfoBean(userInfoBean);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getContacts();
    }

    /**
     * Shows a toast and opens this app's details page in system settings, where the contacts
     * permission can be turned on.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("请开启旅讯通讯录权限");
        Intent localIntent = new Intent();
        // Starts the settings screen in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(localIntent);
    }
}
