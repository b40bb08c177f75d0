/*
 * Stand-in for the Baidu location SDK: com.baidu.location.BDLocation.
 * Carries only the address parts the app reads.
 */
package com.baidu.location;

/**
 * One location result. Each address part is null when it could not be found.
 */
public class BDLocation {
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
