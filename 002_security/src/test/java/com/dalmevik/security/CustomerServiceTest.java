/*
 * Checks that listing customers needs an admin login: no header gives 401, user credentials give
 * 403 and admin credentials give 200.
 */
package com.dalmevik.security;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.HttpHeaders;

import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

public class CustomerServiceTest extends JerseyTest {
    @Override
    protected Application configure() {
        return new CustomApplication();
    }

    private int listingStatus(String credentials) {
        // Builds the Basic header from the raw "name:password" text that the filter decodes and
        // looks up.
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes());
        return target("customers").request().header(HttpHeaders.AUTHORIZATION, basic).get().getStatus();
    }

    @Test
    public void listingNeedsAdmin() {
        assertEquals(401, target("customers").request().get().getStatus());
        assertEquals(403, listingStatus("user:user"));
        assertEquals(200, listingStatus("admin:admin"));
    }
}
