/*
 * Command that sends one integer status code to the service and prints the description it returns.
 * call checks and parses the argument before logging in, so bad input only prints usage. It then
 * posts to "/" plus the command name with the session token, prints the result or a
 * missing-response message, and logs off even when the call failed.
 */
package com.as.lyons.res.svc.atm.client;

import com.as.lyons.rest.svc.atm.DescribeStatusCodeRequest;
import com.as.lyons.rest.svc.atm.StatusDescriptionResult;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class DescribeStatusCodeServiceCall extends AbstractAtmServiceCall{

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		
		sb.append(method)
				.append(" <an integer status code>")
				;
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate restTemplate, LogonProperties loginProps, String method, String[] args)
			throws StopProcesingException {
		DescribeStatusCodeRequest req = prepareRequest(loginProps, method, args);
		String token = login(restTemplate, loginProps);
		
		StatusDescriptionResult res = null;
		
		try {
			req.setToken(token);
			// Errors here are printed without stopping, so res stays null and reportResult and
			// logoff still run.
			res = restTemplate.postForObject("/".concat(method), req, StatusDescriptionResult.class);
		} catch (HttpServerErrorException ex) {
			handleRestException(new StringBuilder("\nError calling ")
					.append(method).append(" on the ATM service 1").toString()
					, ex, false);
		} catch (Exception e) {
			handleError(new StringBuilder("\nError calling ")
						.append(method).append(" on the ATM service 2").toString()
						, e.getMessage(), false);
		}
		
		reportResult(method, res);

		logoff(restTemplate, token);

	}

	private void reportResult(String method, StatusDescriptionResult res) {
		if (res == null) {
			message("The ATM {} call did not return a response - this is an error!", method);
		} else {
			message("The ATM {} returned the following status description: {}"
					, method, res.getStatusDescription());
		}
	}

	private DescribeStatusCodeRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		if (args == null || args.length == 0) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		
		int statusCode = 0;
		try {
			// Only the first argument is read: "42" gives 42, while "4.2" or "abc" makes parseInt
			// throw, and usage is printed instead.
			statusCode = Integer.parseInt(args[0]);
		} catch (Exception e) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		
		// The token is left null here and set in call once login has succeeded.
		return new DescribeStatusCodeRequest(null, statusCode);
	}

}
