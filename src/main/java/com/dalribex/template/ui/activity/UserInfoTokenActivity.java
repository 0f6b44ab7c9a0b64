/*
 * Runs the identity-verification form: a name, an ID number, a gender choice and up to five photos
 * (driving licence, hand-held ID, ID card, and two optional materials), each uploaded as soon as
 * it is taken, then one submit request with every server path collected. On create it fetches the
 * current verification status and either unlocks the form or fills it with masked earlier data and
 * locks it. The TYPE field ties one photo cycle together: a tap sets it, onActivityResult picks
 * the slot by it, uploadImage passes it as the action id, and both loadNetData and the progress
 * handler branch on it. isCanUpLoader accepts either a fresh upload or a path returned by the
 * earlier status fetch for each required photo.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.adapter.PhotoCameraAdapter;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.StatusBean;
import com.dalribex.template.bean.UploaderImageBean;
import com.dalribex.template.bean.UserInfoTokenBean;
import com.dalribex.template.camera.BitmapUtils;
import com.dalribex.template.camera.CameraActivity;
import com.dalribex.template.camera.CommonUtils;
import com.dalribex.template.model.UploadImageModel;
import com.dalribex.template.model.UserInfoTokenModel;
import com.dalribex.template.model.UserTokenInfoComitModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.CommonUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.UtilTools;
import com.dalribex.template.widget.CommonOrderDialog;
import com.bumptech.glide.Glide;
import com.zalleria.library.utils.ImageUtils;
import com.zalleria.library.view.ClearableEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.ImageUtil;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Implementing InterfaceLoadData makes every network model created here report back to loadNetData
 * with the action id it was given. Implementing Response.LoadingListener routes upload progress
 * into onLoading.
 */
public class UserInfoTokenActivity extends BaseActivity implements InterfaceLoadData, Response.LoadingListener {
    TextView tvUpUserCarImg, tvUpUserTokenImg;
    ImageView ivCarCard, ivUserCard, ivUserInfoCard;
    ClearableEditText etUserName, etUserNum;
    RelativeLayout rlUpUserCarImg, rlUpUserTokenImg;
    /**
     * Server relative path returned for a new CAR_CARD upload; it is set in loadNetData and sent
     * as driverLicenseImg on submit, and stays null until an upload of that slot succeeds.
     */
    private String carUrlPath;
    private String userTokenImagePath, userName;
    //当前选择的照片类型
    private int TYPE = 0;
    /**
     * Slot codes 1 to 5 (with HAND_USER_INFO, HAND_USER_DRIVER and HAND_USER_BISINESS below) serve
     * three purposes: TYPE values, upload action ids and ImageView tags. They must stay distinct
     * from each other and from the resource ids that loadNetData also compares against.
     */
    private int CAR_CARD = 1, USER_INFO = 2;
    TextView tvComit;
    /**
     * driverImage, idCardImage and infoCardImage hold the paths from an earlier verification, read
     * in setData; isCanUpLoader accepts a non-empty one in place of a new upload for that slot.
     */
    private String userInfoNum, driverImage, idCardImage, infoCardImage;
    /**
     * Assigned in the instance initializer further down, so it exists before onCreate and before
     * any upload thread calls transData.
     */
    private Handler handler;
    TextView tv_bg_drive_papers, tv_bg_user_and_papers, tv_bg_user_papers, tv_up_user_img;
    RelativeLayout rl_up_user_img;
    /**
     * Output file handed to CameraActivity; in the request-100 branch it is replaced by the
     * compressed and cropped file that actually gets uploaded.
     */
    private File mFile;
    //性别选择标示
    private TextView txtSexMal, txtSexFeMal, txtSexNoMal;
    /**
     * Message code for a progress update below 100 percent; UPDATE_CANCEL below signals
     * completion.
     */
    private static final int UPDATE = 1233;
    private ImageView imgCertifileStatus;
    private View certifiledSex;
    /**
     * Each holds the file written from the decoded bitmap for its slot in onActivityResult, just
     * before uploadImage sends it.
     */
    private File userBusinessNameFile, userDriverFile, userTokenFile, carFile, userCardFile;
    /**
     * Recreated on every uploadImage call; the handler updates and dismisses whichever dialog was
     * created most recently.
     */
    private ProgressDialog pd;

    /**
     * Optional material entries from the status fetch; a list of size 0, 1 or 2 decides which of
     * the two optional photo areas show. An entry id of 1 selects the driving-permit area, and an
     * id of 2 selects the business-card area.
     */
    private List<UserInfoTokenBean.DataEntity.AuthMaterialListBean> authMaterialList;
    //身份证照片类型
    private final int HAND_USER_INFO = 3;
    /**
     * Server path of a new HAND_USER_INFO upload, sent as identityCardUrl.
     */
    private String userCardPath;
    private ImageView imgCarDriver, imgUserBisiness;
    private TextView txtCarDriverNamebg, txtCarDriverName, txtUserBisinesse, txtUserBisinessebg;
    private final int HAND_USER_DRIVER = 4, HAND_USER_BISINESS = 5;
    private RelativeLayout layoutCarDriver, layoutUserBisiness;
    /**
     * The ...Path fields hold new upload paths that get submitted. The ...PathImage fields hold
     * earlier material URLs from setData, which are only used to show images.
     */
    private String userCarDriverPath, userCarDriverPathImage, userBusinessPath, userBusinessPathImage;

    /**
     * Sent when computed progress reaches exactly 100; the handler then closes the dialog and
     * shows the preview for the current TYPE.
     */
    private static final int UPDATE_CANCEL = 1515;

