/*
 * Runs the form for creating or editing a product ad. The form is filled from a product item
 * passed in the intent, or from a new empty one. Title and ad text are edited in InputActivity and
 * come back as events. The publish type and the photo source are picked in two dialog fragments
 * that call back into this activity, and a chosen photo is kept only as a local path. On commit,
 * uploadImg checks every field and uploads the local image first when there is one. Then commit
 * posts the whole product together with the user's friend accounts. myProductItem is the shared
 * state: dialogs and events write into it, while address and price text is read straight from the
 * fields at commit time.
 */
package com.lv.lvxun.activity;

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
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.bean.UploadImgResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.BitmapUtils;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.ChoicePhotoDf;
import com.lv.lvxun.widget.MoneyTextWatcher;
import com.lv.lvxun.widget.PublishTypeDf;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for both dialog fragments and for EasyPermissions, so a granted storage
 * request can lead straight to the photo chooser.
 */
public class UploadAdActivity extends BaseActivity implements PublishTypeDf.OnPublishTypeItemClickListener, ChoicePhotoDf.OnChoicePhotoItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_upload_ad_title)
    public TextView mTv_upload_ad_title;

    @BindView(R.id.tv_upload_ad_desc)
    public TextView mTv_upload_ad_desc;

    @BindView(R.id.tv_upload_ad_publish_type)
    public TextView mTv_upload_ad_publish_type;

    @BindView(R.id.et_upload_ad_start_address)
    public EditText mEt_upload_ad_start_address;

    @BindView(R.id.et_upload_ad_end_address)
    public TextView mEt_upload_ad_end_address;

    @BindView(R.id.et_upload_ad_tourist_price)
    public EditText mEt_upload_ad_tourist_price;

    @BindView(R.id.et_upload_ad_back_price)
    public EditText mEt_upload_ad_back_price;

    @BindView(R.id.iv_upload_ad_delete_img)
    public ImageView mIv_upload_ad_delete_img;

    @BindView(R.id.iv_ipload_ad_img)
    public ImageView mIv_ipload_ad_img;

    private PublishTypeDf mPublishTypeDf;

    private ChoicePhotoDf mChoicePhotoDf;

    /**
     * Never null after initData. An empty id marks a new product; it decides both the id parameter
     * sent to the server and where commit goes after success.
     */
    private MyProductResultBean.MyProductItem myProductItem;

    /**
     * Holds the file path of a newly chosen photo. When it is non-empty it wins over
     * myProductItem's img at commit and is uploaded first; null or empty means no new photo.
     */
    private String mProductImgPath;

    @Override
    protected int initMyView() {
        return R.layout.activity_upload_ad;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("上传产品");
        mLvXunApplication.addPartActivity(this);

        // Both dialogs are built once here and shown again on each tap, with this activity as
        // their item listener.
        mPublishTypeDf = new PublishTypeDf();
        mPublishTypeDf.setOnPublishTypeItemClickListener(this);

        mChoicePhotoDf = new ChoicePhotoDf();
        mChoicePhotoDf.setOnChoicePhotoItemClickListener(this);

        mEt_upload_ad_tourist_price.addTextChangedListener(new MoneyTextWatcher(mEt_upload_ad_tourist_price));
        mEt_upload_ad_back_price.addTextChangedListener(new MoneyTextWatcher(mEt_upload_ad_back_price));

        // When the intent carries no item, a fresh empty item is created. Later methods can then
        // call its getters without a null check on the item itself.
        myProductItem = (MyProductResultBean.MyProductItem) getIntent().getSerializableExtra("myProductItem");
        if (myProductItem == null) {
            MyProductResultBean myProductResultBean = new MyProductResultBean();
            myProductItem = myProductResultBean.new MyProductItem();
        }

        setData();
    }

    @OnClick({R.id.iv_ipload_ad_img, R.id.iv_title_bar_back, R.id.iv_upload_ad_delete_img,
            R.id.ll_upload_ad_desc, R.id.ll_upload_ad_publish_type, R.id.ll_upload_ad_title, R.id.tv_upload_ad_commit})
    public void click(View view) {
        // Returns early when OtherUtil.isFastClick reports a rapid repeat, so one tap cannot open
        // a dialog or start an upload twice.
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_ipload_ad_img:
                // An image already held as a URL blocks choosing another one; the delete button
                // must be used first, because it clears img. A local path alone does not block a
                // new choice.
                if (!OtherUtil.checkStr(myProductItem.getImg()).equals("")) {
                    return;
                }
                // The chooser opens at once when storage permission is held. Otherwise the outcome
                // of the request arrives later in onPermissionsGranted or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mChoicePhotoDf.show(getSupportFragmentManager(), "");
                } else {
                    EasyPermissions.requestPermissions(this, "上传海报图片需要获取您的存储权限", ConstantTag.mPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
            // Clears both the local path and the stored URL, so uploadImg will ask for a new
            // image, and puts the placeholder drawable back.
            case R.id.iv_upload_ad_delete_img:
                mIv_upload_ad_delete_img.setVisibility(View.GONE);
                mIv_ipload_ad_img.setImageResource(R.drawable.icon_upload_ad_upload_img);
                mProductImgPath = null;
                myProductItem.setImg(null);
                break;
            case R.id.ll_upload_ad_desc:
                // The inputFlag sent here comes back in the InputCommitBean, and onEventMainThread
                // uses it to choose which field to update; maxLength is 150 here and 30 for the
                // title.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "广告语");
                bundle1.putInt("maxLength", 150);
                bundle1.putString("height", "high");
                bundle1.putString("text", OtherUtil.checkStr(myProductItem.getAd()));
                bundle1.putString("hint", "请输入广告语");
                bundle1.putString("inputFlag", "productDesc");
                startActivity(InputActivity.class, bundle1);
                break;
            case R.id.ll_upload_ad_publish_type:
                mPublishTypeDf.show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_upload_ad_title:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "标题");
                bundle2.putInt("maxLength", 30);
                bundle2.putString("height", "high");
                bundle2.putString("text", OtherUtil.checkStr(myProductItem.getName()));
                bundle2.putString("hint", "请输入标题");
                bundle2.putString("inputFlag", "productTitle");
                startActivity(InputActivity.class, bundle2);
                break;
            case R.id.tv_upload_ad_commit:
                // Validation and the optional image upload come first; commit runs only after they
                // succeed.
                uploadImg();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the item into the views. checkStr is used on every value, so each field's text is set
     * through it even when the item is empty.
     */
    private void setData() {
        String name = myProductItem.getName();
        String ad = myProductItem.getAd();
        String startTitle = myProductItem.getStartTitle();
        String endTitle = myProductItem.getEndTitle();
        String img = myProductItem.getImg();
        String price = myProductItem.getPrice();
        String commission = myProductItem.getCommission();
        String disType = myProductItem.getDisType();

        mTv_upload_ad_title.setText(OtherUtil.checkStr(name));
        mTv_upload_ad_desc.setText(OtherUtil.checkStr(ad));
        mEt_upload_ad_start_address.setText(OtherUtil.checkStr(startTitle));
        mEt_upload_ad_end_address.setText(OtherUtil.checkStr(endTitle));
        mEt_upload_ad_tourist_price.setText(OtherUtil.checkStr(price));
        mEt_upload_ad_back_price.setText(OtherUtil.checkStr(commission));

        mTv_upload_ad_title.setText(OtherUtil.checkStr(name));

        // disType holds the index as a string, for example "2" from onPublishTypeItemClick. It
        // must parse as an integer, and DataUtil maps it back to a label.
        if (!OtherUtil.checkStr(disType).equals("")) {
            mTv_upload_ad_publish_type.setText(DataUtil.getProductTypeByIndex(Integer.parseInt(disType)));
        }

        // A non-empty img is loaded through GlideUtil, and the delete button is visible only in
        // that case.
        if (!OtherUtil.checkStr(img).equals("")) {
            GlideUtil.displayRoundImage(mActivity, img, 1, mIv_ipload_ad_img);
            mIv_upload_ad_delete_img.setVisibility(View.VISIBLE);
        } else {
            mIv_upload_ad_delete_img.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        // Tag 3: text entered in InputActivity
        if (baseEventBean.getTag() == ConstantTag.mInputCommit) {
            InputCommitBean inputCommitBean = (InputCommitBean) baseEventBean.getObject();
            String inputFlag = inputCommitBean.getInputFlag();
            String inputContent = inputCommitBean.getInputContent();
            // These flags must match the ones put into the bundles in click; any other flag is
            // ignored.
            if (inputFlag.equals("productTitle")) {
                mTv_upload_ad_title.setText(inputContent);
                myProductItem.setName(inputContent);
            } else if (inputFlag.equals("productDesc")) {
                mTv_upload_ad_desc.setText(inputContent);
                myProductItem.setAd(inputContent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on so that EasyPermissions can call the granted or denied
        // callback below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mChoicePhotoDf.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On refusal the app's own details page in system settings is opened, so the user can turn
        // the permission on there.
        showToast("请开启旅讯存储权限");
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        startActivity(localIntent);
    }

    @Override
    public void onPublishTypeItemClick(int index) {
        // Stores the index as a string, for example 3 becomes "3". Only 1 to 3 have labels, so any
        // other index is saved while the label stays unchanged.
        myProductItem.setDisType(index + "");
        switch (index) {
            case 1:
                mTv_upload_ad_publish_type.setText("周边");
                break;
            case 2:
                mTv_upload_ad_publish_type.setText("国内");
                break;
            case 3:
                mTv_upload_ad_publish_type.setText("出境");
                break;
            default:
                break;
        }
    }

    @Override
    public void onChoicePhotoItemClick(int index) {
        switch (index) {
            case 1:
                // The camera writes its photo to product.jpg at the root of external storage. From
                // API 24 the file must be shared through a FileProvider content URI, because plain
                // file URIs can no longer be passed to other apps.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri imageUri = FileProvider.getUriForFile(mActivity, "com.lv.lvxun.fileProvider", new File(Environment.getExternalStorageDirectory(), "product" + ".jpg"));
                    intent.putExtra("output", imageUri);
                } else {
                    intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "product" + ".jpg")));
                }
                startActivityForResult(intent, ConstantTag.mChoicePhotoByCameraRequestCode);
                break;
            case 2:
                // The gallery pick returns a content URI, which onActivityResult turns into a file
                // path.
                Intent intent2 = new Intent("android.intent.action.PICK", null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent2, ConstantTag.mChoicePhotoByAlbumRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier image and path stay in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConstantTag.mChoicePhotoByCameraRequestCode) {
                // Decodes the fixed camera file with 750 by 750 as the size for display. The path
                // kept for upload points at the same file.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(Environment.getExternalStorageDirectory() + "/product.jpg", 750, 750);
                mIv_ipload_ad_img.setImageBitmap(bitmap);
                mIv_upload_ad_delete_img.setVisibility(View.VISIBLE);
                mProductImgPath = Environment.getExternalStorageDirectory() + "/product.jpg";
            }
            if (requestCode == ConstantTag.mChoicePhotoByAlbumRequestCode) {
                if (data != null) {
                    Uri photoUri = data.getData();
                    // A null URI or a path that cannot be resolved leaves the state unchanged.
                    String path = photoUri != null ? getRealPathFromURI(photoUri) : null;
                    if (path != null) {
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(path, 750, 750);
                        mIv_ipload_ad_img.setImageBitmap(bitmap);
                        mIv_upload_ad_delete_img.setVisibility(View.VISIBLE);
                        mProductImgPath = path;
                    }
                }
            }
        }
    }

    /**
     * For a content URI it reads the MediaStore DATA column from the first row of the query. Any
     * other scheme, such as file, returns the URI's path directly. Returns null when the cursor is
     * null or has no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        String picturePath = null;
        if ("content".equals(contentUri.getScheme())) {
            Cursor cursor = managedQuery(contentUri, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
        } else {
            picturePath = contentUri.getPath();
        }
        return picturePath;
    }

    /**
     * Checks in this order: network, title, ad, type, start, end, tourist price, commission, then
     * image. It stops at the first empty value and shows a toast.
     */
    private void uploadImg() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        // These values are final because the upload callback below passes them on to commit.
        final String name = myProductItem.getName();
        if (OtherUtil.checkStr(name).equals("")) {
            showToast("请输入标题");
            return;
        }

        final String ad = myProductItem.getAd();
        if (OtherUtil.checkStr(ad).equals("")) {
            showToast("请输入广告语");
            return;
        }

        final String disType = myProductItem.getDisType();
        if (OtherUtil.checkStr(disType).equals("")) {
            showToast("请选择发布类型");
            return;
        }

        final String start_place = mEt_upload_ad_start_address.getText().toString().trim();
        if (OtherUtil.checkStr(start_place).equals("")) {
            showToast("请输入出发地");
            return;
        }

        final String end_place = mEt_upload_ad_end_address.getText().toString().trim();
        if (OtherUtil.checkStr(end_place).equals("")) {
            showToast("请选择目的地");
            return;
        }

        final String tourist_price = mEt_upload_ad_tourist_price.getText().toString().trim();
        if (OtherUtil.checkStr(tourist_price).equals("")) {
            showToast("请输入游客价");
            return;
        }

        final String back_price = mEt_upload_ad_back_price.getText().toString().trim();
        if (OtherUtil.checkStr(back_price).equals("")) {
            showToast("请输入返佣金");
            return;
        }

        // With no new local photo the existing img URL is reused, and no upload is made.
        if (OtherUtil.checkStr(mProductImgPath).equals("")) {
            final String img = myProductItem.getImg();
            if (OtherUtil.checkStr(img).equals("")) {
                showToast("请上传产品图片");
                return;
            }
            commit(name, ad, disType, start_place, end_place, tourist_price, back_price, img);
        } else {
            mLoadingUtil.showLoading();
            // Sends the local file as a multipart part whose name is the current millisecond time
            // plus ".png". The URL the server returns then becomes the product image.
            OkHttpUtils.post().url("https://api.travel.example/api/uploadImg").addFile("imgPath", System.currentTimeMillis() + ".png", new File(mProductImgPath)).build().execute(new HttpCallBack<UploadImgResultBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mLoadingUtil.hideHintDialog();
                    showToast("请求失败");
                }

                @Override
                public void onResponse(final UploadImgResultBean response, int id) {
                    mLoadingUtil.hideHintDialog();
                    // Only code 200 goes on to commit. Otherwise the server's msg is shown and
                    // nothing is saved.
                    if (response.getCode() == 200) {
                        String imgUrl = response.getImg();
                        commit(name, ad, disType, start_place, end_place, tourist_price, back_price, imgUrl);
                    } else {
                        String msg = response.getMsg();
                        showToast(msg);
                    }
                }
            });
        }
    }

    /**
     * Posts every field, using an empty id for a new product, and shows its own loading dialog
     * because uploadImg has already hidden the first one.
     */
    private void commit(String name, String ad, String disType, String start_place, String end_place, String tourist_price, String back_price, String img) {
        mLoadingUtil.showLoading();
        // Friend accounts are sent as a comma-separated list
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // Joins the accounts with commas and no trailing comma, so a, b, c becomes "a,b,c". With
        // no friends, uids is an empty string.
        StringBuffer accountStr = new StringBuffer();
        for (int i = 0; i < accounts.size(); i++) {
            String account = accounts.get(i);
            if (i == accounts.size() - 1) {
                accountStr.append(account);
            } else {
                accountStr.append(account + ",");
            }
        }
        OkHttpUtils.post().url("https://api.travel.example/api/addProduct").addParams("imgPath", img)
                .addParams("accessToken", getAccessToken())
                .addParams("id", OtherUtil.checkStr(myProductItem.getId()))
                .addParams("name", name)
                .addParams("startPlace", start_place)
                .addParams("endPlace", end_place)
                .addParams("price", tourist_price)
                .addParams("commission", back_price)
                .addParams("ad", ad)
                .addParams("disType", disType)
                .addParams("uids", accountStr.toString())
                .build().execute(new HttpCallBack<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingUtil.hideHintDialog();
                showToast("请求失败");
            }

            @Override
            public void onResponse(final BaseResultBean response, int id) {
                mLoadingUtil.hideHintDialog();
                int code = response.getCode();
                if (code == 200) {
                    showToast("上传成功");

                    // A new product, with an empty id, opens MyProductActivity. An edited one
                    // instead posts an event so that a product list already open can refresh.
                    if (OtherUtil.checkStr(myProductItem.getId()).equals("")) {
                        startActivity(MyProductActivity.class);
                    } else {
                        // Tag 46: product list refresh
                        EventBus.getDefault().post(new BaseEventBean(ConstantTag.mProductEditSucc, null));
                    }

                    // The screen closes only on success; on failure the form stays, so the user
                    // can try again.
                    finish();
                } else {
                    String msg = response.getMsg();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Every close, by back button or after success, plays the static_anim and push_bottom_out
     * transition pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.static_anim, R.anim.push_bottom_out);
    }
}
