/*
 * A plain mutable holder with a getter and setter for each field: deployment, appId, skin,
 * productId, us and up strings, plus a nested ClientVersion. No setter checks its input, and every
 * field starts as null until it is set. A ClientVersion is attached through setClientVersion and
 * is held by reference.
 */
package com.cydelix.sdk;

public class ForceVersion {

    private String deployment;
    private ClientVersion clientVersion;

    private String appId;
    private String skin;
    private String productId;

    private String us;
    private String up;

    public String getUs() {
        return us;
    }

    public void setUs(String us) {
        this.us = us;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeployment() {
        return deployment;
    }

    public void setDeployment(String deployment) {
        this.deployment = deployment;
    }

    public ClientVersion getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(ClientVersion clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Static nested, so a ClientVersion can be built and filled on its own before it is passed to
     * setClientVersion.
     */
    public static class ClientVersion {
        /**
         * Field is spelled Version, with a capital V, while its accessors are getVersion and
         * setVersion.
         */
        private String Version;
        private String mv;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String version) {
            // No this prefix is needed because the parameter is lowercase version and Java names
            // are case-sensitive, so the two never clash.
            Version = version;
        }

        public String getMv() {
            return mv;
        }

        public void setMv(String mv) {
            this.mv = mv;
        }
    }
}
