/*
 * Holds a customer's id and name; both are boxed, so a field missing from incoming JSON stays null
 * rather than zero.
 */
package com.dalmevik.security;

public class Customer {
    private Integer id;
    private String name;

    public Customer() {
    }

    public Customer(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
