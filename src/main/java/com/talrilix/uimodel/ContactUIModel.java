package com.talrilix.uimodel;

import java.io.Serializable;

/**
 * A contact picked on the call-for-others screen: kept in the contact history (ObjectCache) and
 * returned as the "contact_info" extra. An empty name means only the phone is known.
 */
public class ContactUIModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String phone;
    /**
     * Whether the caller pays for the other person's trip; the contact screen in this build
     * offers no choice, so the rider pays.
     */
    private boolean paySelf;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPaySelf() {
        return paySelf;
    }
}
