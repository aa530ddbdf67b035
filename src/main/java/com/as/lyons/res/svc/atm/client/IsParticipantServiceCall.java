/*
 * Command that asks the service whether the aba given as its first argument is a participant and
 * prints the yes-or-no answer. As with the other commands, call checks arguments before logging in
 * and posts the request with the session token to "/" plus the command name. It reports a null
 * result as an error and then logs off.
 */
package com.as.lyons.res.svc.atm.client;

import com.as.lyons.rest.svc.atm.ParticipantRequest;
import com.as.lyons.rest.svc.common.BooleanResult;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class IsParticipantServiceCall extends AbstractAtmServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		
		sb.append(method)
			.append(" <aba>")
			;
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate restTemplate, LogonProperties loginProps, String method, String[] args)
			throws StopProcesingException {
		ParticipantRequest req = prepareRequest(loginProps, method, args);
		String token = login(restTemplate, loginProps);
		
		BooleanResult res = null;
		
		try {
			req.setToken(token);
			// Failures are printed without stopping, leaving res null for reportResult.
			res = restTemplate.postForObject("/".concat(method), req, BooleanResult.class);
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

	private void reportResult(String method, BooleanResult res) {
		if (res == null) {
			message("The ATM {} call did not return a response - this is an error!", method);
		} else {
			message("The ATM {} - the provided ABA is {}participant", method, res.isValue() ? "" : "not ");
		}
	}

	private ParticipantRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		if (args == null || args.length == 0) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}

		// The argument is passed as typed, with no format check; extra arguments are ignored.
		return new ParticipantRequest(null, args[0]);
	}
	
}
