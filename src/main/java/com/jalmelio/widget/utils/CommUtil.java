/*
 * Static helpers shared by the widget code: a once-a-day analytics event keyed by a stored date,
 * recursive delete and copy of directories, a theme refresh of the combined widget when the screen
 * is on, text and bitmap loading, and a stream reader that skips a small header and swaps bytes
 * back into place. Most helpers report failure with a false or null result. write2File and the
 * stream readers throw instead.
 */
package com.jalmelio.widget.utils;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.util.Log;

import app.widget.theme2.ThemeTypeResolver;

import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommUtil {

    public static final String TAG = "widget-log";

    /**
     * Read once from the system resources when the class loads; dp2px scales by it.
     */
    public final static float sScreenDensity = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Sends the event at most once per day string. The date is saved before the event is sent, so
     * a second call on the same day returns early. The first call ever compares against the empty
     * default and goes ahead.
     */
    public static void postData(Context context) {
        String currentDay = SimpleDateUtils.getymd(new Date());
        SharedPreferences prf = context.getSharedPreferences("comm_prf", Context.MODE_PRIVATE);
        String lastDay = prf.getString("widget_report_date", "");
        if (lastDay.equals(currentDay)) {
            return;
        } else {
            //当天第一次 记录日期并上传
            prf.edit().putString("widget_report_date", currentDay).apply();
        }
        MobclickAgent.onEvent(context, "Wptheme_Add_Part_YYN");
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory; a null, missing or non-directory argument is left untouched, and single delete
     * failures are ignored.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirWithFile(file);
                    // 递归的方式删除文件夹
                }
            }
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Returns true and applies the current theme only when at least one combined widget is placed
     * and the device is interactive; otherwise nothing is redrawn.
     */
    public static boolean updateWidgetUI(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, CombinedWidgetProvider.class);
        int[] ids = manager.getAppWidgetIds(componentName);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isInteractive();
        LogUtils.e(TAG, "onReceive == appWidgetIds=" + Arrays.toString(ids) + ",isInteractive=" + isScreenOn);

        if (ids != null && ids.length > 0 && isScreenOn) {
            ThemeTypeResolver.instance.applyCurrentTheme(context.getApplicationContext());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为系统应用
     */
    public static boolean isSystemApplication(Context c, String packname) {
        PackageInfo info = null;
        try {
            info = c.getPackageManager().getPackageInfo(packname, 0);
            // A missing package or any exception, OutOfMemoryError included, ends in false.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                return true;
            }
        } catch (OutOfMemoryError error) {
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Defaults to false until setHasShowTip stores a value under the same key.
     */
    public static boolean hasShowTip(Context mContext) {
        boolean has = WidgetPreference.getInstance().getBoolean("has_showed_tip", false);
        return has;
    }

    public static void setHasShowTip(Context mContext, boolean b) {
        WidgetPreference.getInstance().putBoolean("has_showed_tip", b);
    }


    public static Bitmap getDiskBitmap(String pathString) {
        LogUtils.e("--FileUtils--getDiskBitmap--pathString=" + pathString);
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            // A missing file, or one BitmapFactory cannot decode, leaves the result null.
            if (file.exists())
                bitmap = BitmapFactory.decodeFile(pathString);
        } catch (Exception e) {
        }
        LogUtils.e("--FileUtils--getDiskBitmap--bitmap=" + bitmap);
        return bitmap;
    }

    /**
     * Replaces any existing file. Failures are rethrown unchanged.
     */
    public static void write2File(String s, String path) throws IOException {
        try {
            File fe = new File(path);
            if (fe.exists()) {
                fe.delete();
            }
            fe.createNewFile();
            FileWriter fileWriter = new FileWriter(fe);
            fileWriter.write(s);
            fileWriter.close();
        } catch (Throwable e) {
            // rethrowUnchecked throws the original throwable itself; the throw here only tells the
            // compiler this line never completes normally.
            throw rethrowUnchecked(e);
        }
    }

    public static InputStream decryptZip(String s) throws IOException {
        FileInputStream fis = new FileInputStream(s);
        return decryptStream(fis);
    }

    public static InputStream decryptStream(InputStream fis) throws IOException {
        // Header: one ignored byte, a byte kept as subVer, then a big-endian count k of payload
        // bytes at the end of the stream.
        readByte(fis);
        int subVer = readByte(fis);
        int k = readDWord(fis, 0);
        // Skips so that only the last k bytes remain, relying on available() to give the bytes
        // left: with 1000 left and k of 600, 400 are skipped.
        fis.skip(fis.available() - k);

        int length = fis.available();
        byte b[] = new byte[length];
        if (fis.read(b) == -1) System.out.println("yes========");

        // The payload is reordered in place and wrapped in a memory stream, so the source stream
        // can be closed before returning.
        byte[] newB = encodeByte(b, length, subVer);

        ByteArrayInputStream bis = new ByteArrayInputStream(newB);
        fis.close();
        return bis;
    }

    /**
     * Swaps the first 20 bytes with bytes counting down by two from length/2 + subVer*2. For
     * length 1000 and subVer 3 the start is 506, so b[0] trades with b[506], b[1] with b[504],
     * down to b[19] with b[468]. If the start is not above 40 and below length, the array comes
     * back unchanged.
     */
    public static byte[] encodeByte(byte[] b, int length, int subVer) {
        if (b == null) return null;
        // 开始交换的位置
        int location = length / 2 + subVer * 2;

        if (location > 40 && location < length) {
            for (int i = 0; i < 20; i++) {
                byte temp = b[i];
                b[i] = b[location];
                b[location] = temp;
                location -= 2;
            }
        }
        return b;
    }

    public static int readByte(InputStream is) throws IOException {
        int ch = is.read();
        if (ch < 0)
            throw new EOFException();
        return (ch);
    }

    // 读取4个字节
    public static int readDWord(InputStream is, int littleEndian) throws IOException {
        int ch1 = is.read();
        int ch2 = is.read();
        int ch3 = is.read();
        int ch4 = is.read();
        // OR-ing the four reads is negative if any returned -1, so a short stream throws
        // EOFException.
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();
        // A littleEndian of 0 means big-endian, so bytes 00 00 02 58 give 600; any other value
        // reverses the byte order.
        if (littleEndian == 0) return ((ch1 & 0xFF) << 24) + ((ch2 & 0xFF) << 16) + ((ch3 & 0xFF) << 8) + ((ch4 & 0xFF) << 0);
        return ((ch1 & 0xFF) << 0) + ((ch2 & 0xFF) << 8) + ((ch3 & 0xFF) << 16) + ((ch4 & 0xFF) << 24);
    }

    /**
     * Creates the target's parent directories if needed. Returns false for a missing source, a
     * failed mkdirs or any exception during the copy, and closes both streams in every case.
     */
    public static boolean copyFile(File inFile, File outFile) {
        if (!inFile.exists()) {
            return false;
        }

        if (!outFile.getParentFile().isDirectory()) {
            if (!outFile.getParentFile().mkdirs()) {
                return false;
            }
        }

        BufferedInputStream inBufferedInputStream = null;
        BufferedOutputStream outBufferedOutputStream = null;
        try {
            byte[] inByte = new byte[4096];
            int byteCount;
            inBufferedInputStream = new BufferedInputStream(new FileInputStream(inFile));
            outBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));

            while ((byteCount = inBufferedInputStream.read(inByte, 0, inByte.length)) != -1) {
                if (byteCount > 0) {
                    outBufferedOutputStream.write(inByte, 0, byteCount);
                }
            }
            outBufferedOutputStream.flush();
            return true;
        } catch (Exception e) {
        } finally {
            if (inBufferedInputStream != null) {
                try {
                    inBufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outBufferedOutputStream != null) {
                try {
                    outBufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Recurses depth-first and stops at the first file or subdirectory that fails, returning false
     * with whatever was already copied left in place.
     */
    public static boolean copyDirectory(File inPath, File outPath) {
        if (!inPath.isDirectory()) {
            return false;
        }
        if (!outPath.isDirectory()) {
            if (!outPath.mkdirs()) {
                return false;
            }
        }
        File[] files = inPath.listFiles();
        for (File file : files) {
            File outDirFile = new File(outPath, file.getName());
            if (file.isFile()) {
                if (!copyFile(file, outDirFile)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!copyDirectory(file, outDirFile)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取assets资源文件的内容
     */
    public static String getFromAssets(Context mContext, String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            // readLine drops line endings, so lines are joined with no separator: a file with
            // lines a and b yields ab.
            while ((line = bufReader.readLine()) != null)
                Result += line;
            inputReader.close();
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getFromAssets error=" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Joins lines the same way as getFromAssets, reading from a file path; null when the file
     * cannot be opened or read.
     */
    public static String readFile(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            inputReader.close();
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getFromAssets error=" + Log.getStackTraceString(e));
        }
        return null;
    }


    /**
     * Rounds half up for positive values: with density 2.75, 10 dp is 27.5 + 0.5 = 28.0, giving
     * 28.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * sScreenDensity + 0.5f);
    }


    /**
     * Walks the launcher activities and logs the name of the first one whose package equals
     * appName.
     */
    private void getActivities(Activity activity, String appName) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        // 遍历可启动的应用程序
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resInfo = (ResolveInfo) list.get(i);
            if (resInfo.activityInfo.packageName
                    .equals(appName)) {// 指定应用程序的包名
                Log.e("", "" + resInfo.activityInfo.name); // 输出应用程序的Activity名称
                break;
            }
        }

    }

    // 不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is required.
        // The cast is erased at run time and the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
