/*
 * Wraps a customer list so it serializes as a JSON object with one "customerList" array.
 */
package com.dalmevik.security;

import java.util.List;

public class Customers {
    private List<Customer> customerList;

    public List<Customer> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<Customer> customerList) {
        this.customerList = customerList;
    }
}
