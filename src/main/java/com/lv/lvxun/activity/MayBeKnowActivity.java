/*
 * Finds the phone contacts who are registered users but not yet friends, and lists them. initData
 * sets the adapter over an empty list and then either reads the contacts or asks for the contacts
 * permission. A background thread collects the phone numbers and posts them as one comma-joined
 * string over EventBus. The main thread receives it in onEventMainThread and sends it to the
 * server. The reply is matched against the stored contacts, and the matches are added to the
 * adapter's list. Another event, sent from the list, opens the input screen for a friend request.
 */
package com.lv.lvxun.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.MayBeKnowAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.MobileContactsBean;
import com.lv.lvxun.bean.UploadPhonesResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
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

public class MayBeKnowActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /*返回结果中的name*/
    public static final String NAME = ContactsContract
            .CommonDataKinds.Phone.DISPLAY_NAME;
    /*返回结果中的number*/
    public static final String NUM = ContactsContract
            .CommonDataKinds.Phone.NUMBER;

    /**
     * Every phone contact that passed the number check, sorted. It is filled on the background
     * thread and read on the main thread only after the finish event arrives.
     */
    private List<MobileContactsBean> mobileContactsBeans = new ArrayList<>();
    /**
     * The adapter's backing list. It starts empty and only grows in checkIsRegistIsFriend.
     */
    private List<MobileContactsBean> mayBeknowContactsBeans = new ArrayList<>();
    private MayBeKnowAdapter mayBeKnowAdapter;

    @BindView(R.id.rv_maybe_know)
    public RecyclerView mRv_maybe_know;
    /**
     * Holds the user id from the last add-friend event, which is also passed on to the input
     * screen.
     */
    private String mAddFriendUid;

    @Override
    protected int initMyView() {
        return R.layout.activity_may_be_know;
    }

    /**
     * The adapter is attached before the contacts are read, so the list first shows empty and is
     * refreshed by parshData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("可能认识的人");
        mLvXunApplication.addPartActivity(this);

        mayBeKnowAdapter = new MayBeKnowAdapter(mActivity, mayBeknowContactsBeans);

        mRv_maybe_know.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_maybe_know.setAdapter(mayBeKnowAdapter);

        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.READ_CONTACTS)) {
            getContacts();
        } else {
            EasyPermissions.requestPermissions(this, "添加手机联系人需要获取您的读取联系人权限", ConstantTag.mPermissionRequestCode, Manifest.permission.READ_CONTACTS);
        }
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, which is where the server request is started and
     * the adapter is changed.
     */
    @Override
    protected void onEventMainThread(BaseEventBean event) {
        super.onEventMainThread(event);

        switch (event.getTag()) {
            case ConstantTag.mayBeKonwContactsFinish:
                String phoneNum = (String) event.getObject();
                // The string ends with a comma, so it is cut off here. For example, "a,b," becomes
                // "a,b". An empty string means no number passed the check: the request is skipped
                // and only the loading dialog is closed.
                if (phoneNum.toString().length() > 1) {
                    String phoneNumStr = phoneNum.toString().substring(0, phoneNum.toString().length() - 1);

                    checkContacts(phoneNumStr);
                } else {
                    mLoadingUtil.hideHintDialog();
                }
                break;
            case ConstantTag.mobileContactsAddFriend:
                mAddFriendUid = (String) event.getObject();

                Bundle bundle = new Bundle();
                bundle.putString("title", "验证信息");
                bundle.putInt("maxLength", 20);
                bundle.putString("height", "low");
                bundle.putString("text", "");
                bundle.putString("hint", "请输入验证信息");
                bundle.putString("inputFlag", "addFriendCheckInfo");
                bundle.putString("uid", mAddFriendUid);
                startActivity(InputActivity.class, bundle);
                break;
        }
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Without a network it returns before showing the loading dialog, so nothing is read and no
     * finish event is posted.
     */
    private void getContacts() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();

        new Thread() {
            @Override
            public void run() {
                super.run();
                StringBuilder stringBuilder = new StringBuilder();
                //得到ContentResolver对象
                ContentResolver cr = getContentResolver();
                //取得电话本中开始一项的光标
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // The query asks for only the number and name columns, and the rows come back in
                // the provider's default order.
                Cursor cursor = cr.query(uri, new String[]{NUM, NAME}, null, null, null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(NAME));
                    String number = cursor.getString(cursor.getColumnIndex(NUM));
                    // A "+86" prefix and any spaces are removed before OtherUtil.isPhone checks
                    // the number, so formatted entries can still pass.
                    if (number.contains("+86")) {
                        number = number.replace("+86", "");
                    }
                    number = number.replace(" ", "");
                    if (OtherUtil.isPhone(number)) {
                        // Duplicates are caught by a substring check on the joined string, so a
                        // number seen once is kept only for its first contact.
                        if (!stringBuilder.toString().contains(number)) {
                            stringBuilder.append(number + ",");
                            // A name that OtherUtil.checkStr turns into an empty string is
                            // replaced with a fixed placeholder name.
                            name = OtherUtil.checkStr(name).equals("") ? "未知用户" : name;
                            mobileContactsBeans.add(new MobileContactsBean(name, number));
                        }
                    }
                }
                cursor.close();
                // Collections.sort needs MobileContactsBean to be Comparable, and the list is
                // sorted before the event tells the main thread it is ready.
                Collections.sort(mobileContactsBeans);

                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mayBeKonwContactsFinish, stringBuilder.toString()));
            }
        }.start();
    }

    //检测读取出来的通讯录中的联系方式是否已注册，是否已成为好友
    private void checkContacts(String phones) {
        // The comma-joined numbers and the access token are sent in one POST. The loading dialog
        // is closed in both callbacks.
        OkHttpUtils
                .post()
                .url("http://api.travel-app.example/api/getUserInfoByPhones")
                .addParams("accessToken", getAccessToken())
                .addParams("phones", phones)
                .build()
                .execute(new HttpCallBack<UploadPhonesResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UploadPhonesResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // as a toast, and the list stays as it is.
                        if (code == 200) {
                            List<UserInfoResultBean.UserInfoBean> data = response.getData();

                            parshData(data);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Each stored contact is compared with every returned user, which is contacts times results
     * comparisons. The adapter is told only once, after all of them are done.
     */
    private void parshData(List<UserInfoResultBean.UserInfoBean> data) {
        for (int i = 0; i < mobileContactsBeans.size(); i++) {
            MobileContactsBean mobileContactsBean = mobileContactsBeans.get(i);

            String phone = mobileContactsBean.getPhone();

            checkIsRegistIsFriend(mobileContactsBean, data, phone);
        }
        mayBeKnowAdapter.notifyDataSetChanged();
    }

    private void checkIsRegistIsFriend(MobileContactsBean mobileContactsBean, List<UserInfoResultBean.UserInfoBean> data, String phone) {
        for (int j = 0; j < data.size(); j++) {
            UserInfoResultBean.UserInfoBean userInfoBean = data.get(j);
            String phoneCheck = userInfoBean.getPhone();
            String userId = userInfoBean.getId();
            // A matched user only counts if it is not the signed-in user, whose id is read from
            // SPUtil. The empty default means no id is excluded when none is stored.
            if (phoneCheck.equals(phone) && !userId.equals(SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, ""))) {
                // The registered flag is set for friends too, but only users who are not friends
                // are added to the list shown.
                mobileContactsBean.setRegist(true);
                if (!NIMClient.getService(FriendService.class).isMyFriend(userId)) {
                    mobileContactsBean.setUserInfoBean(userInfoBean);
                    mayBeknowContactsBeans.add(mobileContactsBean);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getContacts();
    }

    /**
     * After the toast, this opens the system settings screen for this app. FLAG_ACTIVITY_NEW_TASK
     * lets it start as a separate task.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("请开启旅讯通讯录权限");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(intent);
    }
}
