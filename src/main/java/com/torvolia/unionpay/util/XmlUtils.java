/*
 * Converts between flat parameter maps and XML messages. parseXML writes sorted pairs under a
 * single xml root, and xml2json reads the first element tree back into nested JSON through the
 * recursive readElement. Attributes are neither written nor read.
 */
package com.torvolia.unionpay.util;

import android.util.Xml;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.SortedMap;

/**
 * 银联报文：参数表转 XML，XML 转 JSON
 */
public class XmlUtils {

    public static String parseXML(SortedMap<String, String> parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        // For example, {a=1, b=x&y} gives <xml><a>1</a><b>x&amp;y</b></xml>.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Null or empty values and the appkey entry are left out; keys are written unescaped,
            // so they must be valid element names.
            if (v != null && !"".equals(v) && !"appkey".equals(k)) {
                sb.append("<").append(k).append(">").append(escapeXml(v)).append("</").append(k).append(">");
            }
        }
        sb.append("</xml>");
        return sb.toString();
    }

    private static String escapeXml(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    public static String xml2json(String xml) throws JSONException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject root = new JSONObject();
            // Skips the prolog and whitespace up to the first start tag; a document with no
            // element fails with a JSONException.
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    throw new JSONException("no xml element");
                }
            }
            // The root name becomes the single top-level key: <xml><a>1</a><b><c>2</c></b></xml>
            // gives {"xml":{"a":"1","b":{"c":"2"}}}.
            root.put(parser.getName(), readElement(parser));
            return root.toString();
        } catch (XmlPullParserException | IOException e) {
            // Parser and IO errors are rethrown as a JSONException carrying only the message.
            throw new JSONException(e.getMessage());
        }
    }

    // 有子节点的读成对象，否则读成文本
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject children = null;
        StringBuilder text = new StringBuilder();
        int event;
        // Stops at this element's own end tag, because nested end tags are consumed by the
        // recursive calls.
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new JSONObject();
                }
                String name = parser.getName();
                // A repeated child name overwrites the earlier value, so only the last one is
                // kept.
                children.put(name, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        // Text beside child elements is dropped, and a leaf's text is trimmed, so an empty element
        // gives an empty string.
        return children != null ? children : text.toString().trim();
    }
}