    /**
     * Decoded photo kept from onActivityResult until the handler shows it as the slot preview and
     * clears it; if the upload never reaches 100 percent, onDestroy recycles it.
     */
    private Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_token);
        bindView(null);
        // bindView must run first because setTextEditAble touches views it looks up. The form
        // starts editable, and the status response may lock it again.
        setTextEditAble(true);
        getUserTokenInfo();

    }

    /**
     * Looks up every view and wires the click listeners; each photo area calls a setter that
     * records its slot in TYPE before opening a camera.
     */
    @Override
    public void bindView(View v) {
        etUserName = (ClearableEditText) findViewById(R.id.et_user_name);
        etUserNum = (ClearableEditText) findViewById(R.id.et_user_num);
        tvUpUserCarImg = (TextView) findViewById(R.id.tv_up_user_car_img);
        tvUpUserTokenImg = (TextView) findViewById(R.id.tv_up_user_token_img);
        tvComit = (TextView) findViewById(R.id.tv_comit);
        ivCarCard = (ImageView) findViewById(R.id.iv_car_card);
        ivUserCard = (ImageView) findViewById(R.id.iv_user_card);
        ivUserInfoCard = (ImageView) findViewById(R.id.iv_user_papers);
        rlUpUserCarImg = (RelativeLayout) findViewById(R.id.rl_up_user_car_img);
        rlUpUserTokenImg = (RelativeLayout) findViewById(R.id.rl_up_user_token_img);
        tv_bg_drive_papers = (TextView) findViewById(R.id.tv_bg_drive_papers);
        tv_bg_user_and_papers = (TextView) findViewById(R.id.tv_bg_user_and_papers);
        tv_bg_user_papers = (TextView) findViewById(R.id.tv_bg_user_papers);
        tv_up_user_img = (TextView) findViewById(R.id.tv_up_user_img);
        rl_up_user_img = (RelativeLayout) findViewById(R.id.rl_up_user_img);
        imgCertifileStatus = (ImageView) findViewById(R.id.img_certified_status);
        certifiledSex = findViewById(R.id.ll_cetifiled_sex);
        /**
         * 已认证时隐藏性别选择
         */
        if(MyApplication.sApp.isCertifiled){
            certifiledSex.setVisibility(View.GONE);
        }else certifiledSex.setVisibility(View.VISIBLE);
        //性别选择
        txtSexMal = (TextView) findViewById(R.id.txt_mal_sex);
        txtSexFeMal = (TextView) findViewById(R.id.txt_femal_sex);
        txtSexNoMal = (TextView) findViewById(R.id.txt_no_mal_sex);
        // Three listener instances, but they share the activity's gender field, so only the last
        // tap counts.
        txtSexMal.setOnClickListener(new SexChoiseListner());
        txtSexFeMal.setOnClickListener(new SexChoiseListner());
        txtSexNoMal.setOnClickListener(new SexChoiseListner());

        rlUpUserCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPhoto();
            }
        });
        rlUpUserTokenImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSelectPhoto();
            }
        });
        rl_up_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserInfoPhoto();
            }
        });
        //  提交
        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comitPhoto();
            }
        });
        //上传行驶证控制
        layoutCarDriver = (RelativeLayout) findViewById(R.id.rl_up_user_car_driver_img);
        txtCarDriverName = (TextView) findViewById(R.id.tv_up_user_car_driver_img);
        txtCarDriverNamebg = (TextView) findViewById(R.id.tv_bg_user_car_driver_papers);
        imgCarDriver = (ImageView) findViewById(R.id.iv_user_car_driver);

        //上传名片设置
        layoutUserBisiness = (RelativeLayout) findViewById(R.id.rl_up_user_business_card_img);
        txtUserBisinesse = (TextView) findViewById(R.id.tv_user_business_card_token_img);
        txtUserBisinessebg = (TextView) findViewById(R.id.tv_bg_user_business_card_papers);
        imgUserBisiness = (ImageView) findViewById(R.id.iv_user_business_card_driver);

        //上传行驶证照片
        layoutCarDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSelectdDriverPhoto();
            }
        });
        //上传名片照片
        layoutUserBisiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserSelectdUserBinessPhoto();
            }
        });
    }

    /**
     * Resets all three gender buttons to the unselected background so that exactly one is
     * highlighted after SexChoiseListner marks its choice.
     */
    private void cleanMark() {
        txtSexMal.setBackgroundResource(R.drawable.shape_certifiled_sex_no_bg);
        txtSexFeMal.setBackgroundResource(R.drawable.shape_certifiled_sex_no_bg);
        txtSexNoMal.setBackgroundResource(R.drawable.shape_certifiled_sex_no_bg);
    }

    /**
     * With true, it unlocks the name and ID fields and the ID-card area and restores every upload
     * prompt over a plain background. With false, it locks them, hides the prompts and uses the
     * have-photo background. Only rl_up_user_img's clickability is set here; loadNetData handles
     * the other photo areas' clickability itself.
     */
    private void setTextEditAble(boolean isEditAble) {
        etUserName.setFocusable(isEditAble);
        etUserNum.setFocusable(isEditAble);
        etUserNum.setClickable(isEditAble);
        etUserName.setClickable(isEditAble);
        etUserNum.setFocusableInTouchMode(isEditAble);
        etUserName.setFocusableInTouchMode(isEditAble);
        etUserName.setClickable(isEditAble);
        etUserNum.setClickable(isEditAble);
        rl_up_user_img.setClickable(isEditAble);
        if (isEditAble) {
            tvUpUserCarImg.setText("上传驾驶证照片");
            tvUpUserTokenImg.setText("上传手持身份证照片");
            tv_up_user_img.setText("上传身份证照片");
            txtCarDriverName.setText("上传行驶证照片");
            txtUserBisinesse.setText("上传名片照片");
            txtCarDriverName.setVisibility(View.VISIBLE);
            txtUserBisinesse.setVisibility(View.VISIBLE);
            rlUpUserCarImg.setBackgroundResource(0);
            layoutCarDriver.setBackgroundResource(0);
            layoutUserBisiness.setBackgroundResource(0);
            txtCarDriverNamebg.setVisibility(View.VISIBLE);
            txtUserBisinessebg.setVisibility(View.VISIBLE);
            tv_bg_drive_papers.setVisibility(View.VISIBLE);
            tvUpUserCarImg.setVisibility(View.VISIBLE);
            tv_bg_user_papers.setVisibility(View.VISIBLE);
            tv_up_user_img.setVisibility(View.VISIBLE);
            rl_up_user_img.setBackgroundResource(0);
            rlUpUserTokenImg.setBackgroundResource(0);
            tv_bg_user_and_papers.setVisibility(View.VISIBLE);
            tvUpUserTokenImg.setVisibility(View.VISIBLE);
        } else {
            tvUpUserCarImg.setVisibility(View.GONE);
            tv_bg_drive_papers.setVisibility(View.GONE);
            rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);
            tv_bg_user_papers.setVisibility(View.GONE);
            tv_up_user_img.setVisibility(View.GONE);
            rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);
            rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
            tv_bg_user_and_papers.setVisibility(View.GONE);
            tvUpUserTokenImg.setVisibility(View.GONE);
            txtCarDriverName.setVisibility(View.GONE);
            txtCarDriverNamebg.setVisibility(View.GONE);
            layoutCarDriver.setBackgroundResource(R.drawable.bg_token_have_photo);
            txtUserBisinesse.setVisibility(View.GONE);
            txtUserBisinessebg.setVisibility(View.GONE);
            layoutUserBisiness.setBackgroundResource(R.drawable.bg_token_have_photo);
        }
    }


    /**
     * 获取用户认证信息
     */
    private void getUserTokenInfo() {
        // Asks the server for the user's current verification data; the answer reaches loadNetData
        // under the action id R.layout.activity_userinfo_token.
        String userId = UserData.getStrUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", userId);
        // getToken receives the map as filled so far together with the endpoint path, so every
        // other parameter is put before it.
        requestMap.put("token", MD5.getToken("/customer/identityMessage", requestMap));
        new UserInfoTokenModel(this, requestMap, R.layout.activity_userinfo_token);
    }

    /**
     * The driving-licence slot uses the custom landscape camera, and its result comes back as
     * request code 100.
     */
    public void setSelectPhoto() {
        TYPE = CAR_CARD;
        getImageFromeCustomCamera();
    }

    /**
     * The hand-held ID slot, like the two optional slots below, opens the camera through
     * UtilTools; onActivityResult then chooses what to do from TYPE.
     */
    public void setUserSelectPhoto() {
        TYPE = USER_INFO;
        UtilTools.getImageFromCamera(this);
    }

    public void setUserSelectdDriverPhoto() {
        TYPE = HAND_USER_DRIVER;
        UtilTools.getImageFromCamera(this);
    }

    public void setUserSelectdUserBinessPhoto() {
        TYPE = HAND_USER_BISINESS;
        UtilTools.getImageFromCamera(this);
    }

    /**
     * The ID-card slot also goes through the custom camera, which is why the request-100 branch
     * handles only CAR_CARD and HAND_USER_INFO.
     */
    public void setUserInfoPhoto() {
        TYPE = HAND_USER_INFO;
        getImageFromeCustomCamera();
    }
    /**
     * 提交认证信息
     */
    public void comitPhoto() {
        // The button label doubles as state: loadNetData sets it to "已认证" or "认证中" for the locked
        // statuses, so taps are ignored then. Submission proceeds only when the label contains the
        // userinfo_comit string or equals the resubmit label set for status 2.
        String strContent = tvComit.getText().toString();
        String str = getResources().getString(R.string.userinfo_comit);
        if (strContent.contains(str) || TextUtils.equals("重新认证", strContent)) {
            if (isCanUpLoader()) {
                uploadTokenImage();
            }
        }
    }

    private void getImageFromeCustomCamera() {
        // CameraActivity writes to a file on external storage, so nothing starts unless that
        // storage is mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent(this, CameraActivity.class);
            // The file path is passed as an extra, and CameraActivity returns it under the same
            // "file" key, which the request-100 branch reads.
            mFile = CommonUtils.createImageFile("mFile");
            cameraIntent.putExtra("file", mFile.toString());
            cameraIntent.putExtra("hint", "请将手机横置进行拍摄");
            cameraIntent.putExtra("hideBounds", false);
            // Together with the hint to shoot in landscape, this caps the pixel count
            // CameraActivity captures; the result is compressed again afterwards.
            cameraIntent.putExtra("maxPicturePixels", 8294400);
            startActivityForResult(cameraIntent, 100);
        } else {
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检查是否可以提交认证信息
     *
     * @return
     */
    private boolean isCanUpLoader() {
        // Read here so that uploadTokenImage sends exactly the values that were checked. An empty
        // name or number fails before any photo check.
        userName = etUserName.getText().toString();
        userInfoNum = etUserNum.getText().toString();
        //提交时就要判断
        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(userInfoNum)) {
                boolean isPerNumer = CommonUtil.isPersonToken(userInfoNum);
                if (!isPerNumer) {
                    toast("请输入正确的身份证号码");
                    return false;
                }
                //判断如果都有上传的，判断是否有进行修改
                if (ivCarCard.getTag() != null && (int) ivCarCard.getTag() == CAR_CARD) {
                    if (ivUserCard.getTag() != null && (int) ivUserCard.getTag() == USER_INFO) {
                        //用户信息照片
                        if (ivUserInfoCard.getTag() != null && (int) ivUserInfoCard.getTag() == HAND_USER_INFO) {
                            return true;
                        } else {
                            if (isNotEmpty(infoCardImage)) {
                                return true;
                            }
                            toast("请选择身份证图片");
                        }

                    } else {
                        if (isNotEmpty(idCardImage)) {
                            return true;
                        } else {
                            toast("请选择手持身份证图片");
                        }
                    }
                } else {
                    if (isNotEmpty(driverImage)) {
                        return true;
                    } else {
                        toast("请选择驾驶证图片");
                    }
                }
            } else {
                toast("请输入身份证号码");
            }
        } else {
            toast("请输入真实姓名");
        }
        return false;
    }


    /**
     * Handles three request codes: 1 resolves a picked image URI to a file path, 2 reads the
     * camera photo from ImageUtil's temp path, and 100 reads the file written by CameraActivity.
     * Each branch decodes a reduced bitmap, keeps it for the preview, writes a file and uploads it
     * for the current TYPE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // A result code of 200 is accepted in addition to RESULT_OK, so a screen that reports 200
        // is treated as success.
        if (resultCode == Activity.RESULT_OK || resultCode == 200) {
            if (requestCode == 1) {
                uri = data.getData();
                if (uri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // managedQuery looks up the MediaStore DATA column for the file path; when no
                    // cursor comes back, the URI's own path is used instead.
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    String picturePath = null;
                    if (cursor == null) {
                        picturePath = uri.getPath();
                    } else {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        picturePath = cursor.getString(column_index);
                    }
                    if (isNotEmpty(picturePath)) {
                        bitmap = ImageUtils.getSmallBitmap(picturePath);
                        // The stored rotation is applied so the preview and the uploaded file
                        // stand upright; a degree of 0 leaves the bitmap as decoded.
                        int degree = ImageUtils.readPictureDegree(picturePath);
                        if (degree != 0) {
                            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                        }
                        if (null == bitmap) {
                            toast("获取照片失败，请重新尝试");
                        } else {
                            //如果这个时候为车辆图片上传
                            if (TYPE == CAR_CARD) {
                                carFile = ImageUtils.bitmap2File(bitmap);
                                if (carFile.exists()) {
                                    uploadImage(carFile);
                                }
                            } else if (TYPE == USER_INFO) {
                                userTokenFile = ImageUtils.bitmap2File(bitmap);
                                if (userTokenFile.exists()) {
                                    uploadImage(userTokenFile);
                                }
                            } else if (TYPE == HAND_USER_INFO) {
                                userCardFile = ImageUtils.bitmap2File(bitmap);
                                if (userCardFile.exists()) {
                                    uploadImage(userCardFile);
                                }
                            }
                        }
                    } else {
                        toast("获取照片失败，请重新尝试");
                    }
                }
            } else if (requestCode == 2) {
                // The photo is read from a fixed temp path rather than from the returned Intent,
                // so this branch does not touch data.
                String imagePhoto = ImageUtil.getTempPhotoPath();
                bitmap = ImageUtils.getSmallBitmap(imagePhoto);
                int degree = ImageUtils.readPictureDegree(imagePhoto);
                if (degree != 0) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                }
                if (null == bitmap) {
                    toast("获取照片失败，请重新尝试");
                } else {
                    //手持身份证件
                    if (TYPE == USER_INFO) {
                        userTokenFile = ImageUtils.bitmap2File(bitmap);
                        // bitmap2File may return null here; that case gets the failure toast
                        // instead of an upload.
                        if (null == userTokenFile) {
                            toast("获取照片失败，请重新尝试");
                        } else {
                            if (userTokenFile != null && userTokenFile.exists()) {
                                uploadImage(userTokenFile);
                                Log.e("eeee", "成功0" + userTokenFile.getAbsolutePath());
                            }
                        }
                    }
                    //行驶证
                    else if (TYPE == HAND_USER_DRIVER) {
                        userDriverFile = ImageUtils.bitmap2File(bitmap);
                        if (null == userDriverFile) {
                            toast("获取照片失败，请重新尝试");
                        } else {
                            if (userDriverFile != null && userDriverFile.exists()) {
                                uploadImage(userDriverFile);
                                Log.e("eeee", "成功0" + userDriverFile.getAbsolutePath());
                            }
                        }
                    }
                    //手持名片
                    else if (TYPE == HAND_USER_BISINESS) {
                        userBusinessNameFile = ImageUtils.bitmap2File(bitmap);
                        if (null == userBusinessNameFile) {
                            toast("获取照片失败，请重新尝试");
                        } else {
                            if (userBusinessNameFile != null && userBusinessNameFile.exists()) {
                                uploadImage(userBusinessNameFile);
                                Log.e("eeee", "成功0" + userBusinessNameFile.getAbsolutePath());
                            }
                        }
                    }
                }
            } else if (requestCode == 100) {
                // mFile is still the file created in getImageFromeCustomCamera when this log runs;
                // each TYPE branch replaces it with the path returned by CameraActivity.
                Log.e("eeee", "成功2" + mFile.getAbsolutePath());
                //如果这个时候为车辆图片上传
                if (TYPE == CAR_CARD) {
                    mFile = new File(data.getStringExtra("file"));
                    // This synchronous compress and crop on the calling thread only fills the
                    // bitmap field for the preview the handler shows later; the file that gets
                    // uploaded comes from the Flowable chain below.
                    bitmap = BitmapUtils.compressToResolution(mFile, 2073600L);
                    bitmap = BitmapUtils.crop(bitmap);
                    // The chain repeats compress, crop and write on the io scheduler, then uploads
                    // on the main thread, since uploadImage shows a dialog. Any exception in a
                    // step lands in the error consumer and shows the failure toast.
                    Flowable.just(mFile)
                            .map(file -> BitmapUtils.compressToResolution(file, 2073600L))
                            .map(bitmap -> BitmapUtils.crop(bitmap))
                            .map(bitmap -> ImageUtils.bitmap2File(bitmap))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                mFile = file;
                                if (null == mFile) {
                                    toast("获取照片失败，请重新尝试");
                                } else {
                                    if (mFile != null && mFile.exists()) {
                                        UserInfoTokenActivity.this.uploadImage(mFile);
                                    }

                                }
                                Log.e("eeee", "成功1" + mFile.getAbsolutePath());
                            }, e -> toast("获取照片失败，请重新尝试"));
                    //身份证照片上传
                } else if (TYPE == HAND_USER_INFO) {
                    // Same pipeline as the CAR_CARD branch; TYPE is HAND_USER_INFO here, so the
                    // upload result is stored as userCardPath.
                    mFile = new File(data.getStringExtra("file"));
                    bitmap = BitmapUtils.compressToResolution(mFile, 2073600L);
                    bitmap = BitmapUtils.crop(bitmap);
                    Flowable.just(mFile)
                            .map(file -> BitmapUtils.compressToResolution(file, 2073600L))
                            .map(bitmap -> BitmapUtils.crop(bitmap))
                            .map(bitmap -> ImageUtils.bitmap2File(bitmap))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                mFile = file;
                                if (null == mFile) {
                                    toast("获取照片失败，请重新尝试");
                                } else {
                                    if (mFile != null && mFile.exists()) {
                                        UserInfoTokenActivity.this.uploadImage(mFile);
                                    }

                                }
                            }, e -> toast("获取照片失败，请重新尝试"));

                }
            }

        }
    }

    /**
     * 认证提交
     */
    private void uploadTokenImage() {
        // Sends the collected fields and every slot's new server path; a slot without a new upload
        // is sent with a null path.
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        String userId = UserData.getStrUserID();
        requestMap.put("id", userId);
        requestMap.put("name", userName);
        // gender is 0 unless a gender button was tapped, because SexChoiseListner is its only
        // writer.
        requestMap.put("gender", gender + "");
        requestMap.put("idCardNo", userInfoNum);
        requestMap.put("driverLicenseImg", carUrlPath);
        requestMap.put("idCardImg", userTokenImagePath);
        //存放User身份证图片Url
        requestMap.put("identityCardUrl", userCardPath);
        //存放行驶证图片Url
        requestMap.put("certifiedMaterialOneUrl", userCarDriverPath);
        //行驶证材料的编号
        requestMap.put("certifiedMaterialOneId", "1");
        //存放名片图片Url
        requestMap.put("certifiedMaterialTwoUrl", userBusinessPath);
        //名片材料的编号
        requestMap.put("certifiedMaterialTwoId", "2");
        // As in getUserTokenInfo, the token is computed last from the full map; the reply comes
        // back under R.id.tv_comit.
        requestMap.put("token", MD5.getToken("/customer/updateIdentityMessage", requestMap));
        new UserTokenInfoComitModel(this, requestMap, R.id.tv_comit);
    }

    //上传图片
    private void uploadImage(File file) {
        // A new horizontal dialog is shown for each upload. onLoading feeds it through the
        // handler, which dismisses it when progress reaches 100.
        pd = new ProgressDialog(this);//创建一个进度条对象
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的样式
        pd.setMessage("正在上传图片..."); //设置进度条显示对话框正文
        pd.setProgress(0);//初始进度
        pd.setMax(100);// 进度最大值
        pd.setCancelable(true); // 设置是否可以按下退回键取消
        pd.show(); // 设置完参数后就进度条对话框给显示出来

        // The file goes under the "Filedata" key with AES switched off; this activity receives the
        // progress callbacks as the loading listener.
        UpLoaderParam requestMap = new UpLoaderParam();
        requestMap.setLoadingListener(this);
        requestMap.setIsAes(false);
        requestMap.put("Filedata", file);
        // TYPE (1 to 5) is passed as the action id, so the upload result comes back to the
        // matching branch in loadNetData, which compares it with the same constants.
        new UploadImageModel(this, requestMap, TYPE);
    }


    private void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new PhotoCameraAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                UtilTools.getImageFromCamera(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }


    /**
     * Dispatches on action id: R.id.tv_comit is the submit reply, R.layout.activity_userinfo_token
     * is the status fetch, and 1 to 5 are photo uploads. Android resource ids are large generated
     * values, so they cannot collide with the slot codes.
     */
    @Override
    public void loadNetData(Object bean, int actionId) {
        if (actionId == R.id.tv_comit) {
            StatusBean statusBean = (StatusBean) bean;
            // "10000" is the success code every branch checks. On success, a dialog appears whose
            // only button closes the activity; any other code shows the server message as a toast.
            if (statusBean.getCode().equals("10000")) {
                CommonOrderDialog commonDialog = new CommonOrderDialog(this);
                commonDialog.setCommonOrderIconVisible(false, true, R.drawable.icon_user_token_tips);
                commonDialog.setRightTitleColor(getResources().getColor(R.color.black));
                commonDialog.setRihtTitle("知道了");
                commonDialog.setLeftTitleVisible(View.GONE);
                commonDialog.setRightClick(new CommonOrderDialog.RightBtnClick() {
                    @Override
                    public void rightClick() {
                        finish();
                    }
                });
                commonDialog.setContent("恭喜您提交成功，\n工作人员将在24小时内进行认证，如需加急认证请联系客服哦。");
                commonDialog.show();
            } else {
                toast(statusBean.getMessage());
            }
        } else if (actionId == R.layout.activity_userinfo_token) {
            // Status "0" (unverified) and "2" (rejected) unlock the form and return early, so
            // setData never fills earlier data for them. Status "1" (verified), "3" (in review),
            // any other value and an empty status all fall through to setData.
            UserInfoTokenBean userInfoTokenBean = (UserInfoTokenBean) bean;
            if (userInfoTokenBean.getCode().equals("10000")) {
                UserInfoTokenBean.DataEntity localData = userInfoTokenBean.getData();
                if (localData != null) {
                    String releaseUserName = localData.getName();
                    String strToken = localData.getIdentityApprove();
                    authMaterialList = localData.getAuthMaterialList();
                    // An empty status string is not stored and skips all status handling, but the
                    // code still reaches setData.
                    if (!TextUtils.isEmpty(strToken)) {
                        UserData.setTokenPerson(strToken);
                        //未认证
                        if (strToken.equals("0")) {
                            // The optional material areas are shown or hidden by
                            // setNotMustVisableStatus from the list the server returned.
                            setTextEditAble(true);
                            tvComit.setText("提交认证");
                            imgCertifileStatus.setVisibility(View.GONE);
                            certifiledSex.setVisibility(View.VISIBLE);
                            rlUpUserCarImg.setClickable(true);
                            rlUpUserTokenImg.setClickable(true);
                            setNotMustVisableStatus(authMaterialList);
                            return;
                        } else if (strToken.equals("1")) {
//                            如果审核状态为审核成功，则不可修改，不可编辑
                            tvComit.setText("已认证");
                            imgCertifileStatus.setImageResource(R.drawable.label_certified);
                            certifiledSex.setVisibility(View.GONE);
                            setTextEditAble(false);
                            // Locking also covers the two optional areas, because setTextEditAble
                            // does not change their clickability.
                            rlUpUserCarImg.setClickable(false);
                            rlUpUserTokenImg.setClickable(false);
                            layoutCarDriver.setClickable(false);
                            layoutUserBisiness.setClickable(false);
                        } else if (strToken.equals("2")) {
//                            如果审核状态为审核失败，则可修改后重新认证
                            setTextEditAble(true);
                            tvComit.setText("重新认证");
                            imgCertifileStatus.setImageResource(R.drawable.label_certified_faith);
                            certifiledSex.setVisibility(View.VISIBLE);
                            rlUpUserCarImg.setClickable(true);
                            rlUpUserTokenImg.setClickable(true);
                            setNotMustVisableStatus(authMaterialList);
                            return;
                        } else if (strToken.equals("3")) {
//                            如果审核状态为正在审核更新中，则不可编辑
                            tvComit.setText("认证中");
                            imgCertifileStatus.setImageResource(R.drawable.label_certifimh);
                            certifiledSex.setVisibility(View.GONE);
                            setTextEditAble(false);
                            rlUpUserCarImg.setClickable(false);
                            rlUpUserTokenImg.setClickable(false);
                            layoutCarDriver.setClickable(false);
                            layoutUserBisiness.setClickable(false);
                        }
                    }
                    setData(localData, releaseUserName);
                }

            }
        } else if (actionId == CAR_CARD) {
            //驾驶证照片上传
            UploaderImageBean uploaderImageBean = (UploaderImageBean) bean;
            // A response without code "10000" leaves carUrlPath and the tag unchanged, so
            // isCanUpLoader still treats the slot as not newly uploaded.
            UploaderImageBean.DataEntity item = null;
            if (uploaderImageBean.getCode().equals("10000")) {
                item = uploaderImageBean.getData();
                carUrlPath = item.getRelativePath();
                if (isNotEmpty(carUrlPath)) {
                    // The tag is the marker isCanUpLoader reads. This method is the only place any
                    // photo tag is set, and none is ever cleared, so one success marks the slot
                    // for the rest of the activity's life.
                    ivCarCard.setTag(CAR_CARD);
                }
            }
        } else if (actionId == USER_INFO) {
            //认证个人照片上传
            UploaderImageBean uploaderImageBean = (UploaderImageBean) bean;
            UploaderImageBean.DataEntity item = null;
            if (uploaderImageBean.getCode().equals("10000")) {
                item = uploaderImageBean.getData();
                userTokenImagePath = item.getRelativePath();
                if (isNotEmpty(userTokenImagePath)) {
                    ivUserCard.setTag(USER_INFO);
                }
            }
        } else if (actionId == HAND_USER_INFO) {
            //用户身份证信息上传

            UploaderImageBean uploaderImageBean = (UploaderImageBean) bean;
            UploaderImageBean.DataEntity item = null;
            // TextUtils.equals is used here so that a null code counts as a failure instead of
            // throwing.
            if (TextUtils.equals("10000", uploaderImageBean.getCode())) {
                item = uploaderImageBean.getData();
                userCardPath = item.getRelativePath();
                if (!TextUtils.isEmpty(userCardPath)) {
                    ivUserInfoCard.setTag(HAND_USER_INFO);
                }
            }
        } else if (actionId == HAND_USER_DRIVER) {
            //行驶证信息上传
            UploaderImageBean uploaderImageBean = (UploaderImageBean) bean;
            UploaderImageBean.DataEntity item = null;
            if (TextUtils.equals("10000", uploaderImageBean.getCode())) {
                item = uploaderImageBean.getData();
                userCarDriverPath = item.getRelativePath();
                if (!TextUtils.isEmpty(userCarDriverPath)) {
                    imgCarDriver.setTag(HAND_USER_DRIVER);
                }
            }
        } else if (actionId == HAND_USER_BISINESS) {
            UploaderImageBean uploaderImageBean = (UploaderImageBean) bean;
            UploaderImageBean.DataEntity item = null;
            if (TextUtils.equals("10000", uploaderImageBean.getCode())) {
                item = uploaderImageBean.getData();
                userBusinessPath = item.getRelativePath();
                if (!TextUtils.isEmpty(userBusinessPath)) {
                    imgUserBisiness.setTag(HAND_USER_BISINESS);
                }
            }
        }
    }

    //判断非必填信息的布局是否需要显示
    private void setNotMustVisableStatus(List<UserInfoTokenBean.DataEntity.AuthMaterialListBean> materialList) {
        // A null or empty list hides and disables both optional areas. A list of size 2 shows both
        // with their upload prompts. A list of size 1 shows only the area whose entry id is 1 or
        // 2. Any larger size changes nothing.
        if (materialList != null) {
            int size = materialList.size();
            if (size == 0) {
                layoutCarDriver.setVisibility(View.GONE);
                layoutUserBisiness.setVisibility(View.GONE);
                layoutCarDriver.setClickable(false);
                layoutUserBisiness.setClickable(false);
            } else if (size == 2) {
                txtCarDriverName.setText("上传行驶证照片");
                txtUserBisinesse.setText("上传名片照片");
                txtCarDriverNamebg.setVisibility(View.VISIBLE);
                txtUserBisinessebg.setVisibility(View.VISIBLE);
                layoutCarDriver.setVisibility(View.VISIBLE);
                layoutUserBisiness.setVisibility(View.VISIBLE);
                layoutCarDriver.setBackgroundResource(0);
                layoutUserBisiness.setBackgroundResource(0);
                layoutCarDriver.setClickable(true);
                layoutUserBisiness.setClickable(true);
            } else if (size == 1) {
                int id = materialList.get(0).getId();
                if (id == 1) {
                    txtCarDriverName.setText("上传行驶证照片");
                    txtCarDriverNamebg.setVisibility(View.VISIBLE);
                    layoutCarDriver.setVisibility(View.VISIBLE);
                    layoutCarDriver.setBackgroundResource(0);
                    layoutCarDriver.setClickable(true);

                    layoutUserBisiness.setVisibility(View.GONE);
                    layoutUserBisiness.setClickable(false);
                } else if (id == 2) {
                    txtUserBisinesse.setText("上传名片照片");
                    txtUserBisinessebg.setVisibility(View.VISIBLE);
                    layoutUserBisiness.setVisibility(View.VISIBLE);
                    layoutUserBisiness.setBackgroundResource(0);

                    layoutCarDriver.setVisibility(View.GONE);
                    layoutCarDriver.setClickable(false);
                    layoutUserBisiness.setClickable(true);
                }
            }
        } else {
            layoutCarDriver.setVisibility(View.GONE);
            layoutUserBisiness.setVisibility(View.GONE);
            layoutCarDriver.setClickable(false);
            layoutUserBisiness.setClickable(false);
        }

    }

    /**
     * Fills the locked form from the status response: a masked name with a gender label, a masked
     * ID number and blurred copies of the earlier photos. It also stores the earlier paths that
     * isCanUpLoader falls back on.
     */
    private void setData(UserInfoTokenBean.DataEntity localData, String releaseUserName) {
        driverImage = localData.getDriverLicenseImg();
        if (!TextUtils.isEmpty(releaseUserName)) {
            int nameLength = releaseUserName.length();
            StringBuilder sb = new StringBuilder();
            // Keeps the first character and replaces each remaining one with an asterisk; for
            // example, a three-character name becomes its first character followed by "**".
            sb.append(releaseUserName.charAt(0));
            for (int i = 0; i < nameLength - 1; i++) {
                sb.append("*");
            }
            // Gender "1" and "2" get their own labels and are saved as is; "0" or any other value
            // is shown as the secret label and saved as "0".
            if ("0".equals(localData.getGender())) {
                etUserName.setText(sb.toString() + "  (保密)");
                UserData.saveUserSex("0");
            } else if ("1".equals(localData.getGender())) {
                etUserName.setText(sb.toString() + "  (男)");
                UserData.saveUserSex("1");
            } else if ("2".equals(localData.getGender())) {
                etUserName.setText(sb.toString() + "  (女)");
                UserData.saveUserSex("2");
            }else {
                etUserName.setText(sb.toString() + "  (保密)");
                UserData.saveUserSex("0");
            }
        }
        // size stays 0 for a null list, so the size-0 branch below hides both optional areas in
        // that case too.
        int size = 0;
        authMaterialList = localData.getAuthMaterialList();
        if (authMaterialList != null) {
            size = authMaterialList.size();
        } else {
            layoutCarDriver.setVisibility(View.GONE);
            layoutUserBisiness.setVisibility(View.GONE);
        }
        //行驶证和名片信息
        if (size == 2) {
            layoutCarDriver.setVisibility(View.VISIBLE);
            layoutUserBisiness.setVisibility(View.VISIBLE);
            // With two entries, the first goes to the driving-permit area and the second to the
            // business-card area; their ids are not checked.
            userCarDriverPathImage = authMaterialList.get(0).getImgUrl();
            Glide.with(this)
                    .load(AbstractApi.IMAGE_URL + userCarDriverPathImage)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .crossFade(1000)
                    .bitmapTransform(new BlurTransformation(this, 23, 4))
                    .into(imgCarDriver);
            txtCarDriverName.setText(authMaterialList.get(0).getName());
            userBusinessPathImage = authMaterialList.get(1).getImgUrl();
            Glide.with(this)
                    .load(AbstractApi.IMAGE_URL + userBusinessPathImage)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .crossFade(1000)
                    .bitmapTransform(new BlurTransformation(this, 23, 4))
                    .into(imgUserBisiness);
            txtUserBisinesse.setText(authMaterialList.get(1).getName());
        } else if (size == 1) {
            // With one entry, its id picks the area as in setNotMustVisableStatus; an id other
            // than 1 or 2 leaves both areas as they were.
            int id = authMaterialList.get(0).getId();
            if (id == 1) {
                layoutCarDriver.setVisibility(View.VISIBLE);
                layoutUserBisiness.setVisibility(View.GONE);
                userCarDriverPathImage = authMaterialList.get(0).getImgUrl();
                Glide.with(this)
                        .load(AbstractApi.IMAGE_URL + authMaterialList.get(0).getImgUrl())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this, 23, 4))
                        .into(imgCarDriver);
                txtCarDriverName.setText(authMaterialList.get(0).getName());
            } else if (id == 2) {
                layoutCarDriver.setVisibility(View.GONE);
                layoutUserBisiness.setVisibility(View.VISIBLE);
                userBusinessPathImage = authMaterialList.get(0).getImgUrl();
                Glide.with(this)
                        .load(AbstractApi.IMAGE_URL + userBusinessPathImage)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this, 23, 4))
                        .into(imgUserBisiness);
                txtUserBisinesse.setText(authMaterialList.get(0).getName());
            }
        } else if (size == 0) {
            layoutCarDriver.setVisibility(View.GONE);
            layoutUserBisiness.setVisibility(View.GONE);
        }


        //驾驶证照
        Glide.with(this)
                .load(AbstractApi.IMAGE_URL + driverImage)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(ivCarCard);
        Log.e("eeee", "链接1=" + driverImage);
        // The stored path may be null or empty; isCanUpLoader then rejects that slot unless a new
        // upload happened.
        idCardImage = localData.getIdCardImg();
        Log.e("eeee", "链接2=" + idCardImage);
        Glide.with(this)
                .load(AbstractApi.IMAGE_URL + idCardImage)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(ivUserCard);
        infoCardImage = localData.getIdentityCardUrl();
        Log.e("eeee", "链接3=" + infoCardImage);
        //用户身份证照片
        Glide.with(this)
                .load(AbstractApi.IMAGE_URL + infoCardImage)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(ivUserInfoCard);
        String idCardNunber = localData.getIdCardNo();
        if (!TextUtils.isEmpty(idCardNunber)) {
            int totallength = idCardNunber.length();
            int splitendLenght = totallength - 4;
            // Masking needs more than seven characters so that a non-empty middle remains after
            // keeping three at the front and four at the end. Shorter numbers are shown unmasked.
            if (splitendLenght > 3 && totallength > 4) {
                String middle = idCardNunber.substring(3, splitendLenght);
                int middleLenght = middle.length();
                // Each character of the middle is replaced by one "*", so its length never
                // changes; once a character has become "*", replacing it again does nothing.
                for (int i = 0; i < middleLenght; i++) {
                    middle = middle.replace(String.valueOf(middle.charAt(i)), "*");
                }
                String startMiddle = idCardNunber.substring(3, splitendLenght);
                // For example, "123456789012345678" has 18 characters and splitendLenght 14;
                // substring(3, 14) becomes 11 stars, which gives "123***********5678".
                idCardNunber = idCardNunber.replace(startMiddle, middle);
            }
            etUserNum.setText(idCardNunber);
        }
    }

    @Override
    public void onLoading(long count, final long current) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Integer percent with the multiplication done first in long arithmetic; for
                // example, current 500 of count 2000 gives 25.
                int progres = (int) (current * 100 / count);
                transData(progres, handler);
            }
        }.start();
    }

    /**
     * 100 posts UPDATE_CANCEL, 1 to 99 post UPDATE, and 0 or less posts nothing. Going through the
     * handler moves the dialog and view changes onto the main thread.
     */
    public void transData(int data, Handler handler) {
        if (data == 100) {
            Message message = Message.obtain();
            message.obj = data;
            message.what = UPDATE_CANCEL;
            handler.sendMessage(message);
        } else if (data > 0) {
            Message message = Message.obtain();
            message.obj = data;
            message.what = UPDATE;
            handler.sendMessage(message);
        }
    }

    {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // which is the main thread, so handleMessage can update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPDATE:
                        int progress = (int) msg.obj;
                        pd.setProgress(progress);
                        break;
                    // The preview appears when reported progress reaches 100, not when loadNetData
                    // confirms the server path, so a slot can show a photo without being marked
                    // for submission.
                    case UPDATE_CANCEL:
                        pd.dismiss();
                        if (TYPE == CAR_CARD) {
                            // Nulling bitmap after display keeps a later completion from showing
                            // the same image in another slot; a bitmap that is still null shows
                            // nothing.
                            if (bitmap != null) {
                                ivCarCard.setImageBitmap(bitmap);
                                tvUpUserCarImg.setVisibility(View.GONE);
                                tv_bg_drive_papers.setVisibility(View.GONE);
                                rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                                bitmap = null;
                            }
                        } else if (TYPE == USER_INFO) {
                            if (bitmap != null) {
                                ivUserCard.setImageBitmap(bitmap);
                                tvUpUserTokenImg.setVisibility(View.GONE);
                                tv_bg_user_and_papers.setVisibility(View.GONE);
                                rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                                bitmap = null;
                            }
                        } else if (TYPE == HAND_USER_INFO) {
                            if (bitmap != null) {
                                ivUserInfoCard.setImageBitmap(bitmap);
                                tv_bg_user_papers.setVisibility(View.GONE);
                                tv_up_user_img.setVisibility(View.GONE);
                                rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);
                                bitmap = null;
                            }
                        } else if (TYPE == HAND_USER_DRIVER) {
                            if (bitmap != null) {
                                imgCarDriver.setImageBitmap(bitmap);
                                txtCarDriverNamebg.setVisibility(View.GONE);
                                txtCarDriverName.setVisibility(View.GONE);
                                layoutCarDriver.setBackgroundResource(R.drawable.bg_token_have_photo);
                                bitmap = null;

                            }
                        } else if (TYPE == HAND_USER_BISINESS) {
                            if (bitmap != null) {
                                imgUserBisiness.setImageBitmap(bitmap);
                                txtUserBisinessebg.setVisibility(View.GONE);
                                txtUserBisinesse.setVisibility(View.GONE);
                                layoutUserBisiness.setBackgroundResource(R.drawable.bg_token_have_photo);
                                bitmap = null;
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A bitmap still held here was never shown because its upload never reported 100 percent,
        // so it is recycled when the screen closes.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Values are 1, 2 and 0, matching the gender codes setData reads back from the server.
     */
    private int gender = 0;
    /**
     * One class serves all three gender buttons and tells them apart by comparing the clicked view
     * with each field.
     */
    private class SexChoiseListner implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cleanMark();
            if (view == txtSexMal) {
                gender = 1;
                txtSexMal.setBackgroundResource(R.drawable.shape_certifiled_sex_bg);
            } else if (view == txtSexFeMal) {
                gender = 2;
                txtSexFeMal.setBackgroundResource(R.drawable.shape_certifiled_sex_bg);
            } else if (view == txtSexNoMal) {
                gender = 0;
                txtSexNoMal.setBackgroundResource(R.drawable.shape_certifiled_sex_bg);
            }
            // The choice is saved locally as well, before any submit, so it persists even if
            // submission never happens.
            UserData.saveUserSex(gender + "");
        }
    }
}
