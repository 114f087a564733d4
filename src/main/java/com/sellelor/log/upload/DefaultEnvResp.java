/*
 * Read-only model of one environment entry: env and name identify it, and service maps server
 * names to Server records. Each Server holds an ip, a url and an internal URL. Nothing is checked,
 * so any field may be null when absent.
 */
package com.sellelor.log.upload;

import java.util.Map;

/**
 * One environment from the CAS default-env lookup: its servers by name, e.g. "fs" and "logserver".
 */
public class DefaultEnvResp {
    private String env;
    private String name;
    private Map<String, Server> service;

    public String getEnv() {
        return env;
    }

    public String getName() {
        return name;
    }

    public Map<String, Server> getService() {
        return service;
    }

    public static class Server {
        private String ip;
        private String url;
        /**
         * Only getInternalUrl reads this field.
         */
        private String internal_url;

        public String getIp() {
            return ip;
        }

        public String getUrl() {
            return url;
        }

        public String getInternalUrl() {
            return internal_url;
        }
    }

    @Override
    public String toString() {
        // service prints through Map.toString, and because Server defines no toString, each server
        // appears in Object's default form.
        return "DefaultEnvResp{env='" + env + "', name='" + name + "', service=" + service + '}';
    }
}
