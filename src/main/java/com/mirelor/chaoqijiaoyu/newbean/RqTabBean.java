/*
 * Reply model for the course-category request, with error_code and reason and then result.lists
 * holding one TabBeaItem per category. Each item maps only its title, so any other category fields
 * in the JSON have no place in this model.
 */
package com.mirelor.chaoqijiaoyu.newbean;

import java.util.List;

/**
 * Reply of school.category/index: the course categories under result.lists, in the order the
 * tabs show them.
 */
public class RqTabBean {
    private String error_code;
    private String reason;
    /**
     * The nested ResultBean below, not the package's top-level class of the same name.
     */
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqTabBean{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        /**
         * Order follows the JSON array; null when lists is missing.
         */
        private List<TabBeaItem> lists;

        public List<TabBeaItem> getLists() {
            return lists;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "lists=" + lists +
                    '}';
        }
    }

    public static class TabBeaItem {
        /**
         * The text shown on the tab.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "TabBeaItem{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }
}
