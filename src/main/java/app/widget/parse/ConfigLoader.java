/*
 * Opens apps_config.xml from the app's assets and runs it through a namespace-aware SAX reader
 * into a new AppNodeSaxHandler, which stays in xmlHandler for later readers of the grouped nodes.
 * loadConfig opens the stream and hands it to parseConfig. Both methods log and swallow every
 * Exception, so callers see a failure only through the state of xmlHandler.
 */
package app.widget.parse;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jalmelio.widget.utils.LogUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 配置加载器
 * <p>
 * 负责从 Assets 中加载和解析应用节点配置文件
 */
public class ConfigLoader {
    public static final ConfigLoader instance = new ConfigLoader();

    @Nullable
    public AppNodeSaxHandler xmlHandler;

    /**
     * 加载配置文件
     *
     * @param context 上下文
     */
    public final void loadConfig(Context context) {
        InputStream inputStream = null;
        try {
            // A missing asset is caught by the FileNotFoundException branch and leaves xmlHandler
            // as it was, which is null if parseConfig never ran.
            inputStream = context.getAssets().open("apps_config.xml");
            parseConfig(context, inputStream);
        } catch (FileNotFoundException e) {
            LogUtils.e("widget-log", "error=" + Log.getStackTraceString(e));
        } catch (Exception e) {
            LogUtils.e("widget-log", "error=" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    /**
     * 解析配置文件
     *
     * @param context 上下文
     * @param stream  输入流
     */
    public final void parseConfig(Context context, InputStream stream) {
        try {
            LogUtils.d("widget-log", "setAcmeThemeXML=");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace-aware, so elements arrive with the localName the handler matches on.
            factory.setNamespaceAware(true);
            XMLReader xr = factory.newSAXParser().getXMLReader();
            // 不解析外部实体
            try {
                // A reader that lacks these features throws SAXException, which is ignored so
                // parsing still goes ahead.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            // It is assigned before parse, so after a parse error xmlHandler keeps the items
            // grouped up to that point.
            xr.setContentHandler(xmlHandler = new AppNodeSaxHandler(context));
            xr.parse(new InputSource(stream));
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("widget-log", "error=" + Log.getStackTraceString(e));
        }
    }
}
