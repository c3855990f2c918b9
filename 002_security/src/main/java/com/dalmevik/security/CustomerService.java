/*
 * Serves JAX-RS endpoints under /customers that read, create, update and delete customers without
 * storing anything: each method builds its reply from its inputs or from fixed data. Only listing
 * and creating carry an ADMIN role restriction. Create and update reject a missing body or name
 * with 400.
 */
package com.dalmevik.security;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/customers")
public class CustomerService {
	
	@GET
	@RolesAllowed({"ADMIN"})
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Customers getCustomers(){
		
		// A new list is built on every call, so the reply is always the same four customers, ids 1
		// to 4.
		Customers list = new Customers();
		list.setCustomerList(new ArrayList<Customer>());
		
		list.getCustomerList().add(new Customer(1, "Customer 1"));
		list.getCustomerList().add(new Customer(2, "Customer 2"));
		list.getCustomerList().add(new Customer(3, "Customer 3"));
		list.getCustomerList().add(new Customer(4, "Customer 4"));
		
		return list;
	}
	
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@RolesAllowed({"ADMIN"})
	public Response addCustomer(Customer customer) throws URISyntaxException{
	
		if (customer == null) { 
			return  Response.status(Response.Status.BAD_REQUEST).entity("add customer").build();
		} else if (customer.getName() == null){ 
			return  Response.status(Response.Status.BAD_REQUEST).entity("provide customer name").build();
		}
		
		// The Location header uses the id sent by the client, e.g. id 5 gives /rest/customers/5.
		// Nothing is saved.
		return Response.created(new URI("/rest/customers/"+customer.getId())).build();
	}

	@GET
	@Path("/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getCustomerById(@PathParam("id") Integer id){
		
		// A negative id gets 204 with no body. Any other id returns a customer with that id.
		if(id < 0) return Response.noContent().build();
		
		Customer customer = new Customer();
		
		customer.setId(id);
		customer.setName("Customer modified");
		
		// Wrapping in GenericEntity keeps the Customer type for the JSON writer.
		GenericEntity<Customer> entity = new GenericEntity<Customer>(customer, Customer.class);
		return Response.ok().entity(entity).build();
	}

	@PUT
	@Path("/{id}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateCustomerById(@PathParam("id") Integer id,Customer customer){
		
		Customer updatedCustomer = new Customer();
		
		if (customer == null || customer.getName() == null) 
            return Response.status(Response.Status.BAD_REQUEST).entity("provide customer name").build();
		
		// The id comes from the path, not the body, so a body id is ignored.
		updatedCustomer.setId(id);
		updatedCustomer.setName(customer.getName());
		
		return Response.ok().entity(updatedCustomer).build();
	}
	
	@DELETE
	@Path("/{id}")
	public Response deleteCustomerById(@PathParam("id") Integer id){
		// Replies 202 for any id, and nothing is removed.
		return Response.status(Response.Status.ACCEPTED).entity("Customer deleted successfully !!").build();
	}
}
