/*
 * Describes a menu as a list of ListDataBean entries, each with display text, an index id and a
 * click event whose ConfigBean carries the settings a click may need. Data nests strictly
 * downward: SelectMeumListBean to ListDataBean to ClickEventBean to ConfigBean, and from
 * ConfigBean to PageBean, DataBean, NewListItem, TempReport, func and iframe. No class here has
 * setters or constructors, so values arrive by reflection or by assigning the public fields. Every
 * reference can be null, so callers must null-check each level before reading the next.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class SelectMeumListBean {

    /**
     * Null until filled; getListData returns this same list reference, not a copy.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * One menu entry; indexId is a plain int, so an absent value reads as 0.
     */
    public static class ListDataBean {

        private String text;
        private int indexId;
        private ClickEventBean clickEvent;

        public String getText() {
            return text;
        }

        public int getIndexId() {
            return indexId;
        }

        public ClickEventBean getClickEvent() {
            return clickEvent;
        }

        /**
         * Wraps only the ConfigBean; a click with no config makes getConfig return null.
         */
        public static class ClickEventBean {

            private ConfigBean config;

            public ConfigBean getConfig() {
                return config;
            }

            /**
             * Flat set of click settings with no logic of its own; which fields apply is left to
             * the code that reads action and the other strings.
             */
            public static class ConfigBean {

                private String action;
                private String target;
                private String link;
                private PageBean page;
                /**
                 * Declared as Object, so its runtime type is not fixed here; callers must check it
                 * with instanceof before casting.
                 */
                private Object pageId;
                private String functionPage;
                private String writeType;
                private String writeValue;
                private String pressType;
                /**
                 * hint and feedback are primitives that default to false, while confirm, titleShow
                 * and checkAll are boxed Boolean and can be null, so unboxing them without a null
                 * check throws NullPointerException.
                 */
                private boolean hint;
                private String hintValue;
                private Boolean confirm;
                private boolean feedback;
                private DataBean data;
                private List<NewListItem> dataArray;
                /**
                 * width and height default to 0 when not supplied.
                 */
                private int width;
                private int height;
                private Boolean titleShow;
                private String statusBarColor;
                private String statusBarFontColor;
                private String splitScreenRate;
                private Boolean checkAll;
                /**
                 * Uses the same TempReport type as func.reports, so both report lists share one
                 * element shape.
                 */
                private List<TempReport> reports;
                /**
                 * In each of these two declarations the first func or iframe is the nested type
                 * and the second is the field, so getFunc and getIframe return the field values.
                 */
                private func func;
                private iframe iframe;

                public String getAction() {
                    return action;
                }

                public String getTarget() {
                    return target;
                }

                public String getLink() {
                    return link;
                }

                public PageBean getPage() {
                    return page;
                }

                public Object getPageId() {
                    return pageId;
                }

                public String getFunctionPage() {
                    return functionPage;
                }

                public String getWriteType() {
                    return writeType;
                }

                public String getWriteValue() {
                    return writeValue;
                }

                public String getPressType() {
                    return pressType;
                }

                public boolean isHint() {
                    return hint;
                }

                public String getHintValue() {
                    return hintValue;
                }

                public Boolean getConfirm() {
                    return confirm;
                }

                public boolean isFeedback() {
                    return feedback;
                }

                public DataBean getData() {
                    return data;
                }

                public List<NewListItem> getDataArray() {
                    return dataArray;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public Boolean getTitleShow() {
                    return titleShow;
                }

                public String getStatusBarColor() {
                    return statusBarColor;
                }

                public String getStatusBarFontColor() {
                    return statusBarFontColor;
                }

                public String getSplitScreenRate() {
                    return splitScreenRate;
                }

                public Boolean getCheckAll() {
                    return checkAll;
                }

                public List<TempReport> getReports() {
                    return reports;
                }

                public func getFunc() {
                    return func;
                }

                public iframe getIframe() {
                    return iframe;
                }

                /**
                 * equipId and equipPageId are Object, so their runtime type depends on what was
                 * filled in.
                 */
                public static class PageBean {

                    private String type;
                    private Object equipId;
                    private Object equipPageId;

                    public String getType() {
                        return type;
                    }

                    public Object getEquipId() {
                        return equipId;
                    }

                    public Object getEquipPageId() {
                        return equipPageId;
                    }
                }

                /**
                 * signalId, equipId and value are Object, while upperLimit and lowerLimit are
                 * strings, so comparing them numerically needs parsing first.
                 */
                public static class DataBean {

                    private Object signalId;
                    private Object equipId;
                    private Object value;
                    private String title;
                    private String unit;
                    /**
                     * scale is a plain int and reads 0 when absent.
                     */
                    private int scale;
                    private String writeFormula;
                    private String upperLimit;
                    private String lowerLimit;
                    private String note;
                    private String imgUrl;

                    public Object getSignalId() {
                        return signalId;
                    }

                    public Object getEquipId() {
                        return equipId;
                    }

                    public Object getValue() {
                        return value;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public int getScale() {
                        return scale;
                    }

                    public String getWriteFormula() {
                        return writeFormula;
                    }

                    public String getUpperLimit() {
                        return upperLimit;
                    }

                    public String getLowerLimit() {
                        return lowerLimit;
                    }

                    public String getNote() {
                        return note;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }
                }

                /**
                 * Pairs a string value with a DataBean through public fields, without getters.
                 */
                public static class NewListItem {

                    public String value;
                    public DataBean data;
                }

                /**
                 * Exposes id both as a public field and through getId.
                 */
                public static class TempReport {

                    public String id;

                    public String getId() {
                        return id;
                    }
                }

                /**
                 * Keeps its settings in public fields; checkAll here is a primitive boolean that
                 * defaults to false, unlike the boxed checkAll on ConfigBean, which can be null.
                 */
                public static class func {

                    public String equipId;
                    public String equipTitle;
                    public boolean checkAll;
                    public List<TempReport> reports;
                }

                /**
                 * All iframe fields are strings, including pageId and mainPageId, unlike the
                 * Object-typed pageId on ConfigBean.
                 */
                public static class iframe {

                    private String id;
                    private String pageId;
                    private String mainId;
                    private String mainPageId;
                    private String mainTitle;
                    private String type;
                    private String link;

                    public String getId() {
                        return id;
                    }

                    public String getPageId() {
                        return pageId;
                    }

                    public String getMainId() {
                        return mainId;
                    }

                    public String getMainPageId() {
                        return mainPageId;
                    }

                    public String getMainTitle() {
                        return mainTitle;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getLink() {
                        return link;
                    }
                }
            }
        }
    }
}
