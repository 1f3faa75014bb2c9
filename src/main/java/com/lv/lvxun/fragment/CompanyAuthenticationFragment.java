/*
 * Lets a user enter a company's legal representative name and credit code, choose a business
 * licence photo from the camera or the album, and submit them for approval. The activity passes in
 * the current authentication record through setAuthenticationInfo. initData fills the form once
 * the fragment is both visible and attached to a created activity. Text edits and photo results
 * re-run changeBtnCommitState, which enables or disables the submit button. On submit, a newly
 * picked photo is uploaded first and the file name the server returns is stored in the record
 * before commit posts the form; with no new photo, commit sends the licence name already in the
 * record.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * Receives the photo-source choice from ChoicePhotoDf and the storage-permission result from
 * EasyPermissions.
 */
public class CompanyAuthenticationFragment extends BaseFragment implements ChoicePhotoDf.OnChoicePhotoItemClickListener, EasyPermissions.PermissionCallbacks
{
    @BindView(R.id.et_company_authentication_legal_person_name)
    public EditText mEt_company_authentication_legal_person_name;//法定代表人姓名
    @BindView(R.id.et_company_authentication_credit_code)
    public EditText mEt_company_authentication_credit_code;//信用代码
    @BindView(R.id.iv_company_authentication_business_license)
    public ImageView mIv_company_authentication_business_license;//营业执照
    @BindView(R.id.tv_company_authentication_commit)
    public TextView mTv_company_authentication_commit;//提交按钮

    /**
     * Set in onActivityCreated; together with the inherited visibility flag it decides when
     * initData may do its setup.
     */
    private boolean mActivityCreated;
    /**
     * Guards initData so the dialog, text watchers and form data are set up only once, even when
     * initData is called again.
     */
    private boolean mInitData;
    /**
     * Record supplied by setAuthenticationInfo. It must be set before initData does its setup,
     * because setData, changeBtnCommitState and click read it without a null check. uploadImg
     * writes the uploaded licence name back into it.
     */
    private AuthenticationInfoResultBean.AuthenticationInfoBean mAuthenticationInfoBean;
    /**
     * Local file path of a newly chosen licence photo. It stays null until a camera or album
     * result arrives; a non-empty value makes submit upload the photo before committing.
     */
    private String mBusinessLicensePath;
    /**
     * Created once in initData and reused for every show.
     */
    private ChoicePhotoDf mChoicePhotoDf;

