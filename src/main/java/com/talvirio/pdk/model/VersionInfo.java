/*
 * Describes an available app version as five String properties with plain accessors and no logic.
 * The size and force values look numeric in the sample above but are kept as text, so any
 * comparison or version check is done outside this class.
 */
package com.talvirio.pdk.model;

public class VersionInfo {

    /**
     * apk_size : 5.8
     * current_version : 1.0
     * force : 0
     * version_describe : 由于我们的店铺少，所以不错
     */

    private String apk_size;
    private String current_version;
    /**
     * The sample value is 0 but the type is String, so compare it with equals, not ==; null means
     * it was never set.
     */
    private String force;
    private String new_version_download_url;
    private String version_describe;

    public String getApk_size() {
        return apk_size;
    }

    public void setApk_size(String apk_size) {
        this.apk_size = apk_size;
    }

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getNew_version_download_url() {
        return new_version_download_url;
    }

    public void setNew_version_download_url(String new_version_download_url) {
        this.new_version_download_url = new_version_download_url;
    }

    public String getVersion_describe() {
        return version_describe;
    }

    public void setVersion_describe(String version_describe) {
        this.version_describe = version_describe;
    }
}
