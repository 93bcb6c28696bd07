/*
 * Carries one delivery address: recipient, phone, the province, city and county each as a name
 * with its id, the street address, a default flag and a checked flag. It has plain getters and
 * setters, and a toString for logging.
 */
package com.talvirio.pdk.SelfMall.Model;

import java.io.Serializable;

/**
 * A delivery address of the own mall. Serializable: it travels between the address screens as an
 * Intent extra. isDefault "1" marks the default address; checked is the local selection state.
 */
public class MallAddressInfo implements Serializable {

    private String addressId;
    private String trueName;
    private String mobile;
    private String province;
    /**
     * Each area name sits beside its id, and setting one doesn't update the other. A caller
     * changing the province must set both provinceId and province, and likewise for city and
     * county.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String county;
    private String countyId;
    private String address;
    /**
     * A String, not a boolean. Comparing with "1".equals(isDefault) makes a null value count as
     * not default.
     */
    private String isDefault;
    /**
     * Starts false. Being a primitive it is never null, and as a non-transient field it is
     * serialized with the rest, so a copy passed in an Intent keeps its selection.
     */
    private boolean checked;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Leaves out provinceId, cityId, countyId, mobile's neighbours aside, and checked. A null
        // field prints as the word null.
        return "MallAddressInfo{" +
                "addressId='" + addressId + '\'' +
                ", trueName='" + trueName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", address='" + address + '\'' +
                ", isDefault='" + isDefault + '\'' +
                '}';
    }
}
