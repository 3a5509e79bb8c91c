/*
 * Describes one page of reviews with summary figures: the praise rate as text, the total and
 * picture-review counts, counts per star rating and the reviews themselves. Star counts are stored
 * under string keys and translated to and from CommentStarts on every read and write.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.CommentStarts;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentList extends BaseEntity {

    private String praiseRate;
    private int count;
    private int picCommentCount;
    /**
     * String keys keep the stored map in a form a JSON object can hold, since JSON object keys are
     * always strings.
     */
    private HashMap<String, Integer> countByStars;
    private ArrayList<Comment> list;

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPicCommentCount() {
        return picCommentCount;
    }

    public void setPicCommentCount(int picCommentCount) {
        this.picCommentCount = picCommentCount;
    }

    public HashMap<CommentStarts, Integer> getCountByStars() {
        // Builds a new map on each call and returns null, not an empty map, when the stored map is
        // null or empty.
        HashMap<CommentStarts, Integer> result = null;
        if (countByStars != null && !countByStars.isEmpty()) {
            result = new HashMap<>();
            for (String key : countByStars.keySet()) {
                // Key "5" becomes Integer 5 and then CommentStarts.valueOf(5). A key that is not a
                // number makes Integer.valueOf throw NumberFormatException.
                result.put(CommentStarts.valueOf(Integer.valueOf(key)), countByStars.get(key));
            }
        }
        return result;
    }

    public void setCountByStars(HashMap<CommentStarts, Integer> countByStars) {
        HashMap<String, Integer> counts = null;
        // A null argument clears the field. An empty map is stored as an empty map, which the
        // getter still reports as null.
        if (countByStars != null) {
            counts = new HashMap<>();
            for (CommentStarts star : countByStars.keySet()) {
                // Writes each star as the text of its getValue(), the inverse of the parse in the
                // getter.
                counts.put(String.valueOf(star.getValue()), countByStars.get(star));
            }
        }
        this.countByStars = counts;
    }

    public ArrayList<Comment> getList() {
        return list;
    }

    public void setList(ArrayList<Comment> list) {
        this.list = list;
    }

}
