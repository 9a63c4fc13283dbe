/*
 * Collects AppNode entries from an XML document and groups them by their element text.
 * startDocument must run first, since it creates the text buffer that characters appends to.
 * startElement on item builds a node from its package and activity attributes, and endElement on
 * item names that node from the trimmed buffer and files it under that name in nodesByName. The
 * moxiulauncher and app_icon elements are matched but change nothing.
 */
package app.widget.parse;

import android.content.Context;
import android.util.Log;

import com.jalmelio.widget.intent.node.AppNode;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML 解析处理器
 * <p>
 * 使用 SAX（Simple API for XML）解析器解析应用节点配置文件
 */
public class AppNodeSaxHandler extends DefaultHandler {
    public Context context;
    /**
     * 按节点名分组的应用节点
     */
    public HashMap<String, ArrayList<AppNode>> nodesByName = new HashMap<>();
    /**
     * Emptied only when an item closes, so it also gathers the whitespace between elements, which
     * the trim in endElement removes.
     */
    public StringBuilder textBuffer;
    /**
     * 当前正在解析的节点
     */
    public AppNode currentNode;

    /**
     * 构造函数
     *
     * @param context 应用上下文
     */
    public AppNodeSaxHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one element's text across several calls, so the chunks are appended.
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endDocument() {
        // The logged size counts distinct names, not nodes.
        Log.e("acme", "addLocalAppNode MXNodeSAXHandler = " + nodesByName.size());
    }

    /**
     * 元素结束时调用
     * <p>
     * 当遇到 </item> 标签时，将当前节点添加到 nodesByName 中
     */
    @Override
    public void endElement(String uri, String localName, String tag) {
        if (localName.equals("item")) {
            String nodeName = textBuffer.toString().trim();
            currentNode.nodeName = nodeName;
            // Two items with the text Camera end up in one list of two nodes under the key Camera,
            // in document order.
            if (nodesByName.containsKey(nodeName)) {
                nodesByName.get(nodeName).add(currentNode);
            } else {
                ArrayList<AppNode> list = new ArrayList<>();
                list.add(currentNode);
                nodesByName.put(nodeName, list);
            }
            currentNode = null;
            textBuffer.setLength(0);
        } else if (localName.equals("moxiulauncher")) {
            // 根元素结束，不需要处理
        } else if (localName.equals("app_icon")) {
            // 图标元素结束，不需要特殊处理
        }
    }

    /**
     * 文档开始时调用
     * <p>
     * 初始化文本缓冲区
     */
    @Override
    public void startDocument() {
        textBuffer = new StringBuilder();
    }

    /**
     * 元素开始时调用
     * <p>
     * 根据不同的标签类型处理不同的逻辑：
     * - 根元素：不需要特殊处理
     * - <item>：应用节点，创建新的 AppNode 对象
     * - <app_icon>：应用图标元素
     */
    @Override
    public void startElement(String uri, String localName, String tag,
                             Attributes attributes) {
        if (localName.equals("item")) {
            // 创建新节点
            currentNode = new AppNode(
                    attributes.getValue("package"),
                    attributes.getValue("activity")
            );
        } else if (localName.equals("moxiulauncher")) {
            // 根元素开始，不需要处理
        } else if (localName.equals("app_icon")) {
            // 图标元素开始，不需要特殊处理
        }
    }
}
