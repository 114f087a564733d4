package com.sellelor.log.utils;

import com.sellelor.log.upload.DefaultEnvResp;

import java.util.Map;

/**
 * Keeps the environment found by the CAS lookup, so later uploads skip the lookup.
 */
public class URLCache {
    private static final String SERVER_FS = "fs";
    private static final String SERVER_LOG = "logserver";

    private DefaultEnvResp envResp;

    public DefaultEnvResp getEnvResp() {
        return envResp;
    }

    public void setEnvResp(DefaultEnvResp envResp) {
        this.envResp = envResp;
    }

    /**
     * @return the file server address without a trailing "/", or "" before the lookup
     */
    public String getFsServerUrl() {
        String url = getServerUrl(SERVER_FS);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * @return the log server address ending in "/", as Retrofit needs for a base URL
     */
    public String getLogServerUrl() {
        String url = getServerUrl(SERVER_LOG);
        if (!url.isEmpty() && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    private String getServerUrl(String name) {
        if (envResp == null) {
            return "";
        }
        Map<String, DefaultEnvResp.Server> service = envResp.getService();
        if (service == null) {
            return "";
        }
        DefaultEnvResp.Server server = service.get(name);
        if (server == null || server.getUrl() == null) {
            return "";
        }
        return server.getUrl();
    }
}
