/*
 * Serializable contact-form payload filled through setters. The class has no getters, so its
 * fields are read only through serialization, not through accessors shown here.
 */
package com.quaneto.entity;

import com.quaneto.attachment.Attachment;
import com.quaneto.model3.PhoneNumber;

import java.io.Serializable;

public class ContactRequest implements Serializable {
    private String[] links;
    /**
     * phone has no setter here, unlike phoneFormatted, which holds the structured PhoneNumber
     * form.
     */
    private String email, description, phone;
    private PhoneNumber phoneFormatted;
    private Attachment[] attachments;

    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLinks(String[] links) {
        this.links = links;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }
}
