package com.taltenex.atom.model.account.memberships;

/**
 * One membership the member owns, as listed in members/account.
 */
public class Memberships {
    private int id;
    private Membership membership;

    public int getId() {
        return id;
    }

    public Membership getMembership() {
        return membership;
    }
}
