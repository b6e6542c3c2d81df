/*
 * Builds a puzzle template from a two-tab form and posts it as JSON to the server. The first tab
 * collects the title, sort, size, preview and base-image addresses and a location-info JSON. The
 * second tab adds one inset position at a time to mLocationInfos and rewrites the first tab's info
 * field with the whole list. Tapping one of three image views opens the gallery picker, shows the
 * chosen image, copies it into a cache file and uploads it with a timestamp-based MD5 sign. The
 * returned address lands in the preview, base-image or sticker field according to a position code.
 * submit() validates the fields and posts them with a reserved JSON built from version, status and
 * template mode.
 */
package com.brivaza.puzzle.ui.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.FileUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.base.utils.RandomUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.bean.CommonJsonBean;
import com.brivaza.puzzle.bean.LocationInfo;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.bean.UploadImageBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.puzzle.utils.CacheUtils;
import com.brivaza.base.utils.GsonUtils;
import com.brivaza.puzzle.utils.LogUtils;
import com.brivaza.base.utils.MD5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A position code is shared by onClick, choosePhoto and uploadImage to pick the target: 0 is the
 * preview, 1 is the base image, and any other value (2 in practice) is the plate, whose upload
 * fills the sticker field.
 */
public class TemplateUploadActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditTemplateUploadTitle;
    private EditText mEditTemplateUploadSort;
    private EditText mEditTemplateUploadWidth;
    private EditText mEditTemplateUploadHeight;
    private EditText mEditTemplateUploadPreview;
    private EditText mEditTemplateUploadImage;
    private EditText mEditTemplateUploadInfo;
    private EditText mEditPatternInfoRotate;
    private EditText mEditPatternInfoHeight;
    private EditText mEditPatternInfoWidth;
    private EditText mEditPatternInfoY;
    private EditText mEditPatternInfoX;
    private EditText mEditPatternInfoSticker;
    private TextView mTvPatternSubmit;
    private EditText mEditTemplateUploadVersion;
    private EditText mEditTemplateUploadStatus;
    private RadioButton mRbTemplateTypeBottom;
    private RadioButton mRbTemplateTypeAbove;
    private RadioGroup mRgTemplateType;
    private ImageView mImgTemplateUploadBack;
    private ImageView mImgTemplateUploadPlate;
    private String mPreviewPath;
    private String mBackPath;
    /**
     * 插图位置信息列表
     */
    List<LocationInfo> mLocationInfos = new ArrayList<>();
    private ImageView mImgPatternReturn;
    private ImageView mImgTemplateUploadPreview;
    private TextView mTvTemplateUploadSubmit;
    private ImageView mImgTemplateUploadReturn;
    private TabLayout mTabTemplateUpload;
    private ScrollView mScrollTemplateUploadInfo;
    private ScrollView mScrollTemplateUploadPattern;
    private TextView mTvActivityAdjustTitle;

    @Override
    public int getRootView() {
        return R.layout.activity_template_upload;

    }

    /**
     * Looks up the views, adds the two tabs and wires the click handlers; the tab listener uses
     * the two scroll views, which are only found further down in this method.
     */
    @Override
    public void initView() {
        mTabTemplateUpload = findViewById(R.id.tab_template_upload);
        mImgTemplateUploadPreview = findViewById(R.id.img_template_upload_preview);
        mImgTemplateUploadBack = findViewById(R.id.img_template_upload_back);
        mImgTemplateUploadPlate = findViewById(R.id.img_template_upload_plate);
        mEditTemplateUploadVersion = findViewById(R.id.edit_template_upload_version);
        mEditTemplateUploadStatus = findViewById(R.id.edit_template_upload_status);
        mRgTemplateType = findViewById(R.id.rg_template_type);
        mRbTemplateTypeBottom = findViewById(R.id.rb_template_type_bottom);
        mRbTemplateTypeAbove = findViewById(R.id.rb_template_type_above);


        mImgTemplateUploadPreview.setOnClickListener(this);
        mImgTemplateUploadBack.setOnClickListener(this);
        mImgTemplateUploadPlate.setOnClickListener(this);

        // Tab order fixes the positions read in onTabSelected: 0 is the main-info page and 1 is
        // the inset page.
        mTabTemplateUpload.addTab(mTabTemplateUpload.newTab().setText("主要信息"));
        mTabTemplateUpload.addTab(mTabTemplateUpload.newTab().setText("插图信息"));

        // The listener is registered after both tabs are added, so it is not called for the
        // automatic selection of the first tab, before the scroll views have been looked up.
        mTabTemplateUpload.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exactly one of the two scroll views is visible; any position other than 0 shows
                // the inset page.
                if (tab.getPosition() == 0) {
                    mScrollTemplateUploadInfo.setVisibility(View.VISIBLE);
                    mScrollTemplateUploadPattern.setVisibility(View.GONE);
                } else {
                    mScrollTemplateUploadInfo.setVisibility(View.GONE);
                    mScrollTemplateUploadPattern.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mImgTemplateUploadReturn = (ImageView) findViewById(R.id.img_template_upload_return);
        mTvActivityAdjustTitle = (TextView) findViewById(R.id.tv_activity_adjust_title);
        mEditTemplateUploadTitle = (EditText) findViewById(R.id.edit_template_upload_title);
        mEditTemplateUploadSort = (EditText) findViewById(R.id.edit_template_upload_sort);
        mEditTemplateUploadWidth = (EditText) findViewById(R.id.edit_template_upload_width);
        mEditTemplateUploadHeight = (EditText) findViewById(R.id.edit_template_upload_height);
        mEditTemplateUploadPreview = (EditText) findViewById(R.id.edit_template_upload_preview);
        mEditTemplateUploadImage = (EditText) findViewById(R.id.edit_template_upload_image);
        mEditTemplateUploadInfo = (EditText) findViewById(R.id.edit_template_upload_info);
        mTvTemplateUploadSubmit = (TextView) findViewById(R.id.tv_template_upload_submit);
        mScrollTemplateUploadInfo = (ScrollView) findViewById(R.id.scroll_template_upload_info);
        mScrollTemplateUploadPattern = (ScrollView) findViewById(R.id.scroll_template_upload_pattern);
        mImgTemplateUploadReturn.setOnClickListener(this);
        mTvTemplateUploadSubmit.setOnClickListener(this);

        //插图信息
        mImgPatternReturn = (ImageView) findViewById(R.id.img_pattern_return);
        mEditPatternInfoWidth = (EditText) findViewById(R.id.edit_pattern_info_width);
        mEditPatternInfoHeight = (EditText) findViewById(R.id.edit_pattern_info_height);
        mEditPatternInfoRotate = (EditText) findViewById(R.id.edit_pattern_info_rotate);

        mEditPatternInfoX = (EditText) findViewById(R.id.edit_pattern_info_x);
        mEditPatternInfoY = (EditText) findViewById(R.id.edit_pattern_info_y);

        mEditPatternInfoSticker = (EditText) findViewById(R.id.edit_pattern_info_sticker);
        mTvPatternSubmit = (TextView) findViewById(R.id.tv_pattern_submit);
        // Turns the inset fields into one LocationInfo, appends it to mLocationInfos, mirrors the
        // whole list into the main tab's info field and clears the inputs.
        mTvPatternSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String x = mEditPatternInfoX.getText().toString();
                String y = mEditPatternInfoY.getText().toString();
                String width = mEditPatternInfoWidth.getText().toString();
                String height = mEditPatternInfoHeight.getText().toString();
                String rotate = mEditPatternInfoRotate.getText().toString();
                String sticker = mEditPatternInfoSticker.getText().toString();
                LocationInfo locationInfo = new LocationInfo();
                // Fields are parsed in order, and one non-integer value aborts the whole entry, so
                // a partly filled LocationInfo is never added; blank fields are skipped and keep
                // whatever LocationInfo starts with.
                try {
                if (!TextUtils.isEmpty(x)) {
                    locationInfo.setLeft(Integer.parseInt(x));
                }
                if (!TextUtils.isEmpty(y)) {
                    locationInfo.setTop(Integer.parseInt(y));
                }
                if (!TextUtils.isEmpty(width)) {
                    locationInfo.setWidth(Integer.parseInt(width));
                }
                if (!TextUtils.isEmpty(height)) {
                    locationInfo.setHeight(Integer.parseInt(height));
                }
                if (!TextUtils.isEmpty(rotate)) {
                    locationInfo.setRotate(Integer.parseInt(rotate));
                }
                } catch (NumberFormatException e) {
                    Toast.makeText(mActivity, "请填写正确的数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sticker text is stored as typed and may be empty; it is normally the address
                // written here by an upload with position code 2.
                locationInfo.setImagePath(sticker);

                // The list only grows and duplicates are kept, since nothing in this class removes
                // entries.
                mLocationInfos.add(locationInfo);
                Toast.makeText(mActivity, "添加成功", Toast.LENGTH_SHORT).show();

                Gson gson = new Gson();
                // The whole list is re-serialized each time, replacing any hand edits in the info
                // field; after two adds, the field holds a two-element JSON array.
                mEditTemplateUploadInfo.setText(gson.toJson(mLocationInfos));

                // The inputs are cleared only after a successful add, so a number error leaves the
                // typed values in place for correction.
                mEditPatternInfoSticker.setText("");
                mEditPatternInfoX.setText("");
                mEditPatternInfoY.setText("");
                mEditPatternInfoWidth.setText("");
                mEditPatternInfoHeight.setText("");
                mEditPatternInfoRotate.setText("");
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 点击监听
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Image views start the picker with their position code, the return icon closes the
        // screen, and the submit text posts the template.
        switch (v.getId()) {
            case R.id.img_template_upload_back:
                reqeustPermission(1);
                break;
            case R.id.img_template_upload_plate:
                reqeustPermission(2);
                break;
            case R.id.img_template_upload_preview:
                reqeustPermission(0);
                break;
            case R.id.img_template_upload_return:
                finish();
                break;
            case R.id.tv_template_upload_submit:
                submit();
                break;
        }
    }

    /**
     * Passes the position code straight to choosePhoto with no other step.
     */
    public void reqeustPermission(int position) {
        choosePhoto(position);
    }

    private void choosePhoto(int position) {
        // The picker callback runs with the chosen uri; a null uri ends it without touching the
        // views or uploading.
        ImagePicker.selectImage(getSupportFragmentManager(), ImagePicker.Option.Companion.gallery(), uri -> {
            if (uri == null) {
                return null;
            }
            // The image is shown at once from the local uri, before the server address arrives.
            if (position == 0) {
                Glide.with(mActivity).load(uri).into(mImgTemplateUploadPreview);
            } else if (position == 1) {
                Glide.with(mActivity).load(uri).into(mImgTemplateUploadBack);
            } else {
                Glide.with(mActivity).load(uri).into(mImgTemplateUploadPlate);
            }
            // The same position code decides which text field receives the uploaded address.
            uploadImage(uri, position);
            return null;
        });

    }

    public void uploadImage(Uri uri, int position) {
        // 构造上传请求，类似web表单

        String timestamp = String.valueOf(System.currentTimeMillis());
        String timestampTail = timestamp.substring(timestamp.length() - 5);
        String dir = "template_puzzle";
        String timestampHead = timestamp.substring(0, timestamp.length() - 5);
        String source = timestampTail + dir + timestampHead;
        String md5 = MD5Utils.digest(source).toLowerCase();
        // These form fields travel with the file; the server is expected to recompute the sign
        // from timestamp and dir.
        Map<String, String> maps = new HashMap<>();
        maps.put("timestamp", timestamp);
        maps.put("sign", md5);
        maps.put("dir", "template_puzzle");
        Log.d("TemplateUploadActivity", timestamp);
        Log.d("TemplateUploadActivity", md5);
        Log.d("TemplateUploadActivity", dir);

        // 上传文件
        File httpCacheDir = CacheUtils.getCacheDir(this, "http_cache");
        // The picked content is copied into a file with a random 12-hex-digit name in the
        // "http_cache" cache folder, because the upload takes a File rather than a content uri.
        File compressFile = new File(httpCacheDir, RandomUtils.INSTANCE.randomHex(12));
        // When the copy fails or the uri cannot be opened, a toast is shown and no upload is made.
        try {
            InputStream is = BitmapUtils.openUri(this, uri.toString());
            boolean copy = IOUtils.copy(is, new FileOutputStream(compressFile), true, null);
            if (!copy) {
                Toast.makeText(mActivity, "图片转存错误", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(mActivity, "图片转存错误,文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "https://www.puzzle-api.example/dynamic/file/oss";
        // Sends a multipart request with the image under the form name "file" plus the three sign
        // fields.
        HttpUtils.getInstance().upload(url, maps, "file", compressFile
                , new HttpCallback<UploadImageBean>() {
                    @Override
                    public void onSuccessExecute(UploadImageBean uploadImageBean) {
                        // Code 0 means success, and the data field then holds the stored image
                        // address; any other code only shows an error toast.
                        if (uploadImageBean.getCode() == 0) {
                            if (position == 0) {
                                mEditTemplateUploadPreview.setText(uploadImageBean.getData());
                            } else if (position == 1) {
                                mEditTemplateUploadImage.setText(uploadImageBean.getData());
                            } else {
                                mEditPatternInfoSticker.setText(uploadImageBean.getData());
                            }
                        } else {
                            Toast.makeText(mActivity, "图片上传错误", Toast.LENGTH_SHORT).show();
                        }
                        // The temporary copy is deleted after every response that reaches this
                        // callback, whether the code was 0 or not.
                        FileUtils.delete(compressFile, null);
                    }
                });
    }


    /**
     * Validates the main tab, builds the reserved JSON and posts the template; nothing is sent if
     * any check fails.
     */
    private void submit() {
        String title = mEditTemplateUploadTitle.getText().toString();
        String sort = mEditTemplateUploadSort.getText().toString();
        String width = mEditTemplateUploadWidth.getText().toString();
        String height = mEditTemplateUploadHeight.getText().toString();
        String previewPath = mEditTemplateUploadPreview.getText().toString();
        String imagePath = mEditTemplateUploadImage.getText().toString();
        String locationInfoStr = mEditTemplateUploadInfo.getText().toString();
        // The checks run in this order and stop at the first empty field; sort, version and status
        // are optional.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mActivity, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(width)) {
            Toast.makeText(mActivity, "请填写宽度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(height)) {
            Toast.makeText(mActivity, "请填写高度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(previewPath)) {
            Toast.makeText(mActivity, "请填写预览图地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(mActivity, "请填写底图地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(locationInfoStr)) {
            Toast.makeText(mActivity, "请填写位置信息", Toast.LENGTH_SHORT).show();
            return;
        }


        String url = "https://www.puzzle-api.example/picture-edit/puzzle/add";

        TemplatePuzzleBean.ReservedBean reservedBean = new TemplatePuzzleBean.ReservedBean();
        String versionCodeStr = mEditTemplateUploadVersion.getText().toString();
        String statusStr = mEditTemplateUploadStatus.getText().toString();
        // Version and status are sent only when filled; a non-integer value aborts the whole
        // submit with a toast.
        try {
        if (!TextUtils.isEmpty(versionCodeStr)) {
            reservedBean.setVersionCode(Integer.parseInt(versionCodeStr));
        }
        if (!TextUtils.isEmpty(statusStr)) {
            reservedBean.setStatus(Integer.parseInt(statusStr));
        }
        } catch (NumberFormatException e) {
            Toast.makeText(mActivity, "请填写正确的数字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mode 0 is used only when the bottom radio is checked; the above radio, or no choice at
        // all, gives 1.
        if (mRbTemplateTypeBottom.isChecked()) {
            reservedBean.setTemplateMode(0);
        } else {
            reservedBean.setTemplateMode(1);
        }


        // The reserved data is turned into a string, so "other" arrives as JSON text inside the
        // body rather than as a nested object.
        String other = GsonUtils.toJson(reservedBean);

        // Every value is put as a string, including width, height and sort, and locationInfo is
        // the raw text of the info field, e.g. "locationInfo":"[{...}]".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("sort", sort);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("previewPath", previewPath);
            jsonObject.put("imagePath", imagePath);
            jsonObject.put("locationInfo", locationInfoStr);
            jsonObject.put("other", other);

            String body = jsonObject.toString();

            LogUtils.d("template:" + body);

            // Only code 0 gives feedback; other codes are silent.
            HttpUtils.getInstance().post_json(url, body, new HttpCallback<CommonJsonBean>() {
                @Override
                public void onSuccessExecute(CommonJsonBean commonJsonBean) {
                    if (commonJsonBean.getCode() == 0) {
                        Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
