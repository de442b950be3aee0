/*
 * A smaller public-field ticket record than SupportTicketModel that also carries Tag and Product
 * lists; it is Serializable, so the list elements must be serializable too.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TicketModel implements Serializable {

    public Date created_at;
    public String description;
    public int id;

    public String priority;
    public String status;
    public Date updated_at;
    public Via via;
    public String url;
    public Object external_id;
    public Object type;
    public String subject;
    public String raw_subject;
    public List<Tag> mTags;
    public List<Product> mProducts;
}
