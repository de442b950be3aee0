/*
 * Mirrors a support ticket record as public fields with no accessors, covering status, priority,
 * requester and group ids, tags, custom fields and the Via channel it arrived through. Loosely
 * shaped values are typed as Object or List<Object>. Since the class is Serializable, Java
 * serialization of an instance fails if any of those fields holds a value that is not
 * serializable.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SupportTicketModel implements Serializable {
    public Date created_at;
    public String description;
    public int id;
    public String priority;
    public String status;
    public Date updated_at;
    public Via via;
    public Object problem_id;
    public boolean is_public;
    public long group_id;
    public long requester_id;
    public List<Object> collaborator_ids;
    public List<Object> follower_ids;
    public List<Object> email_cc_ids;
    public long organization_id;
    public Object forum_topic_id;
    public Object type;
    public String subject;
    public String raw_subject;
    public Object satisfaction_rating;
    public List<Object> sharing_agreement_ids;
    public List<Object> followup_ids;
    public long brand_id;
    public String url;
    public String OrderId;
    public Object external_id;
    public long submitter_id;
    public List<String> tags;
    public boolean allow_attachments;
    public Object recipient;
    public List<Object> custom_fields;
    public long assignee_id;
    public List<Object> fields;
    public boolean has_incidents;
    public Object due_at;
    public boolean allow_channelback;
}
