/*
 * Lets the user pick photos of the front and back of an identity card, by camera or gallery, shows
 * them, and submits them for personal verification. setAuthenticationInfo must supply the current
 * verification record before initData runs, because setup, clicks and the button-state check all
 * read it without a null check. A tap on either image records which side is being set, passes the
 * storage permission check, then opens the photo chooser. The result arrives in onActivityResult,
 * which stores a local path for that side. Commit uploads whichever local files exist one after
 * the other, writes each returned name into the record, and then posts the record's two names to
 * the verification endpoint.
 */
package com.lv.lvxun.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.AuthenticationInfoResultBean;
import com.lv.lvxun.bean.UploadImgResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.BitmapUtils;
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

/**
 * 个人认证页面
 */
public class PersonalAuthenticationFragment extends BaseFragment implements ChoicePhotoDf.OnChoicePhotoItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_personal_authentication_id_card_positive)//身份证正面
    public ImageView mIv_personal_authentication_id_card_positive;

    @BindView(R.id.iv_personal_authentication_id_card_negative)//身份证背面
    public ImageView mIv_personal_authentication_id_card_negative;

    @BindView(R.id.tv_personal_authentication_commit)//提交
    public TextView mTv_personal_authentication_commit;

    /**
     * Local files chosen in this session; empty or null means the name already stored in the
     * record is kept for that side.
     */
    private String mIdCardZPath; //正面身份证路径
    private String mIdCardFPath; //反面身份证路径

    private ChoicePhotoDf mChoicePhotoDf; //选择图片
    /**
     * Set before the permission check so that later callbacks (permission granted, chooser item,
     * activity result) know which side to fill; any other value makes those callbacks change
     * neither side.
     */
    private int mPositiveOrNegative; //1-p 2-n

    /**
     * Comes from setAuthenticationInfo and also receives uploaded image names, so commit always
     * sends whatever this record holds.
     */
    private AuthenticationInfoResultBean.AuthenticationInfoBean mAuthenticationInfoBean;

    /**
     * These two flags and mIsVisibleToUser together gate the one-time setup in initData.
     */
    private boolean mActivityCreated;
    private boolean mInitData;

    @Override
    public View initView() {
        View view = mLayoutInflater.inflate(R.layout.personal_authentication_fragment_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivityCreated = true;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Setup needs both a created activity and a visible fragment. initData can be reached more
        // than once, and mInitData stops the chooser from being rebuilt and the images from being
        // reloaded.
        if(mIsVisibleToUser && mActivityCreated && !mInitData){
            mInitData = true;
            mChoicePhotoDf = new ChoicePhotoDf();
            mChoicePhotoDf.setOnChoicePhotoItemClickListener(this);

            changeBtnCommitState();
            setData();
        }
    }

    @OnClick({R.id.iv_personal_authentication_id_card_positive,
            R.id.iv_personal_authentication_id_card_negative,
            R.id.tv_personal_authentication_commit})
    public void click(View view) {
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_personal_authentication_id_card_positive:
                // The toasts show that status "1" (verified) and "3" (under review) lock the
                // images. Any other status lets the user go on.
                String isApprove_p = mAuthenticationInfoBean.getIsApprove();
                if (OtherUtil.checkStr(isApprove_p).equals("1")) {
                    showToast("账号已认证，不能修改");
                    return;
                } else if (OtherUtil.checkStr(isApprove_p).equals("3")) {
                    showToast("账号认证中，暂时不能修改");
                    return;
                }
                // The side is recorded before the permission check because, if permission is
                // missing, the chooser is opened later from onPermissionsGranted.
                mPositiveOrNegative = 1;
                if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this, "上传图片需要获取您的存储权限", ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                mChoicePhotoDf.show(getFragmentManager(), "");
                break;
            case R.id.iv_personal_authentication_id_card_negative:
                String isApprove_n = mAuthenticationInfoBean.getIsApprove();
                if (OtherUtil.checkStr(isApprove_n).equals("1")) {
                    showToast("账号已认证，不能修改");
                    return;
                } else if (OtherUtil.checkStr(isApprove_n).equals("3")) {
                    showToast("账号认证中，暂时不能修改");
                    return;
                }
                mPositiveOrNegative = 2;
                if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this, "上传图片需要获取您的存储权限", ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                mChoicePhotoDf.show(getFragmentManager(), "");
                break;
            case R.id.tv_personal_authentication_commit:
                String isApprove_c = mAuthenticationInfoBean.getIsApprove();
                if (OtherUtil.checkStr(isApprove_c).equals("1")) {
                    showToast("账号已认证，不能修改");
                    return;
                } else if (OtherUtil.checkStr(isApprove_c).equals("3")) {
                    showToast("账号认证中，暂时不能修改");
                    return;
                }
                // Uploads start with the front and chain onward in uploadImg's callback. For
                // example, with both sides picked the flow is uploadImg(1), uploadImg(2), commit.
                // With only the back picked it is uploadImg(2), commit. With nothing picked,
                // commit sends the stored names, and the button is only enabled in that case when
                // both of them exist.
                if (!OtherUtil.checkStr(mIdCardZPath).equals("")) {
                    uploadImg(1);
                } else if (!OtherUtil.checkStr(mIdCardFPath).equals("")) {
                    uploadImg(2);
                } else {
                    commit();
                }
                break;
        }
    }

    //设置数据
    private void setData() {
        String idcardZ = mAuthenticationInfoBean.getIdcardZ();
        String idcardF = mAuthenticationInfoBean.getIdcardF();
        // Stored values are names relative to the image host, so the host is prefixed here; an
        // empty name leaves that image view as it is.
        if (!OtherUtil.checkStr(idcardZ).equals("")) {
            GlideUtil.displayRoundImageFit(mActivity, "https://image.app-host.example/" + idcardZ,
                    1, mIv_personal_authentication_id_card_positive);
        }
        if (!OtherUtil.checkStr(idcardF).equals("")) {
            GlideUtil.displayRoundImageFit(mActivity, "https://image.app-host.example/" + idcardF,
                    1, mIv_personal_authentication_id_card_negative);
        }
    }

    //设置认证信息
    public void setAuthenticationInfo(AuthenticationInfoResultBean.AuthenticationInfoBean authenticationInfo) {
        // Must be called before the fragment runs initData, since nearly every method here
        // dereferences the record.
        this.mAuthenticationInfoBean = authenticationInfo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only reached after the request made in click, so mPositiveOrNegative already names the
        // side.
        mChoicePhotoDf.show(getFragmentManager(), "");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("请开启旅讯存储权限");

        //到APP授权页
        Intent intent = new Intent();
        // Opens this app's system details screen so the user can grant storage access by hand;
        // nothing is retried afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onChoicePhotoItemClick(int position) {
        // Position 1 means take a photo and 2 means pick from the gallery; any other value does
        // nothing.
        switch (position) {
            case 1: //拍照
                //跳转到系统的拍照界面,并传递拍照存储文件路径
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    if (mPositiveOrNegative == 1) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
                                "com.lv.lvxun.fileProvider",
                                new File(Environment.getExternalStorageDirectory(), "icCardZ" + ".jpg")));
                    }else if (mPositiveOrNegative == 2){
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
                                "com.lv.lvxun.fileProvider",
                                new File(Environment.getExternalStorageDirectory(), "icCardF" + ".jpg")));
                    }
                } else {
                    if (mPositiveOrNegative == 1) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                                new File(Environment.getExternalStorageDirectory(), "icCardZ" + ".jpg")));
                    }else if (mPositiveOrNegative == 2){
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                                new File(Environment.getExternalStorageDirectory(), "icCardF" + ".jpg")));
                    }
                }
                // When mPositiveOrNegative is neither 1 nor 2, no output location is given to the
                // camera.
                startActivityForResult(intent, ConstantTag.mChoicePhotoByCameraRequestCode);
                break;
            case 2: //相册选取
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent2, ConstantTag.mChoicePhotoByAlbumRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns anything else and leaves both paths unchanged.
        if (resultCode == Activity.RESULT_OK) {  //resultCode == -1
            if (requestCode == ConstantTag.mChoicePhotoByCameraRequestCode) {  //拍照
                if (mPositiveOrNegative == 1) {
                    // The path is rebuilt from the same directory and file name that
                    // onChoicePhotoItemClick gave the camera, so the two must stay in step.
                    mIdCardZPath = Environment.getExternalStorageDirectory() + "/icCardZ" + ".jpg";
                    //解析拍照保存的bitmap
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(Environment.getExternalStorageDirectory() + "/icCardZ" + ".jpg", 750, 750);
                    mIv_personal_authentication_id_card_positive.setImageBitmap(bitmap);
                }else if (mPositiveOrNegative == 2){
                    mIdCardFPath = Environment.getExternalStorageDirectory() + "/icCardF" + ".jpg";
                    //解析拍照保存的bitmap
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(Environment.getExternalStorageDirectory() + "/icCardF" + ".jpg", 750, 750);
                    mIv_personal_authentication_id_card_negative.setImageBitmap(bitmap);
                }
                // Re-checks whether both sides now have an image.
                changeBtnCommitState();
            }

            if (requestCode == ConstantTag.mChoicePhotoByAlbumRequestCode) {  //相册选取
                if (data != null) {
                    Uri uri = data.getData();
                    // Any of these steps can yield null (no intent data, no URI, or no path
                    // found), and then no side is changed.
                    String path = null != uri ? getRealPathFromURI(uri) : null;
                    if (null != path) {
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(path, 750, 750);
                        if (mPositiveOrNegative == 1) {
                            // A null path skips this block, so this side is left as it was.
                            mIdCardZPath = path;
                            mIv_personal_authentication_id_card_positive.setImageBitmap(bitmap);
                        }else if (mPositiveOrNegative == 2){
                            mIdCardFPath = path;
                            mIv_personal_authentication_id_card_negative.setImageBitmap(bitmap);
                        }
                    }
                    // Runs even when no path was found; in that case the state is unchanged and so
                    // is the button.
                    changeBtnCommitState();
                }
            }
        }
    }

    // uri转real path
    public String getRealPathFromURI(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String path = null;
        // For content URIs the file path is read from the DATA column of the first row; a missing
        // column or empty cursor leaves the result null. Any other scheme, such as file, takes the
        // URI's own path.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1 && cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
        } else {
            path = uri.getPath();
        }
        return path;
    }

    //改变提交按钮背景
    private void changeBtnCommitState() {
        String idcardZ = mAuthenticationInfoBean.getIdcardZ();
        String idcardF = mAuthenticationInfoBean.getIdcardF();

        // && binds tighter than ||, so the button is on when both sides have a local file or both
        // have a stored name. For example, a new front photo with both names stored gives enabled.
        // A new front photo with no stored names gives disabled.
        if (!OtherUtil.checkStr(mIdCardZPath).equals("") && !OtherUtil.checkStr(mIdCardFPath).equals("") ||
                !OtherUtil.checkStr(idcardZ).equals("")       && !OtherUtil.checkStr(idcardF).equals("")) {
            mTv_personal_authentication_commit.setEnabled(true);
        } else {
            mTv_personal_authentication_commit.setEnabled(false);
        }
    }

    /**
     * Uploads the local file for one side. On success it stores the returned name in the record
     * and then continues the chain toward commit.
     */
    private void uploadImg(final int positiveOrNegative) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        // The multipart field is "imgPath" and the file name is the current time in milliseconds
        // plus ".png", whatever the real format.
        OkHttpUtils.post()
                .url("https://api.app-host.example/api/uploadImg")
                .addFile("imgPath", System.currentTimeMillis() + ".png", new File(positiveOrNegative == 1 ? mIdCardZPath : mIdCardFPath))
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
                        // Only code 200 continues the chain. Any other code shows the server
                        // message and stops, but a front name already stored by an earlier step
                        // stays in the record.
                        if (response.getCode() == 200) {
                            String img = response.getImg();
                            if (positiveOrNegative == 1) {
                                mAuthenticationInfoBean.setIdcardZ(img);
                                // The back is uploaded only if a local back file was picked;
                                // otherwise the stored back name goes with the commit.
                                if (!OtherUtil.checkStr(mIdCardFPath).equals("")) {
                                    uploadImg(2);
                                } else {
                                    commit();
                                }
                            }else if (positiveOrNegative == 2){
                                mAuthenticationInfoBean.setIdcardF(img);

                                commit();
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    //提交资料
    private void commit(){
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        // Sends type "1" with the two names from the record, each either freshly uploaded or
        // loaded from the original record.
        OkHttpUtils.post()
                .url("https://api.app-host.example/api/add_approve")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("type", "1")
                .addParams("idCardz", mAuthenticationInfoBean.getIdcardZ())
                .addParams("idCardf", mAuthenticationInfoBean.getIdcardF())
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
                        if (response.getCode() == 200) {
                            showToast("提交成功，请等待审核");
                            // Broadcasts the success event before finishing the host activity, so
                            // listeners hear of it even as this screen closes.
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mAuthenticationCommitSucc, null));
                            mActivity.finish();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