    @Override
    public View initView()
    {
        // Inflated without a parent, so the layout parameters of the root are not applied here.
        View view = mLayoutInflater.inflate(R.layout.company_authentication_fragment_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Marks the activity as created, then retries initData, which is skipped while this flag
        // is false.
        mActivityCreated = true;
        initData();
    }

    @Override
    public void initData()
    {
        super.initData();

        // Setup needs all three conditions: the fragment must be visible and its views and record
        // ready, and mInitData stops a second pass that would add duplicate text watchers.
        if (mIsVisibleToUser && mActivityCreated && !mInitData)
        {
            mInitData = true;
            mChoicePhotoDf = new ChoicePhotoDf();
            mChoicePhotoDf.setOnChoicePhotoItemClickListener(this);
            // Watchers are attached before setData, so the setText calls in setData go through
            // them and re-check the button with the filled values.
            addOnTextChangedListener();
            // Sets an initial button state before any watcher has fired.
            changeBtnCommitState();
            setData();
        }
    }

    @OnClick({R.id.iv_company_authentication_business_license, R.id.tv_company_authentication_commit})
    public void click(View view)
    {
        // A click that OtherUtil.isFastClick reports as too soon after the last one is ignored.
        if (OtherUtil.isFastClick())
        {
            return;
        }

        switch (view.getId())
        {
            case R.id.iv_company_authentication_business_license://营业执照
                // A status of "1" (toast: already certified) or "3" (toast: under review) blocks
                // changing the photo.
                String isApprove = mAuthenticationInfoBean.getIsApprove();
                if (OtherUtil.checkStr(isApprove).equals("1"))
                {
                    showToast("账号已认证，不能修改");
                    return;
                }

                if (OtherUtil.checkStr(isApprove).equals("3"))
                {
                    showToast("账号认证中，暂时不能修改");
                    return;
                }
                // The picker opens only with storage write permission. Otherwise EasyPermissions
                // asks for it, and onPermissionsGranted opens the picker afterwards.
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    mChoicePhotoDf.show(getFragmentManager(), "");
                }
                else
                {
                    EasyPermissions.requestPermissions(this, "上传图片需要获取您的存储权限", ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.tv_company_authentication_commit://提交
                // Same status lock as for the licence image.
                String isApprove1 = mAuthenticationInfoBean.getIsApprove();
                if (OtherUtil.checkStr(isApprove1).equals("1"))
                {
                    showToast("账号已认证，不能修改");
                    return;
                }

                if (OtherUtil.checkStr(isApprove1).equals("3"))
                {
                    showToast("账号认证中，暂时不能修改");
                    return;
                }
                // A newly picked photo has to be uploaded first, because commit sends the licence
                // name from the record and uploadImg only updates that name on success. With no
                // new photo, the saved name is sent as is.
                if (!OtherUtil.checkStr(mBusinessLicensePath).equals(""))
                {
                    uploadImg();
                }
                else
                {
                    commit();
                }
                break;
        }
    }

    /**
     * 给编辑框添加监听器
     */
    private void addOnTextChangedListener()
    {
        // Both fields re-check the submit button on every change, so it enables as soon as a name,
        // a code and a licence are all present.
        mEt_company_authentication_legal_person_name.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        mEt_company_authentication_credit_code.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    /**
     * 设置数据
     */
    private void setData()
    {
        // Copies the record into the form.
        String legalName = mAuthenticationInfoBean.getLegalName();
        String socialCode = mAuthenticationInfoBean.getSocialCode();
        String businessLicense = mAuthenticationInfoBean.getBusinessLicense();
        String isApprove = mAuthenticationInfoBean.getIsApprove();

        mEt_company_authentication_legal_person_name.setText(OtherUtil.checkStr(legalName));
        mEt_company_authentication_credit_code.setText(OtherUtil.checkStr(socialCode));

        // The licence image is loaded only when the record holds a non-empty licence value;
        // otherwise the image view keeps its layout default.
        if (!OtherUtil.checkStr(businessLicense).equals(""))
        {
            GlideUtil.displayRoundImage(mActivity, businessLicense, 1, mIv_company_authentication_business_license);
        }

        // Status "1" or "3" stops both fields from taking focus by touch; any other status value
        // keeps them editable.
        if (OtherUtil.checkStr(isApprove).equals("1") || OtherUtil.checkStr(isApprove).equals("3"))
        {
            mEt_company_authentication_legal_person_name.setFocusableInTouchMode(false);
            mEt_company_authentication_credit_code.setFocusableInTouchMode(false);
        }
        else
        {
            mEt_company_authentication_legal_person_name.setFocusableInTouchMode(true);
            mEt_company_authentication_credit_code.setFocusableInTouchMode(true);
        }
    }

    //改变提交按钮的状态
    private void changeBtnCommitState()
    {
        // The button is enabled only when a licence exists, either as a new local path or as a
        // saved record value, and both trimmed fields are non-empty. Example: a name of "  " trims
        // to empty, so the button stays disabled even with a licence. With name "abc", code "91X"
        // and no saved licence, it stays disabled until a photo result sets mBusinessLicensePath.
        String legalName = mEt_company_authentication_legal_person_name.getText().toString().trim();
        String creditCode = mEt_company_authentication_credit_code.getText().toString().trim();

        if ((OtherUtil.checkStr(mBusinessLicensePath).equals("") && OtherUtil.checkStr(mAuthenticationInfoBean.getBusinessLicense()).equals("")) || TextUtils.isEmpty(legalName) || TextUtils.isEmpty(creditCode))
        {
            mTv_company_authentication_commit.setEnabled(false);
        }
        else
        {
            mTv_company_authentication_commit.setEnabled(true);
        }
    }

    /**
     * 从activity传递过来的用户认证信息
     *
     * @param authenticationInfoBean 认证信息
     */
    public void setAuthenticationInfo(AuthenticationInfoResultBean.AuthenticationInfoBean authenticationInfoBean)
    {
        // Only stores the reference; call this before the fragment's setup in initData runs.
        mAuthenticationInfoBean = authenticationInfoBean;
    }

    @Override
    public void onChoicePhotoItemClick(int flag)
    {
        // Flag 1 opens the camera and flag 2 the album; any other value does nothing.
        switch (flag)
        {
            case 1://拍照
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //下面这句指定调用相机拍照后的照片存储的路径
                if (Build.VERSION.SDK_INT >= 24) {
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
                            "com.lv.lvxun.fileProvider", new File(Environment.getExternalStorageDirectory(), "license.jpg")));
                }
                else
                {
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "license.jpg")));
                }
                startActivityForResult(intent1, ConstantTag.mChoicePhotoByCameraRequestCode);
                break;
            case 2://相册
                // Picks an image from the external media store; the chosen item's URI comes back
                // as the result intent's data.
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent2, ConstantTag.mChoicePhotoByAlbumRequestCode);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list)
    {
        // Shows the picker for any granted request code.
        mChoicePhotoDf.show(getFragmentManager(), "");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list)
    {
        showToast("请开启旅讯存储权限");
        // Opens this app's system details screen so the user can grant the permission there;
        // FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, which keeps any earlier path and preview.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == ConstantTag.mChoicePhotoByCameraRequestCode)//拍照
            {
                // The camera writes to the fixed file passed as EXTRA_OUTPUT, so that file becomes
                // the licence path. The preview is decoded through BitmapUtils with 750 by 750 as
                // the requested size.
                mBusinessLicensePath = Environment.getExternalStorageDirectory() + "/license.jpg";
                Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(Environment.getExternalStorageDirectory() + "/license.jpg", 750, 750);
                mIv_company_authentication_business_license.setImageBitmap(bitmap);
                changeBtnCommitState();
            }

            if (requestCode == ConstantTag.mChoicePhotoByAlbumRequestCode)//相册
            {
                // An album result carries the image URI in its data. Without data or a URI,
                // nothing changes.
                if (data == null)
                {
                    return;
                }
                Uri thisUri = data.getData();
                if (thisUri != null)
                {
                    // The path may be null when the media store query finds no row.
                    mBusinessLicensePath = getRealPathFromURI(thisUri);
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(getRealPathFromURI(thisUri), 750, 750);
                    mIv_company_authentication_business_license.setImageBitmap(bitmap);
                    changeBtnCommitState();
                }
            }
        }
    }

    /**
     * 根据Uri获取文件路径
     *
     * @param contentUri 图片的Uri
     * @return 文件路径
     */
    public String getRealPathFromURI(Uri contentUri)
    {
        String path;
        // Asks only for the DATA column, which holds the file path of a media store image.
        String[] proj = {MediaStore.Images.Media.DATA};

        // Content URIs are resolved through the media store; any other scheme, such as file,
        // returns the URI's path part directly.
        if ("content".equals(contentUri.getScheme()))
        {
            // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
            Cursor cursor = mActivity.managedQuery(contentUri, proj, null, null, null);
            if (cursor != null)
            {
                // 获得图片路径所在列的索引值
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                // 最后根据索引值获取图片路径
                path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            }
            else
            {
                path = null;
            }
        }
        else
        {
            path = contentUri.getPath();
        }

        return path;
    }

    /**
     * 上传图片
     */
    private void uploadImg()
    {
        // Stops with a toast before the loading dialog is shown, so offline use never leaves the
        // dialog open.
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        // Sends the photo as form field imgPath, named with the current time in milliseconds plus
        // ".png". Success chains straight into commit, so the user sees one submit.
        OkHttpUtils.post()
                .url("http://api.travelapp.example/api/uploadImg")
                .addFile("imgPath", System.currentTimeMillis() + ".png", new File(mBusinessLicensePath))
                .build()
                .execute(new HttpCallBack<UploadImgResultBean>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Both callbacks hide the loading dialog before showing any message.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UploadImgResultBean response, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200)
                        {
                            String img = response.getImg();//证照文件名
                            // Storing the returned name here is what lets commit send the new
                            // licence instead of the old one.
                            mAuthenticationInfoBean.setBusinessLicense(img);//设置证照文件名
                            commit();
                        }
                        else
                        {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 提交数据
     */
    private void commit()
    {
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }

        // The trimmed values sent here match what changeBtnCommitState checked.
        mLoadingUtil.showLoading();
        String legalName = mEt_company_authentication_legal_person_name.getText().toString().trim();
        String legalCode = mEt_company_authentication_credit_code.getText().toString().trim();
        // The licence parameter is either the previously saved name or the one uploadImg just set.
        OkHttpUtils.post()
                .url("http://api.travelapp.example/api/add_approve")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("type", "2")
                .addParams("legal", legalName)
                .addParams("legalCode", legalCode)
                .addParams("license", mAuthenticationInfoBean.getBusinessLicense())
                .build()
                .execute(new HttpCallBack<BaseResultBean>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200)
                        {
                            showToast("提交成功，请等待审核");
                            // On success, posts an event tagged mAuthenticationCommitSucc to
                            // EventBus subscribers, then closes the host activity.
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mAuthenticationCommitSucc, null));
                            mActivity.finish();
                        }
                        else
                        {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
