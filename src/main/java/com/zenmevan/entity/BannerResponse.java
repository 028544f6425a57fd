/*
 * Attributes of a banner answer: bathUrl and the list of banners, marked as such by IResponse.
 */
package com.zenmevan.entity;

import java.util.List;

public class BannerResponse implements IResponse {
    private String bathUrl;
    private List<Banner> banners;

    public String getBathUrl() {
        return bathUrl;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
