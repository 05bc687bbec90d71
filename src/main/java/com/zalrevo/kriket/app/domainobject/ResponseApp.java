package com.zalrevo.kriket.app.domainobject;

import java.util.List;
import java.util.Map;

/**
 * In-app result holder that services and controllers hand back to the tasks; never sent as JSON.
 * The result list is raw so that callers can cast it to the element type they expect.
 */
public class ResponseApp {

    private String returnCode;

    private String returnMsg;

    private List<?> result;

    private Map<Integer, Long> mapResult;

    public ResponseApp() {
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @SuppressWarnings("rawtypes")
    public List getResult() {
        return result;
    }

    public void setResult(List<?> result) {
        this.result = result;
    }

    @SuppressWarnings("rawtypes")
    public Map getMapResult() {
        return mapResult;
    }

    public void setMapResult(Map<Integer, Long> mapResult) {
        this.mapResult = mapResult;
    }
}
