/*
 * Static helpers that each wrap one small operation: arithmetic, string concatenation,
 * StringBuilder appends, log calls, view inflation, bitmap loading and caching, preference writes
 * and listener callbacks. The class keeps no state of its own, though the bitmap helpers write
 * into their renderer classes' static caches. Methods that take a StringBuilder change it in
 * place, and those that return a String return the builder's whole content, including whatever it
 * held before the call.
 */
package app.helper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.f.d.c.c.b1.m;
import c.f.d.c.c.b2.h_2;
import c.f.d.c.c.s.d_2;
import c.f.d.c.c.s.j;
import app.widget.theme2.BTypeWidgetApplier;
import app.widget.theme2.CombinedWidgetRenderer;

import com.bigkoo.pickerview.lib.WheelView;
import com.jalmelio.widget.utils.FileUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.orex.c.o.A;
import com.orex.c.o.AL;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.util.GDTLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHelper {
    
    
    /**
     * Shifts var by parName, scales the difference by parAni, then adds num; for example (10 - 4)
     * * 0.5 + 1 gives 4.
     */
    public static float scaleOffset(float var, float parName, float parAni, float num) {

        return  (var - parName) * parAni + num;

    }
    /**
     * getDimension returns the value already converted to pixels, so the result depends on screen
     * density: 8dp at density 2 is 16px, and with parName 0.5 the result is tempScale - 8.
     */
    public static float dimensionOffset(Resources resource, int var, float parName, float tempScale) {

        return tempScale - resource.getDimension(var) * parName;
    }
    /**
     * Integer division truncates toward zero before num is added, so (7 - 2) / 2 + 1 gives 3; a
     * parAni of zero throws ArithmeticException.
     */
    public static int divideOffset(int var, int parName, int parAni, int num) {
        return (var - parName) / parAni + num;
    }
    /**
     * The result comes wholly from the object returned for var.E(), with parAni passed through to
     * it; a null var throws NullPointerException.
     */
    public static int getConfigInt(DownloadInfo var, String parName, int parAni) {
        return c.o.a.e.b.k.a_2.a(var.E()).a(parName,parAni);
    }
    /**
     * The return value is only parAni + num and says nothing about whether the image at path var
     * was read.
     */
    public static int  loadDiskImage(String var, ImageView parName, int parAni, int num ) {
        parName.setImageBitmap(FileUtils.getDiskBitmap(var));
        return parAni + num;
    }

    /**
     * Scaling happens before caching, so the cache under key parAni holds the scaled bitmap, the
     * same instance that is returned, not the decoded original.
     */
    public static Bitmap loadAndCacheBitmap(CombinedWidgetRenderer renderer, String var, float parName, String parAni) {
        Bitmap renderBitmap = renderer.decodeBitmap(var);
        renderBitmap = renderer.scaleBitmapByRatio(renderBitmap, parName);
        CombinedWidgetRenderer.putCachedBitmap(parAni, renderBitmap);
        return renderBitmap;
    }
    /**
     * Same decode, scale and cache order as loadAndCacheBitmap, using BTypeWidgetApplier's own
     * cache.
     */
    public static Bitmap loadAndCacheBitmapWith(BTypeWidgetApplier renderer, String var, float parName, String parAni) {
        Bitmap appliedBitmap = renderer.decodeBitmap(var);
        appliedBitmap = renderer.scaleBitmapByFactor(appliedBitmap, parName);
        BTypeWidgetApplier.cacheBitmap(parAni, appliedBitmap);
        return appliedBitmap;
    }

    /**
     * The inflater comes from var's context while parAnV is the parent; when num is true the view
     * is attached to parAnV and inflate returns parAnV rather than the inflated root.
     */
    public static View inflateView(ViewGroup var, int parName, ViewGroup parAnV, boolean num ) {
        return LayoutInflater.from(var.getContext()).inflate(parName,parAnV,num);
    }

    public static A createWithType(int var) {
        return new A().setType(var);
    }
    /**
     * Writes parName to parAni and then parID to data.c(), and returns data.d(); if parName equals
     * parID the second put replaces the first value.
     */
    public static Long putEntryAndGetId(HashMap var, String parName, String parAni, d_2 data, String parID) {
        var.put(parName, parAni);
        var.put(parID, data.c());
        return data.d();
    }

    /**
     * getChildCount counts only the child views currently attached to the RecyclerView, not the
     * adapter's item count; the returned text also includes anything already in the builder.
     */
    public static String appendRecyclerCount(RecyclerView var, StringBuilder stringBuilder) {
        stringBuilder.append(var.getChildCount());
        return stringBuilder.toString();
    }
    public static String divideToString(h_2 var, long parName) {
        return  String.valueOf(var.a() / parName);
    }
    /**
     * In this and the concatenation helpers below, a null argument is rendered as the text null
     * instead of throwing.
     */
    public static String concatInt(String var, int parName ) {
        return var + parName;
    }
    public static String concatIntSuffix(String var, int parName, String parAni ) {
        return var + parName + parAni;
    }

    /**
     * Evaluation runs left to right from a String, so numbers are appended as text, not summed:
     * ("a", 1, "b", 2) yields a1b2.
     */
    public static String concatIntSuffixInt(String var, int parName, String parAni ,int num) {
        return var + parName + parAni + num;
    }

    public static String concatLong(String var, long parName ) {
        return var + parName;
    }
    public static String concatLongSuffix(String var, long parName, String parAni ) {
        return var + parName + parAni;
    }

    public static String concatUri(String var, Uri parName) {
        return var + parName;
    }

    public static String concatFragment(String var, Fragment fragment, String parName) {
        return var + fragment + parName;
    }

    public static String concatFile(String var, File parName) {
        return var + parName;
    }

    public static String concatObject(String var, Object item) {
        return var + item;
    }

    public static String concat(String var, String item) {
        return var + item;
    }

    public static String concatMixed(String var, String item, int num, String parName){
        return var + item + num + parName;
    }

    public static String concat3(String var, String parName, String type){
        return var + parName + type;
    }

    public static String appendUrl(String var, StringBuilder stringBuilder) {
        stringBuilder.append(UMLogUtils.makeUrl(var));
        return stringBuilder.toString();
    }

    public static String appendIntString(StringBuilder stringBuilder, int var, String parName) {
        stringBuilder.append(var);
        stringBuilder.append(parName);
        return stringBuilder.toString();
    }

    /**
     * The char overload of append adds the character itself, so 'x' appears as x rather than its
     * numeric code.
     */
    public static String appendStringChars(StringBuilder var, String parName, char parAni, char item) {
        var.append(parName);
        var.append(parAni);
        var.append(item);
        return var.toString();
    }

    public static String appendTwo(StringBuilder var, String parName, String parAni) {

        var.append(parName);
        var.append(parAni);
        return var.toString();
    }

    public static String appendThree(StringBuilder var, String parName, String parAni, String item) {

        var.append(parName);
        var.append(parAni);
        var.append(item);
        return var.toString();
    }

    public static StringBuilder newBuilder(String var) {
        return new StringBuilder().append(var);
    }

    public static StringBuilder buildMixed5(String var, int parName, String parAni, int item, String num) {
        return new StringBuilder().append(var).append(parName).append(parAni).append(item).append(num);
    }

    public static StringBuilder build5(String var, String parName, String parAni, String item, String num) {
        return new StringBuilder().append(var).append(parName).append(parAni).append(item).append(num);
    }

    /**
     * The list receives parName itself, not a copy, and a fresh empty map is returned so the
     * caller can fill the next entry without touching the stored one.
     */
    public static HashMap addMapToList(ArrayList var, HashMap parName) {
        var.add(parName);
        return new HashMap();
    }

    /**
     * Each single call on the returned map is synchronized on it, but iterating over it still
     * needs the caller to hold the map's lock.
     */
    public static Map newSyncMap() {
        return Collections.synchronizedMap(new HashMap());
    }
    public static void setWheelAdapter(int var, int parName, WheelView parAni) {
        parAni.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(var ,parName));
    }


    /**
     * Builds the same object as createWithType and hands it straight to parName instead of
     * returning it.
     */
    public static void sendType(int var, AL parName) {
        parName.a(new A().setType(var));
    }

    /**
     * Builds the same UiError from the three values as notifyErrorAlt; only the type of listener
     * that receives it differs.
     */
    public static void notifyError(int var, String parName, String parAni, c.l.a.n.d_2 item) {
        item.onError(new com.tencent.tauth.UiError(var,parName,parAni));
    }
    public static void notifyErrorAlt(int var, String parName, String parAni, com.tencent.tauth.IUiListener item) {
        item.onError(new com.tencent.tauth.UiError(var,parName,parAni));
    }
    /**
     * apply() queues the write and returns at once without reporting failure, unlike commit().
     */
    public static void savePreference(SharedPreferences var, String parName, String parAni) {
        var.edit().putString(parName,parAni).apply();
    }

    public static void applyPair(c.f.d.c.c.r.a_2 var, String parName, String parAni, String item, String num) {
        var.a(parName,parAni);
        var.a(item,num);
        var.a();
    }

    public static void logEvent(String var, ADEvent parName, String parAni) {
        GDTLogger.e(new StringBuilder(var).append(parName).append(parAni).toString());
    }
    /**
     * Only the exception's toString, its class name and message, goes into the text, so no stack
     * trace is logged; parAni is the tag.
     */
    public static void logException(String var, Exception parName, String parAni) {
        Log.e(parAni,var + parName);
    }

    public static void addPair(String var, String parName, List parAni) {
        parAni.add(new j.a_2(var,parName));
    }

    /**
     * String.valueOf turns a null var into the text null, and the message passed on with parAni
     * and item is the builder's whole content, earlier appends included.
     */
    public static void appendAndLog(String var, StringBuilder parName, String parAni, Throwable item) {
        parName.append(String.valueOf(var));
        m.a(parAni, parName.toString(),item);
    }

    public static void logThrowable(String var, Throwable parName, String parAni) {
        Log.e(parAni, var + parName);
    }
    public static void appendFourOf(StringBuilder var, int parName, String parAni, int item, String num) {

        var.append(parName);
        var.append(parAni);
        var.append(item);
        var.append(num);
    }
    /**
     * The builder keeps the fragment text after logging, so reusing it makes later messages
     * accumulate.
     */
    public static void logFragment(StringBuilder var, Fragment parName, String parAni) {
        var.append(parName);
        Log.d(parAni, var.toString());
    }
    public static void appendCharMix(StringBuilder var, String parName, char parAni, String item) {
        var.append(parName);
        var.append(parAni);
        var.append(item);

    }

    public static void appendLongMix(StringBuilder var, String parName, long parAni, String item) {
        var.append(parName);
        var.append(parAni);
        var.append(item);
    }
    public static void appendFourStrings(StringBuilder var, String parName, String parAni, String item, String num) {
        var.append(parName);
        var.append(parAni);
        var.append(item);
        var.append(num);
    }
    public static StringBuilder buildIntString(String var, int parName, String parAni) {
        return new StringBuilder().append(var).append(parName).append(parAni);
    }
    public static StringBuilder buildLongString(String var, long parName, String parAni) {
        return new StringBuilder().append(var).append(parName).append(parAni);
    }
    public static StringBuilder buildPair(String var, String parName) {

        return new StringBuilder().append(var).append(parName);
    }

    public static StringBuilder buildTriple(String var, String parName, String parAni) {
        return new StringBuilder().append(var).append(parName).append(parAni);
    }
    public static void logErrorInt(String var, int parName) {
        LogUtils.e(var + parName);
    }
    public static void logAppendInt(StringBuilder var, int parName, String parAni) {
        var.append(parName);
        Log.i(parAni,var.toString());
    }
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
    /**
     * Unlike Collections.singletonMap, the returned map stays mutable.
     */
    public static HashMap singletonMap(String var, String parName) {

        HashMap result = new HashMap();
        result.put(var,parName);
        return result;
    }
    /**
     * In these log helpers the tag comes last, the reverse of Log's tag-then-message order.
     */
    public static void logWarnInt(String var, int parName, String parAni) {
        Log.w(parAni, var + parName);
    }
    public static void logInfoPair(String var, String parName, String parAni) {
        Log.i(parAni,var + parName);
    }
    public static void logWarnPair(String var, String parName, String parAni) {
        Log.w(parAni,var + parName);
    }
}
