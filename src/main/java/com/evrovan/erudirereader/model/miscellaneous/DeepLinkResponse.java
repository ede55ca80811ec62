package com.evrovan.erudirereader.model.miscellaneous;

import java.util.Map;

/**
 * Branch's answer to a link lookup (GET v1/url): the link's data, whose entries name the deep link.
 */
public class DeepLinkResponse {
    public Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
