/*
 * A singleton of small helpers used across screens: empty checks, text-to-int parsing, runtime
 * permissions, status bar styling, Glide loading by picture type, asset reading, conversion
 * between date text and epoch values, photo rotation and JPEG saving. The login helpers work on
 * DataUtil's static fields: loadUserData fills them from the saved userinfo row, isLogin reads
 * DataUtil.id, and clearLoginInfo blanks two of them. The instance holds no state, so getInstance
 * only spares repeated allocation.
 */
package com.eldedor.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;

import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.db.DBUserInfoClazz;
import com.eldedor.patient.widget.GlideCircleTransform;
import com.eldedor.patient.widget.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：通用工具
 */
public class CommonUtil {
    private static CommonUtil instance;

    private CommonUtil() {
    }

    public static synchronized CommonUtil getInstance() {
        if (instance == null) {
            instance = new CommonUtil();
        }
        return instance;
    }

    /**
     * null or "" counts as empty.
     */
    public boolean judgeStrIsNull(String str) {
        return str == null || str.length() == 0;
    }

    public boolean judgeListIsNull(List list) {
        return list == null || list.isEmpty();
    }

    public boolean judgeMapIsNull(Map map) {
        return map == null || map.isEmpty();
    }

    public boolean isEmpty(String str) {
        // Gives the same result as judgeStrIsNull for null and empty, through TextUtils.
        return TextUtils.isEmpty(str);
    }

    public void isClearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * A number sent as text; 0 when it is not one.
     */
    public int getInt(String number) {
        try {
            // trim lets " 12 " parse as 12; null, "abc", "1.5" or a value beyond int range all
            // fall to 0.
            return Integer.parseInt(number.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void getPermission(Activity activity, String permission) {
        // Request code 1 comes back in the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
    }

    /**
     * 状态栏文字改为深色，配合白色标题栏
     */
    public void setStatus(Activity activity) {
        // The light status bar flag exists from API 23; older systems keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps the flags already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * DataUtil.id holds the server's user id once logged in; it starts as " " and logout sets "".
     */
    public boolean isLogin() {
        // trim makes the starting " " count as signed out, just like the "" left by logout.
        return DataUtil.id != null && DataUtil.id.trim().length() > 0;
    }

    /**
     * type 3: avatar (round), 4: list thumbnail, 5: recommended doctor, 6: banner.
     */
    public void loadPicture(Context context, String url, ImageView imageView, int type) {
        switch (type) {
            // Types 3 and 5 share the round crop; type 4 and any unknown type fall to default.
            case 3:
            case 5:
                Glide.with(context).load(url).error(R.mipmap.icon_touxiang_moren).placeholder(R.mipmap.icon_img_zhanwei_all)
                        .transform(new GlideCircleTransform(context)).into(imageView);
                break;
            case 6:
                Glide.with(context).load(url).error(R.mipmap.icon_banner_error).placeholder(R.mipmap.icon_banner_zhanwei).into(imageView);
                break;
            default:
                Glide.with(context).load(url).error(R.mipmap.icon_img_error_all).placeholder(R.mipmap.icon_img_zhanwei_all).into(imageView);
                break;
        }
    }

    /**
     * The saved "launch" flag: true once the first launch has run.
     */
    public boolean isFirst() {
        return Preferences.getBoolean("launch");
    }

    public String readAssetsFile(String fileName) throws java.io.IOException {
        InputStream in = UIUtils.getContext().getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4 KB at a time until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // finally closes the asset stream even when reading or decoding fails.
            in.close();
        }
    }

    /**
     * 从本地数据库恢复上次登录的用户
     */
    public void loadUserData() {
        DBUserInfoClazz userInfo = DBManager.getInstance().queryUserInfo();
        // With no saved row, the DataUtil fields keep whatever values they had.
        if (userInfo != null) {
            DataUtil.userId = userInfo.getUserId();
            DataUtil.id = userInfo.getUid();
            DataUtil.token = userInfo.getToken();
            DataUtil.net_ease_id = userInfo.getNetid();
            DataUtil.pwd = userInfo.getPass();
        }
    }

    /**
     * 清空上次保存的用户信息; callers reset the other DataUtil fields themselves.
     */
    public void clearLoginInfo() {
        DataUtil.pwd = "";
        DataUtil.user_headImg = "";
    }

    /**
     * Formats a time given in milliseconds, as its caller (the chat list) passes it.
     */
    public String getDateByUnicode(String timestamp, String pattern) {
        // A timestamp that isn't a number throws NumberFormatException; the formatter uses the
        // device's default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timestamp)));
    }

    /**
     * Parses date with pattern and returns epoch seconds, or 0 when it does not parse.
     */
    public long getUnicodeByDate(String date, String pattern) {
        try {
            // Dividing by 1000 drops the milliseconds; for example, 1500 ms becomes 1.
            return new SimpleDateFormat(pattern).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            LogHelper.e("date parse error: " + date);
            return 0;
        }
    }

    /**
     * EXIF orientation of a picture: 0, 90, 180 or 270.
     */
    public int getBitmapDegree(String path) {
        try {
            // A missing tag reads as normal and gives 0, as do flipped or transposed orientations.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // For zero the same bitmap is returned, not a copy, so the caller must not recycle the
        // input.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the new bitmap's width and height are swapped; true turns on
        // filtering for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG in the app's cache; isCompress lowers the quality to keep
     * uploads small.
     */
    public File saveBitMapToFile(Context context, String fileName, Bitmap bitmap, boolean isCompress) throws IOException {
        // An existing cache file of the same name is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality is 80 when compressing and 100 otherwise.
            bitmap.compress(Bitmap.CompressFormat.JPEG, isCompress ? 80 : 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
