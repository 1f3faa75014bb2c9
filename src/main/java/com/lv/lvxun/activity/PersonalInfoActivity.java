/*
 * Shows the signed-in user's profile and lets each field be edited. initData starts getUserInfo,
 * whose setData fills the views and keeps mUserInfoBean; click reads that bean to seed
 * InputActivity or UpdatePhoneActivity, whose results come back as EventBus events in
 * onEventMainThread and are sent to the server by updateUserInfo. The head picture runs permission
 * check, ChoicePhotoDf, camera or gallery, a crop into headPic.jpg on external storage, uploadImg,
 * then updateUserInfo with the returned image path. The authentication row fetches its data first
 * and only then opens AuthenticationActivity.
 */
package com.lv.lvxun.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.AuthenticationInfoResultBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.UploadImgResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.ChoicePhotoDf;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,ChoicePhotoDf.OnChoicePhotoItemClickListener {

    @Override
    protected int initMyView() {
        return R.layout.activity_personal_info;
    }

    /**
     * Filled by ButterKnife from the layout after it is set; they are read by setData, the event
     * handler and updateUserInfo.
     */
    @BindView(R.id.iv_personal_info_headpic)
    public ImageView mIv_personal_info_headpic;
    @BindView(R.id.tv_personal_info_real_name)
    public TextView mTv_personal_info_real_name;
    @BindView(R.id.tv_personal_info_post)
    public TextView mTv_personal_info_post;
    @BindView(R.id.tv_personal_info_company_name)
    public TextView mTv_personal_info_company_name;
    @BindView(R.id.tv_personal_info_authentication_state)
    public TextView mTv_personal_info_authentication_state;
    @BindView(R.id.tv_personal_info_phone)
    public TextView mTv_personal_info_phone;
    @BindView(R.id.tv_personal_info_address)
    public TextView mTv_personal_info_address;

    /**
     * One chooser dialog is reused for every head-picture change; this activity receives its item
     * taps.
     */
    private ChoicePhotoDf mChoicePhotoDf;
    /**
     * Null until getUserInfo succeeds, so the edit rows in click check it before reading current
     * values.
     */
    private UserInfoResultBean.UserInfoBean mUserInfoBean;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        initTitleBarName("个人信息");
        mLvXunApplication.addPartActivity(this);

        mChoicePhotoDf=new ChoicePhotoDf();
        // Set before any show call so chooser taps always reach onChoicePhotoItemClick.
        mChoicePhotoDf.setOnChoicePhotoItemClickListener(this);

        // The profile is fetched once on entry; later edits patch the views and bean from events
        // instead of refetching.
        getUserInfo();
    }

    @OnClick({
            R.id.iv_title_bar_back,
            R.id.ll_personal_info_headpic,
            R.id.ll_personal_info_real_name,
            R.id.ll_personal_info_post,
            R.id.ll_personal_info_company_name,
            R.id.ll_personal_info_phone,
            R.id.ll_personal_info_address,
            R.id.ll_personal_info_authentication
    })
    public void click(View view)
    {
        // Rapid repeat taps are dropped before dispatch, so a double tap does not open two screens
        // or send two requests.
        if(OtherUtil.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_personal_info_headpic:
                // Storage permission is needed because both the camera output and the crop result
                // are written to headPic.jpg on external storage; when missing it is requested,
                // and onPermissionsGranted shows the chooser.
                if(EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    mChoicePhotoDf.show(getSupportFragmentManager(),"");
                }else
                {
                    EasyPermissions.requestPermissions(this,"上传头像需要获取您的存储权限",ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.ll_personal_info_real_name:
                // Rows that pre-fill an editor with the current value refuse to open until the
                // profile has loaded.
                if(mUserInfoBean==null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                String name=mUserInfoBean.getName();
                Bundle bundle=new Bundle();
                bundle.putString("title","姓名");
                // The editor limits the name to 10 characters, shows the current name as starting
                // text, and returns inputFlag "realName" so onEventMainThread knows which server
                // field to update.
                bundle.putInt("maxLength",10);
                bundle.putString("height","low");
                bundle.putString("text",name);
                bundle.putString("hint","请输入真实姓名");
                bundle.putString("inputFlag","realName");
                startActivity(InputActivity.class,bundle);
                break;
            case R.id.ll_personal_info_post:
                if(mUserInfoBean==null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                String wsDuty=mUserInfoBean.getWsDuty();
                Bundle bundle2=new Bundle();
                bundle2.putString("title","职务");
                bundle2.putInt("maxLength",10);
                bundle2.putString("height","low");
                bundle2.putString("text",wsDuty);
                bundle2.putString("hint","请输入职务");
                bundle2.putString("inputFlag","post");
                startActivity(InputActivity.class,bundle2);
                break;
            case R.id.ll_personal_info_company_name:
                if(mUserInfoBean==null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                String wsCompany=mUserInfoBean.getWsCompany();
                Bundle bundle3=new Bundle();
                bundle3.putString("title","公司");
                // The company name gets twice the length limit of the name and post fields, 20
                // instead of 10.
                bundle3.putInt("maxLength",20);
                bundle3.putString("height","low");
                bundle3.putString("text",wsCompany);
                bundle3.putString("hint","请输入公司名称");
                bundle3.putString("inputFlag","companyName");
                startActivity(InputActivity.class,bundle3);
                break;
            case R.id.ll_personal_info_phone:
                if(mUserInfoBean==null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                String phone=mUserInfoBean.getPhone();
                Bundle bundle4=new Bundle();
                // The current number goes along as oldPhone; the confirmed new number comes back
                // as an mUpdatePhoneSucc event.
                bundle4.putString("oldPhone",phone);
                startActivity(UpdatePhoneActivity.class,bundle4);
                break;
            case R.id.ll_personal_info_address:
                // Opens without a loaded profile; the chosen address returns as an
                // mUpdateAddressSucc event.
                startActivity(MyAddressActivity.class);
                break;
            case R.id.ll_personal_info_authentication:
                // The authentication screen opens only after this request succeeds.
                getAuthenticationInfo();
                break;
        }

    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);

        // Tags not handled below are left to the base class handler alone.
        int eventBusTag=baseEventBean.getTag();
        switch (eventBusTag)
        {
            // phone number updated
            case ConstantTag.mUpdatePhoneSucc:
                String phone=(String)baseEventBean.getObject();
                // Storing the new number in the bean means the next visit to UpdatePhoneActivity
                // receives it as oldPhone.
                mUserInfoBean.setPhone(phone);
                mTv_personal_info_phone.setText(phone);
                break;
            // address selected
            case ConstantTag.mUpdateAddressSucc:
                String address=(String) baseEventBean.getObject();
                // Only the displayed text changes; the bean's country, province, city and address
                // fields keep their loaded values.
                mTv_personal_info_address.setText(address);
                break;
            // input page committed
            case ConstantTag.mInputCommit:
                InputCommitBean inputCommitBean=(InputCommitBean) baseEventBean.getObject();

                String inputFlag=inputCommitBean.getInputFlag();
                String inputContent=inputCommitBean.getInputContent();

                // Maps each editor flag to a server parameter: realName to name, post to duty,
                // companyName to company, all sent to the same update URL. Any other flag sends
                // nothing. Views change only after updateUserInfo gets code 200.
                if(inputFlag.equals("realName"))
                {
                    updateUserInfo("name",inputContent, "https://api.travel-news.example/api/updateInfo");
                }else if(inputFlag.equals("post"))
                {
                    updateUserInfo("duty",inputContent, "https://api.travel-news.example/api/updateInfo");
                }else if(inputFlag.equals("companyName"))
                {
                    updateUserInfo("company",inputContent, "https://api.travel-news.example/api/updateInfo");
                }

                break;
            // authentication submitted
            case ConstantTag.mAuthenticationCommitSucc:
                // Shows the same label and colour that setData uses for isApprove "3", without
                // refetching the profile.
                mTv_personal_info_authentication_state.setText("认证中");
                mTv_personal_info_authentication_state.setTextColor(getResources().getColor(R.color.red_ea4a35));
                break;
        }


    }

    @Override
    public void onChoicePhotoItemClick(int index) {
        // Index 1 starts the camera and 2 the gallery; any other index does nothing.
        switch (index)
        {
            case 1:
                Intent inputImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                {
                    inputImage.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,"com.lv.lvxun.fileProvider",
                            new File(Environment.getExternalStorageDirectory(), "headPic.jpg")));
                }else
                {
                    inputImage.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headPic.jpg")));
                }

                // The request code is what lets onActivityResult tell camera, gallery and crop
                // results apart.
                startActivityForResult(inputImage, ConstantTag.mChoicePhotoByCameraRequestCode);
                break;
            case 2:
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, ConstantTag.mChoicePhotoByAlbumRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; each request code is then checked on its own.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantTag.mChoicePhotoByCameraRequestCode) {
                // The camera returns no URI for EXTRA_OUTPUT captures, so the same headPic.jpg
                // location is rebuilt here before cropping.
                Uri uri = null;
                if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                {
                    uri=FileProvider.getUriForFile(mActivity,"com.lv.lvxun.fileProvider",
                            new File(Environment.getExternalStorageDirectory(),"headPic.jpg"));
                }else
                {
                    uri=Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/headPic.jpg"));
                }
                startPhotoZoom(uri);
            }
            if (requestCode == ConstantTag.mChoicePhotoByAlbumRequestCode) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The gallery URI is turned into a file path so it can be rewrapped for
                        // the crop app; a null path shows a toast and stops the flow.
                        String realPath=getRealPathFromURI(selectedImage);
                        if(realPath==null)
                        {
                            showToast("图片获取失败");
                            return;
                        }
                        Uri uri=null;
                        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                        {
                            uri=FileProvider.getUriForFile(mActivity,"com.lv.lvxun.fileProvider",
                                    new File(realPath));
                        }else
                        {
                            uri = Uri.fromFile(new File(realPath));
                        }
                        startPhotoZoom(uri);
                    }
                }
            }
            // The crop step has written headPic.jpg, so the upload reads it; any exception thrown
            // while starting the upload is only printed.
            if (requestCode == ConstantTag.mCropPhotoRequestCode) {
                try {
                    uploadImg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getRealPathFromURI(Uri contentUri)
    {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        if ("content".equals(contentUri.getScheme())) {
            // managedQuery ties the cursor to the activity's lifecycle, which is why it is not
            // closed here.
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    res = cursor.getString(columnIndex);
                }
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * Asks the crop app for a 1:1 crop scaled to 200 by 200 and saved as JPEG into headPic.jpg,
     * replacing any earlier capture; the read and write grants let the crop app open a content URI
     * input.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("output",Uri.fromFile( new File(Environment.getExternalStorageDirectory()+ "/headPic.jpg")));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, ConstantTag.mCropPhotoRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Storage is the only permission requested here, so any grant opens the chooser without
        // checking requestCode.
        mChoicePhotoDf.show(getSupportFragmentManager(),"");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial the user is sent to this app's system details page to enable storage by hand.
        showToast("请开启旅讯存储权限");
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(localIntent);
    }

    /**
     * Posts the access token; code 200 passes the response to setData, any other code shows the
     * server's message. The loading dialog is hidden on error and response paths alike.
     */
    private void getUserInfo()
    {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel-news.example/api/getUserInfo")
                .addParams("accessToken",mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code=response.getCode();
                        if(code==200)
                        {
                            setData(response);
                        }else
                        {
                            String msg=response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    private void setData(UserInfoResultBean response)
    {
        // Kept for later edits; the address line joins country, province, city and detail address
        // with no separators.
        mUserInfoBean=response.getData();
        String name=mUserInfoBean.getName();
        String wsDuty=mUserInfoBean.getWsDuty();
        String wsCompany=mUserInfoBean.getWsCompany();
        String headImg=mUserInfoBean.getHeadImg();
        String phone=mUserInfoBean.getPhone();
        String countryName=mUserInfoBean.getCountryName();
        String provinceName=mUserInfoBean.getProvinceName();
        String cityName=mUserInfoBean.getCityName();
        String address=mUserInfoBean.getAddress();

        String isApprove=mUserInfoBean.getIsApprove();

        mTv_personal_info_real_name.setText(OtherUtil.checkStr(name));
        mTv_personal_info_post.setText(OtherUtil.checkStr(wsDuty));
        mTv_personal_info_company_name.setText(OtherUtil.checkStr(wsCompany));
        mTv_personal_info_phone.setText(OtherUtil.checkStr(phone));
        mTv_personal_info_address.setText(OtherUtil.checkStr(countryName)+OtherUtil.checkStr(provinceName)+
                OtherUtil.checkStr(cityName)+OtherUtil.checkStr(address));

        // isApprove selects the status label and colour: gray for "0", green for "1", red for "2"
        // and "3"; any other value leaves the view as it was.
        if(isApprove.equals("0"))
        {
            mTv_personal_info_authentication_state.setText("未认证");
            mTv_personal_info_authentication_state.setTextColor(getResources().getColor(R.color.gray_99));
        }else if(isApprove.equals("1"))
        {
            mTv_personal_info_authentication_state.setText("已认证");
            mTv_personal_info_authentication_state.setTextColor(getResources().getColor(R.color.green));
        }else if(isApprove.equals("2"))
        {
            mTv_personal_info_authentication_state.setText("认证失败");
            mTv_personal_info_authentication_state.setTextColor(getResources().getColor(R.color.red_ea4a35));
        }else if(isApprove.equals("3"))
        {
            mTv_personal_info_authentication_state.setText("认证中");
            mTv_personal_info_authentication_state.setTextColor(getResources().getColor(R.color.red_ea4a35));
        }

        // The head picture is loaded as a circle only when the URL is non-empty after checkStr;
        // otherwise the layout's image stays.
        if(!OtherUtil.checkStr(headImg).equals(""))
        {
            GlideUtil.displayCirclrImage(mActivity,headImg,mIv_personal_info_headpic);
        }
    }

    /**
     * flag is both the POST parameter name and the selector for what changes on success. Example:
     * flag "duty", value "Manager" posts duty=Manager; on code 200 the post view shows Manager,
     * the bean stores it and an mUpdatePostSucc event is posted. Nothing local changes on error or
     * a non-200 code.
     */
    private void updateUserInfo(final String flag,final String value,String url)
    {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url(url)
                .addParams("accessToken",getAccessToken())
                .addParams(flag,value)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code=response.getCode();
                        if(code==200)
                        {
                            if(flag.equals("name"))
                            {
                                mTv_personal_info_real_name.setText(value);
                                mUserInfoBean.setName(value);
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdateRealNameSucc,value));
                            }else if(flag.equals("duty"))
                            {
                                mTv_personal_info_post.setText(value);
                                mUserInfoBean.setWsDuty(value);
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdatePostSucc,value));
                            }else if(flag.equals("company"))
                            {
                                mTv_personal_info_company_name.setText(value);
                                mUserInfoBean.setWsCompany(value);
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdateCompanyNameSucc,value));
                            }else if(flag.equals("imgPath"))
                            {
                                // For the head picture the bean is not updated; only the image
                                // view and the event change.
                                GlideUtil.displayCirclrImage(mActivity,value,mIv_personal_info_headpic);
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdateHeadPicSucc,value));
                            }
                        }else
                        {
                            String msg=response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Sends headPic.jpg as multipart part imgPath, named from the current milliseconds plus ".png"
     * and sent without the access token. Code 200 chains a second request that saves the returned
     * path through the head-image URL.
     */
    private void uploadImg()
    {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel-news.example/api/uploadImg")
                .addFile("imgPath", System.currentTimeMillis()+".png",
                        new File(Environment.getExternalStorageDirectory()+ "/headPic.jpg"))
                .build()
                .execute(new HttpCallBack<UploadImgResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UploadImgResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code=response.getCode();
                        if(code==200)
                        {
                            String img=response.getImg();
                            // The loading dialog was just hidden and updateUserInfo shows it again
                            // for this second request.
                            updateUserInfo("imgPath",img, "https://api.travel-news.example/api/updateHeadImg");
                        }else
                        {
                            String msg=response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    private void getAuthenticationInfo()
    {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel-news.example/api/approve_info")
                .addParams("accessToken",getAccessToken())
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
                        int code=response.getCode();
                        if(code==200)
                        {

                            // The authentication data travels as a Serializable extra under
                            // "authenticationInfo" for AuthenticationActivity to read.
                            AuthenticationInfoResultBean.AuthenticationInfoBean mAuthenticationInfoBean=response.getData();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("authenticationInfo",mAuthenticationInfoBean);

                            startActivity(AuthenticationActivity.class,bundle);
                        }else
                        {
                            String msg=response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
