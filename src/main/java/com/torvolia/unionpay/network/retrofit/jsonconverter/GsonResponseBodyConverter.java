/*
 * Converts a response body into T in two steps. First it checks the body's code field against the
 * accepted success codes and throws a mismatch as an ErrorResponseException built from the body.
 * Then the Gson adapter parses either the whole body or the node picked by a dot path, and scalar
 * nodes are returned or converted by hand.
 */
package com.torvolia.unionpay.network.retrofit.jsonconverter;

import android.text.TextUtils;

import com.torvolia.unionpay.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;
    private final String jsonPath;
    private final String successCode;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, String successCode, String jsonPath) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
        this.jsonPath = jsonPath;
        // A null or empty code from the factory becomes "000".
        this.successCode = TextUtils.isEmpty(successCode) ? "000" : successCode;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a string once, and both the code check and the parse use that
        // text.
        String responseText = value.string();
        checkResponseError(responseText);// 检查接口是否返回失败消息
        if (TextUtils.isEmpty(jsonPath)) {
            return adapter.fromJson(responseText);
        }
        //局部节点转bean
        try {
            Object jsonObject = parseJsonObjectFromPath(responseText, jsonPath);
            // Objects and arrays are written back to JSON text and parsed by the adapter, just
            // like a full body.
            if (jsonObject instanceof JSONObject || jsonObject instanceof JSONArray) {
                return adapter.fromJson(jsonObject.toString());
            } else if (JSONObject.NULL.equals(jsonObject)) {
                throw new JsonNullValueException("Selected node value is null.");
            }
            //如果是基本数据类型
            String typeName = ((Class) type).getName();
            String classTypeName = jsonObject.getClass().getName();
            if (typeName.equals(classTypeName)) {
                return (T) jsonObject;
            } else {
                String objectString = String.valueOf(jsonObject);
                if (typeName.equals(Integer.class.getName())) {
                    return (T) Integer.valueOf(objectString);
                } else if (typeName.equals(Float.class.getName())) {
                    return (T) Float.valueOf(objectString);
                } else if (typeName.equals(Double.class.getName())) {
                    return (T) Double.valueOf(objectString);
                }
            }
            // Any other mismatch, such as an Integer node for a Long target, ends here.
            throw new UnsupportedOperationException("type " + typeName + " not support.");
        } catch (JSONException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * 检查接口是否返回失败消息。
     */
    private void checkResponseError(String responseText) {
        try {
            JSONObject response = new JSONObject(responseText);
            // The body must be a JSON object with a code key. Besides successCode, "200" and
            // "20000" are always accepted.
            if (successCode.equals(response.getString("code"))
                    || "200".equals(response.getString("code"))
                    || "20000".equals(response.getString("code")))
            {
                return;//错误信息不存在直接返回
            }
            LogUtil.info("ErrorResponse", responseText);
            // The code, msg and message keys of the body fill the thrown exception.
            throw gson.fromJson(responseText, ErrorResponseException.class);
        } catch (JSONException e) {
            throw new JsonIOException("Error JSON response, not found \"code\" pair.");
        }
    }

    /**
     * 依据JsonPath从主json字符串中解析出某一节点的json值。
     * <p>
     * ps:JsonPath::$.data
     *
     * @param jsonStr  待解析的主体json字符串
     * @param jsonPath jsonPath语法表
     */
    private Object parseJsonObjectFromPath(String jsonStr, String jsonPath) throws JSONException {
        // The path "$.data.extra" splits into $, data and extra, giving
        // root.get("data").get("extra"). A path with no dot, such as "$", is rejected, and a
        // missing key throws JSONException, which convert wraps.
        String[] paths = jsonPath.split("\\.");//先把select表达式拆分成节点数组
        if (paths.length < 2) {
            throw new JsonParseException("JsonPath grammatical errors");
        }
        Object jsonObject = new JSONObject(jsonStr);
        for (int i = 1; i < paths.length; i++) {//第零个节点表示为根节点直接忽略
            String nodeKey = paths[i];
            jsonObject = ((JSONObject) jsonObject).get(nodeKey);//返回该key对应的目标节点值
        }
        return jsonObject;
    }
}
