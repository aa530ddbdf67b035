/*
 * Contract for one command: printHelp prints its usage, and call runs it, throwing
 * StopProcesingException after reporting to end quietly.
 */
package com.as.lyons.res.svc.atm.client;

import org.springframework.web.client.RestTemplate;

public interface AtmServiceCall {

	public void printHelp(LogonProperties loginProps, String method);

	public void call(RestTemplate restTemplate, LogonProperties loginProps, String method, String [] args) throws StopProcesingException;

}
