/*
 * Runs the customer service in an in-process Jersey test container. It checks JSON bodies, status
 * codes and messages for listing, adding, reading, updating and deleting, plus the filter's 401
 * and 403 answers. Calls that need a login go through a helper that adds a Basic header.
 */
package com.dalmevik.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Base64;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

public class CustomerServiceTest extends JerseyTest {
    @Override
    protected Application configure() {
        return new CustomApplication();
    }

    private Invocation.Builder request(String path, String credentials) {
        // Encodes the given "name:password" text, so "admin:admin" becomes exactly the key the
        // filter looks up.
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes());
        return target(path).request().header(HttpHeaders.AUTHORIZATION, basic);
    }

    @Test
    public void listsCustomersWithoutCredentials() {
        // Listing is expected to succeed with no Authorization header. The four customers come
        // back in id order inside the customerList wrapper.
        assertEquals("{\"customerList\":[{\"id\":1,\"name\":\"Customer 1\"},{\"id\":2,\"name\":\"Customer 2\"},"
                + "{\"id\":3,\"name\":\"Customer 3\"},{\"id\":4,\"name\":\"Customer 4\"}]}",
                target("customers").request().get(String.class));
    }

    @Test
    public void addsCustomer() {
        Response created = request("customers", "admin:admin").post(Entity.json("{\"id\":5,\"name\":\"New\"}"));
        assertEquals(201, created.getStatus());
        assertTrue(created.getLocation().toString().endsWith("/rest/customers/5"));
        // A body without a name is rejected with 400 and one message, while an empty body gets 400
        // with a different message.
        Response noName = request("customers", "admin:admin").post(Entity.json("{\"id\":5}"));
        assertEquals(400, noName.getStatus());
        assertEquals("provide customer name", noName.readEntity(String.class));
        Response empty = request("customers", "admin:admin").post(Entity.json(""));
        assertEquals(400, empty.getStatus());
        assertEquals("add customer", empty.readEntity(String.class));
    }

    @Test
    public void getsCustomerById() {
        assertEquals("{\"id\":7,\"name\":\"Customer modified\"}", request("customers/7", "admin:admin").get(String.class));
        // An unknown id is expected to answer 204 with no body rather than 404.
        assertEquals(204, request("customers/-1", "admin:admin").get().getStatus());
    }

    @Test
    public void updatesCustomer() {
        assertEquals("{\"id\":3,\"name\":\"New\"}",
                request("customers/3", "admin:admin").put(Entity.json("{\"name\":\"New\"}"), String.class));
        // Sending an empty object for an existing id is expected to be refused with 400.
        assertEquals(400, request("customers/3", "admin:admin").put(Entity.json("{}")).getStatus());
    }

    @Test
    public void deletesCustomer() {
        Response deleted = request("customers/3", "admin:admin").delete();
        assertEquals(202, deleted.getStatus());
        assertEquals("Customer deleted successfully !!", deleted.readEntity(String.class));
    }

    @Test
    public void guardsMethodsByCredentialsAndRole() {
        assertEquals(401, target("customers/1").request().get().getStatus());
        // A wrong password gives 401 just like a missing header, while valid non-admin credentials
        // on a post give 403.
        assertEquals(401, request("customers/1", "admin:wrong").get().getStatus());
        assertEquals(403, request("customers", "user:user").post(Entity.json("{\"name\":\"New\"}")).getStatus());
    }
}
