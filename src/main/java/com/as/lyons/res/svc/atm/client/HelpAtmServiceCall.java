/*
 * Command that prints the usage of another registered command named by its first argument. If no
 * such name is registered, or the name is "help" itself, it prints a hint to run without arguments
 * instead.
 */
package com.as.lyons.res.svc.atm.client;

import java.util.Map;

import org.springframework.web.client.RestTemplate;

public class HelpAtmServiceCall implements AtmServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		
		AtmServiceCall svcMethod = null;
		
		if (loginProps != null) {
			Map<String, AtmServiceCall> svcMethods = loginProps.getSvcMethods();
			if (svcMethods != null && method != null) {
				svcMethod = svcMethods.get(method);
			}
		}

		if (svcMethod == null || svcMethod == this) {
			System.out.println("Please run the program without any arguents to see general help!");
		} else {
			svcMethod.printHelp(loginProps, method);
		}
	}

	@Override
	public void call(RestTemplate restTemplate, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		
		// The empty default matches no command, which leads to the hint.
		String svcMethod = "";
		if (args != null && args.length > 0) {
			svcMethod = args[0];
		}
		printHelp(loginProps, svcMethod);

	}

}
