/*
 * Holds a String status code, unlike the int used by the other beans, and a list of videos with
 * PlayAuth, ID and CoverURL strings.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class PlayAuthTokensBean {

    public String statusCode;
    public List<VideosBean> videos;

    public static class VideosBean {
        public String PlayAuth;
        public String ID;
        public String CoverURL;
    }
}
