/*
 * Describes one pushed content item: a banner image source, slot id, content type, inline HTML, a
 * referral URL, a theme name, a target app package and activity, a poster name and a release time.
 * Navigation details sit in two nested types: AppRouterEntity holds a router string, an app type
 * and a routing mode, and InfoUrlArgEntity holds name and value pairs kept in a list. All
 * accessors are plain reads and writes, with one field reachable under two names.
 */
package com.torvolia.unionpay.bean;

import java.util.List;

public class InfoPushEntity {

    private String bannerSrc;

    private String infoSlotId;

    /**
     * Read and written by both getBannerType/setBannerType and getContentType/setContentType, so a
     * change through either pair is seen by the other.
     */
    private String contentType;

    private String htmlCode;

    private String referUrl;
    private String infoThemeName;

    private String appPackageName;
    private String appActivityName;

    /**
     * Kept exactly as given to the setter; it is null when no list was set, so check for null
     * before iterating.
     */
    private List<InfoUrlArgEntity> infoUrlArgEntityList;
    private AppRouterEntity infoAppRouterEntity;
    /**
     * A long that reads 0 when never set.
     */
    private long releaseTime;
    private String postUserName;
    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public AppRouterEntity getInfoAppRouterEntity() {
        return infoAppRouterEntity;
    }

    public void setInfoAppRouterEntity(AppRouterEntity infoAppRouterEntity) {
        this.infoAppRouterEntity = infoAppRouterEntity;
    }

    public List<InfoUrlArgEntity> getInfoUrlArgEntityList() {
        return infoUrlArgEntityList;
    }

    public void setInfoUrlArgEntityList(List<InfoUrlArgEntity> infoUrlArgEntityList) {
        this.infoUrlArgEntityList = infoUrlArgEntityList;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppActivityName() {
        return appActivityName;
    }

    public void setAppActivityName(String appActivityName) {
        this.appActivityName = appActivityName;
    }

    public String getInfoThemeName() {
        return infoThemeName;
    }

    public void setInfoThemeName(String infoThemeName) {
        this.infoThemeName = infoThemeName;
    }

    /**
     * Alias for getContentType: setBannerType("2") makes getContentType() return "2" as well.
     */
    public String getBannerType() {
        return contentType;
    }

    public void setBannerType(String contentType) {
        this.contentType = contentType;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }



    public String getBannerSrc() {
        return bannerSrc;
    }

    public void setBannerSrc(String bannerSrc) {
        this.bannerSrc = bannerSrc;
    }

    public String getInfoSlotId() {
        return infoSlotId;
    }

    public void setInfoSlotId(String infoSlotId) {
        this.infoSlotId = infoSlotId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getHtmlCode() {
        return htmlCode;
    }

    public void setHtmlCode(String htmlCode) {
        this.htmlCode = htmlCode;
    }


    /**
     * infoUrlArgEntityList : [{"argName":"paramName","argValue":"paramValue"}]
     * appServiceRouter : app路由
     * appType : app系统号
     * routerType : 路由方式【0：隐式，1：显示】
     */

    public static class AppRouterEntity {

        /**
         * All three router fields are strings; routerType holds the codes listed above, so compare
         * it with equals("0") or equals("1") rather than as a number.
         */
        private String appServiceRouter;

        private String appType;


        private String routerType;

        public String getAppServiceRouter() {
            return appServiceRouter;
        }

        public void setAppServiceRouter(String appServiceRouter) {
            this.appServiceRouter = appServiceRouter;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getRouterType() {
            return routerType;
        }

        public void setRouterType(String routerType) {
            this.routerType = routerType;
        }


    }

    /**
     * argName : paramName
     * argValue : paramValue
     */

    public static class InfoUrlArgEntity {
        /**
         * One name and value pair; the outer list keeps pairs in whatever order they were added,
         * and duplicate names are not merged here.
         */
        private String argName;
        private String argValue;

        public String getArgName() {
            return argName;
        }

        public void setArgName(String argName) {
            this.argName = argName;
        }

        public String getArgValue() {
            return argValue;
        }

        public void setArgValue(String argValue) {
            this.argValue = argValue;
        }

    }

}
