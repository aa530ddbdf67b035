/*
 * Command that sends an aba, account number, amount and customer-present flag to the service and
 * prints the status code it returns. prepareRequest rejects fewer than four arguments by printing
 * usage before any login. call then logs in, posts the request with the token to "/" plus the
 * command name, prints the code or a missing-response message, and logs off.
 */
package com.as.lyons.res.svc.atm.client;

import com.as.lyons.rest.svc.atm.StatusCodeResult;
import com.as.lyons.rest.svc.atm.VerifyAccountRequest;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class VerifyAccountServiceCall extends AbstractAtmServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		
		sb.append(method)
				.append(" <aba> <account number> <amount e.g. 123.12> <customer present flag: 0|1>")
				;
		
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate restTemplate, LogonProperties loginProps, String method, String[] args)
			throws StopProcesingException {
		VerifyAccountRequest req = prepareRequest(loginProps, method, args);
		String token = login(restTemplate, loginProps);
		
		StatusCodeResult res = null;
		
		try {
			req.setToken(token);
			// Errors from this post are printed without stopping, so a null res is reported and
			// logoff still happens.
			res = restTemplate.postForObject("/".concat(method), req, StatusCodeResult.class);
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

	private void reportResult(String method, StatusCodeResult res) {
		if (res == null) {
			message("The ATM {} call did not return a response - this is an error!", method);
		} else {
			message("The ATM {} call returned status code: {}", method, res.getStatusCode());
		}
	}

	private VerifyAccountRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		if (args == null || args.length < 4) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		
		// All four values are passed as strings exactly as typed, so neither the "123.12" amount
		// format nor the 0 or 1 flag is checked here; any fifth or later argument is ignored.
		return new VerifyAccountRequest(null, args[0], args[1], args[2], args[3]);
	}

}
