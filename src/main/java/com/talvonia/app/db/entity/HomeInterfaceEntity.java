/*
 * Describes one home page module: code, default image id and title, title image, whether and how
 * many items to show, address, last update time and id, display way and display order, plus five
 * spare fields. All values are strings except the image id, and instances sort by display order.
 */
package com.talvonia.app.db.entity;

/**
 *  首页模块定义
 */
public class HomeInterfaceEntity implements Comparable<HomeInterfaceEntity>{
    /**
     * Starts as "" rather than null, as do spareOne and sparetwo; the other String fields start as
     * null.
     */
    private String moduleDm="";//模块代码
    /**
     * Boxed Integer, so it can be null when no default image is set.
     */
    private Integer defaultImageId;//默认图片id
    private String defaultTitileName;//默认显示title
    private String bttpURL;//标题图片URL
    private String title;//设置title
    private String isShow;//是否显示 1代表显示，0代表不显示
    /**
     * Item count kept as text; callers must parse it.
     */
    private String count;//显示条数
    private String url;//地址信息
    private String lastTime;//最后更新时间
    private String lastID;//最后更新ID
    private String showWay;//显示方式，展示相关内容，如第一，第二信息--自由创作
    private String showOrder;//显示顺序，自由创作



    private String spareOne="";//备用字段1
    private String sparetwo="";//备用字段2
    private String spareThree;//备用字段3
    private String spareFour;//备用字段4
    private String spareFive;//备用字段5

    public HomeInterfaceEntity() {

    }

    /**
     * Parameter order differs from field order: the image id and default title come before the
     * module code. Every field is assigned, so null arguments replace the "" defaults.
     */
    public HomeInterfaceEntity(Integer defaultImageId, String defaultTitileName, String moduleDm, String bttpURL,
                               String title, String isShow, String count, String url, String lastTime, String lastID,
                               String showWay, String showOrder,
                               String spareOne, String sparetwo, String spareThree, String spareFour, String spareFive) {
        this.defaultImageId=defaultImageId;
        this.defaultTitileName = defaultTitileName;
        this.moduleDm = moduleDm;
        this.bttpURL = bttpURL;
        this.title=title;
        this.isShow = isShow;
        this.count = count;
        this.url = url;
        this.lastTime = lastTime;
        this.lastID = lastID;
        this.showWay = showWay;
        this.showOrder=showOrder;
        this.spareOne=spareOne;
        this.sparetwo=sparetwo;
        this.spareThree=spareThree;
        this.spareFour=spareFour;
        this.spareFive=spareFive;
    }


    /**
     * Sets only the module code; spareOne and sparetwo stay "" and the rest stay null.
     */
    public HomeInterfaceEntity(String moduleDm) {
        this.moduleDm = moduleDm;
    }

    public Integer getDefaultImageId() {
        return defaultImageId;
    }

    public void setDefaultImageId(Integer defaultImageId) {
        this.defaultImageId = defaultImageId;
    }

    public String getDefaultTitileName() {
        return defaultTitileName;
    }

    public void setDefaultTitileName(String defaultTitileName) {
        this.defaultTitileName = defaultTitileName;
    }

    public String getModuleDm() {
        return moduleDm;
    }

    public void setModuleDm(String moduleDm) {
        this.moduleDm = moduleDm;
    }

    public String getBttpURL() {
        return bttpURL;
    }

    public void setBttpURL(String bttpURL) {
        this.bttpURL = bttpURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastID() {
        return lastID;
    }

    public void setLastID(String lastID) {
        this.lastID = lastID;
    }

    public String getShowWay() {
        return showWay;
    }

    public void setShowWay(String showWay) {
        this.showWay = showWay;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public String getSpareOne() {
        return spareOne;
    }

    public void setSpareOne(String spareOne) {
        this.spareOne = spareOne;
    }

    public String getSparetwo() {
        return sparetwo;
    }

    public void setSparetwo(String sparetwo) {
        this.sparetwo = sparetwo;
    }

    public String getSpareThree() {
        return spareThree;
    }

    public void setSpareThree(String spareThree) {
        this.spareThree = spareThree;
    }

    public String getSpareFour() {
        return spareFour;
    }

    public void setSpareFour(String spareFour) {
        this.spareFour = spareFour;
    }

    public String getSpareFive() {
        return spareFive;
    }

    public void setSpareFive(String spareFive) {
        this.spareFive = spareFive;
    }

    /**
     * Orders by showOrder as a number, shorter text first, so "2" sorts before "10". Modules
     * without a showOrder come last.
     */
    @Override
    public int compareTo(HomeInterfaceEntity another) {
        int ret = 0;
        if (this.getShowOrder() != null && another.getShowOrder() != null) {
            // Comparing lengths first gives numeric order only for digit strings without leading
            // zeros or signs: "9" sorts before "10", but "010" sorts after "99".
            ret = this.getShowOrder().length() - another.getShowOrder().length();
            if (ret == 0) {
                // For equal lengths, character order matches numeric order on digits, e.g. "12"
                // before "19".
                ret = this.getShowOrder().compareTo(another.getShowOrder());
            }
        } else if (this.getShowOrder() != null || another.getShowOrder() != null) {
            // Reached only when exactly one side is null; two nulls leave ret at 0.
            ret = this.getShowOrder() == null ? 1 : -1;
        }
        return ret;
    }
}
