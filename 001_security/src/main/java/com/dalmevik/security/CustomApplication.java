/*
 * Configures the Jersey application under the rest path, scanning this package for resources and
 * registering the logging filter, Gson body handler and authentication filter.
 */
package com.dalmevik.security;

import javax.ws.rs.ApplicationPath;

import org.glassfish.jersey.filter.LoggingFilter;
import org.glassfish.jersey.server.ResourceConfig;

@ApplicationPath("rest")
public class CustomApplication extends ResourceConfig {
    public CustomApplication(){
        packages("com.dalmevik.security");
        register(LoggingFilter.class);
        register(GsonMessageBodyHandler.class);
        register(AuthenticationFilter.class);
    }
}
