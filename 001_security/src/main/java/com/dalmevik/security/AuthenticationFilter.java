/*
 * Guards each JAX-RS resource method with HTTP Basic credentials before the method runs. A method
 * marked @PermitAll passes untouched. Otherwise the decoded "name:password" text is looked up in a
 * fixed table to find a role. A miss aborts with 401, and a role missing from the method's
 * @RolesAllowed aborts with 403.
 */
package com.dalmevik.security;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

public class AuthenticationFilter implements ContainerRequestFilter {
    /**
     * Keyed by the whole decoded "name:password" string, so a correct name with a wrong password
     * misses just like an unknown name.
     */
    private static final Map<String, String> ROLES = new HashMap<>();

    static {
        ROLES.put("admin:admin", "ADMIN");
        ROLES.put("user:user", "USER");
    }

    @Context
    private ResourceInfo resourceInfo;

    @Override
    public void filter(ContainerRequestContext requestContext) {
        // Only the method's own annotations are read here; annotations on the resource class are
        // not consulted.
        Method method = resourceInfo.getResourceMethod();
        if (method.isAnnotationPresent(PermitAll.class)) {
            return;
        }
        String authorization = requestContext.getHeaderString(HttpHeaders.AUTHORIZATION);
        String role = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            byte[] credentials = Base64.getDecoder().decode(authorization.substring("Basic ".length()));
            role = ROLES.get(new String(credentials, StandardCharsets.UTF_8));
        }
        if (role == null) {
            requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED).build());
            return;
        }
        RolesAllowed rolesAllowed = method.getAnnotation(RolesAllowed.class);
        // With no @RolesAllowed, any known role gets through; for example, "user:user" reaches a
        // method that carries neither annotation.
        if (rolesAllowed != null && !Arrays.asList(rolesAllowed.value()).contains(role)) {
            requestContext.abortWith(Response.status(Response.Status.FORBIDDEN).build());
        }
    }
}
