/*
 * A page of comments: the total count kept as a string, plus the list of comments.
 */
package com.pridatec.artworm.bean;

import java.util.List;

public class ArtVideoCommentItem {

    public String total;
    public List<ArtVideoCommentInfo> data;
}
