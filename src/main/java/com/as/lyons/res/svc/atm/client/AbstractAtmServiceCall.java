/*
 * Shared plumbing for the service-call commands: login posts the configured credentials to /logon
 * and returns the session token, and logoff posts that token to /logoff. Both send failures
 * through handleRestException and handleError, which print to standard output. A subclass is
 * expected to call login first, use the token, and call logoff last. login ends processing by
 * throwing StopProcesingException when the call fails, while logoff prints its failures and
 * returns.
 */
package com.as.lyons.res.svc.atm.client;

import com.as.lyons.rest.svc.common.ErrorResult;
import com.as.lyons.rest.svc.common.LogonRequest;
import com.as.lyons.rest.svc.common.LogonResult;
import com.as.lyons.rest.svc.common.TokenRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.helpers.MessageFormatter;
import org.springframework.util.Assert;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractAtmServiceCall implements AtmServiceCall {

	/**
	 * Prints msg joined to the error text: with errorMessage "timeout" the output is msg + ":
	 * timeout", and with null it is msg + " - got a REST exception". It throws only when rethrow
	 * is true, and only after printing.
	 */
	protected void handleError(String msg, String errorMessage
			, boolean rethrow) throws StopProcesingException {
		String resMsg = MessageFormatter
				.arrayFormat("{}{}{}"
						, new String[] {msg, errorMessage == null ? " - " : ": "
								, String.valueOf(
										errorMessage == null ? "got a REST exception" : errorMessage)}
				).getMessage();
		
		System.out.println(resMsg);
		
		if (rethrow) {
			throw new StopProcesingException();
		}
	
	}

	protected void handleRestException(String msg, HttpServerErrorException ex
			, boolean rethrow) throws StopProcesingException {
		// Stays null when the body is not a parseable ErrorResult, so handleError falls back to
		// its generic text.
		String res = null;
		try {
			
			String body = ex.getResponseBodyAsString();
			ObjectMapper om = new ObjectMapper();
			
			ErrorResult err = om.readValue(body, ErrorResult.class);
			res = err.getErrorMessage();
		
		} catch (Exception e) {
			// ignore, the body could be non-JSON or unexpected JSON;
			// a generic message is reported instead
		}
		
		handleError(msg, res, rethrow);
	}
	
	protected void message(String template, Object ... args) {
		String msg = MessageFormatter.arrayFormat(template, args).getMessage();
		System.out.println(msg);
	}
	
	protected String login(RestTemplate restTemplate, LogonProperties loginProps) throws StopProcesingException {
		
		LogonRequest req = new LogonRequest();
		req.setCompanyId(loginProps.getCompanyId()); 
		req.setUserName(loginProps.getUserName());
		req.setPassword(loginProps.getPassword());
		
		message("Logging in to ATM with companyId={} and userName={}"
				, loginProps.getCompanyId(), loginProps.getUserName());

		String token = null;
		try {
			LogonResult res = restTemplate.postForObject("/logon", req, LogonResult.class);
			
			message("Executed the Logon request, the result is {}null"
					, res == null ? "" : "not ");
			
			// Assert.notNull throws IllegalArgumentException, which the general catch below turns
			// into a stop, so a returned token is never null.
			Assert.notNull(res, "The response is null");
			token = res.getToken();
			Assert.notNull(token, "The returned token is null");
			
			message("The token is: {}", token);

		} catch (HttpServerErrorException ex) {
			handleRestException("\nError logging on to IATMService 1", ex, true);
		} catch (Exception e) {
			handleError("\nError logging on to IATMService 2"
						, e.getMessage(), true);
		}
		
		return token;
		
	}

	protected void logoff(RestTemplate restTemplate, String token) {
		
		// The outer catch exists only because handleError declares StopProcesingException; with
		// rethrow false nothing is thrown, so logoff failures are printed and the caller carries
		// on.
		try {
			TokenRequest req = new TokenRequest();
			req.setToken(token);
			
			message("Logging off session: {}", token);

			try {
				restTemplate.postForObject("/logoff", req, Object.class);
			} catch (HttpServerErrorException ex) {
				handleRestException("\nError logging off IATMService 1", ex, false);
			} catch (Exception e) {
				handleError("\nError logging off IATMService 2"
							, e.getMessage(), false);
			}
			
		} catch (StopProcesingException ex) {
			// swallow and ignore, we can't do anything here anyways
		}
		
	}
}
