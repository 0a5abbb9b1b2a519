/*
 * Holds a response envelope whose result wraps a list of VideoMsg.CateLogInfo entries. Callers
 * check isOk, then read getResult().getLists().
 */
package com.mirelor.chaoqijiaoyu.newbean;

import java.util.List;

public class RqVideoMenu {
    private String error_code;
    private String reason;
    private MenuList result;

    /**
     * Case-sensitive substring test on error_code, which must be set before this runs.
     */
    public boolean isOk() {
        return error_code.contains("SUCCESS");
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MenuList getResult() {
        return result;
    }

    public void setResult(MenuList result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints the nested result through MenuList.toString, which in turn prints the list.
        return "RqVideoMenu{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so building one directly needs an enclosing RqVideoMenu instance.
     * lists stays null until setLists runs.
     */
    public class MenuList{
        List<VideoMsg.CateLogInfo> lists;

        @Override
        public String toString() {
            return "MenuList{" +
                    "lists=" + lists +
                    '}';
        }

        public List<VideoMsg.CateLogInfo> getLists() {
            return lists;
        }

        public void setLists(List<VideoMsg.CateLogInfo> lists) {
            this.lists = lists;
        }
    }
}
