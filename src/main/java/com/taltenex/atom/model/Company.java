package com.taltenex.atom.model;

/**
 * A studio (branch) of the member's company (GET branches). The studio picker lists it by its
 * name, so toString gives the name.
 */
public class Company {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
