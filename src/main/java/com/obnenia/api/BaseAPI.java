/*
 * Base for each endpoint class here. A subclass sets its method path in its constructor, then a
 * caller invokes doPost or doUpload. doRequest passes this object to HttpClientHelp, parses the
 * stored response and reads its "status". It then throws, stores the subclass's handlerResult
 * output, or stores handlerError's output. The caller reads the outcome through getHandleResult
 * and getStatus. All state is held on the instance, so each request overwrites the status,
 * paramStr and handleResult of the one before.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.net.HttpClientHelp;
import com.obnenia.net.LalaHttpException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAPI implements HttpAPI {

    /**
     * Exposed only through getters and setters; tranRequestParamToString writes its own literal
     * values and does not read these fields.
     */
    private String version = "2.0";
    private String ctype = "2";
    private String method;
    private BaseHttpParam requestParam;
    private int status;
    /**
     * Raw reply, assigned only through setResponse. doRequest calls toString on it and parses the
     * text as a JSON object.
     */
    private Object response;
    private String paramStr;
    /**
     * Result of the last handled reply: the subclass's handlerResult value for status 20000, or
     * the boxed status from handlerError for unlisted codes.
     */
    private Object handleResult;
    public Context context;

    public BaseAPI(Context context, BaseHttpParam requestHttpParam) {
        this.context = context;
        requestParam = requestHttpParam;
    }

    private BaseAPI() {
    }

    private BaseAPI(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for status 20000. If requestParam or method is null, nothing is sent and
     * false is returned with handleResult unchanged. A "post" first serializes the params into
     * paramStr so the helper can read them through getRequestParamToString. Parsing relies on the
     * helper call having set response through setResponse.
     */
    private boolean doRequest(String requestType) throws LalaHttpException, JSONException {
        boolean isSuccess = false;
        if (requestParam != null && method != null) {
            if ("post".equals(requestType)) {
                paramStr = tranRequestParamToString();
                HttpClientHelp.getHttpClientHelpInstance().doPostRequest(this);
            } else if ("upload".equals(requestType)){
                HttpClientHelp.getHttpClientHelpInstance().doUploadFile(this);
            }
            JSONObject jsonObject = new JSONObject(response.toString());
            status = jsonObject.getInt("status");
            // Example: {"status":20000,"result":{...}} passes only the inner result object to
            // handlerResult and returns true. {"status":50000} stores 50000 in handleResult and
            // returns false.
            switch (status) {
                case 60001:
                    // If the request parameter's subclass value is 1, 60001 gives a quiet false
                    // without throwing, and handleResult is left untouched.
                    if (1 == requestParam.getSubClass()) {
                        return false;
                    }
                    // otherwise reported as an error like the codes below
                case 60009:
                case 60014:
                case 60016:
                case 60040:
                    // These codes reach the caller as exceptions that carry result.errorMsg and
                    // the status, never as a false return. If errorMsg is absent, a JSONException
                    // is thrown instead.
                    throw new LalaHttpException(jsonObject.getJSONObject(
                            "result").getString("errorMsg"), status);
                case 20000:
                    setHandleResult(handlerResult(jsonObject
                            .getJSONObject("result")));
                    isSuccess = true;
                    break;
                default:
                    setHandleResult(handlerError(jsonObject));
                    break;
            }
        }
        return isSuccess;
    }

    /**
     * Builds the body by hand as
     * {"version":"2.0","ctype":"2","accountType":"1","params":<requestParam.toString()>} with no
     * escaping. requestParam.toString must therefore produce valid JSON by itself.
     */
    private String tranRequestParamToString() {
        StringBuffer sb = new StringBuffer(0);
        sb.append("{").append("\"version\":").append("\"2.0\",")
                .append("\"ctype\":").append("\"2\",")
                .append("\"accountType\":").append("\"1\",")
                .append("\"params\":" + requestParam.toString()).append("}");
        return sb.toString();
    }

    public boolean doPost() throws LalaHttpException, JSONException {
        return doPost(false);
    }

    public boolean doPost(boolean addCookie) throws LalaHttpException,
            JSONException {
        return doRequest("post");
    }

    /**
     * paramStr is not rebuilt here, so getRequestParamToString returns whatever an earlier post
     * left, or null if there was none.
     */
    public boolean doUpload() throws LalaHttpException,
            JSONException {
        return doRequest("upload");
    }

    public Context getContext() {
        return context;
    }

    public String getCtype() {
        return ctype;
    }

    public Object getHandleResult() {
        return handleResult;
    }

    public String getMethod() {
        return method;
    }

    public BaseHttpParam getRequestParam() {
        return requestParam;
    }

    public String getRequestParamToString() {
        return paramStr;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int handlerError(JSONObject object) throws JSONException {
        status = object.getInt("status");
        return status;
    }

    public void setContext(Context mContext) {
        context = mContext;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setHandleResult(Object handleResult) {
        this.handleResult = handleResult;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestParam(BaseHttpParam requestParam) {
        this.requestParam = requestParam;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
